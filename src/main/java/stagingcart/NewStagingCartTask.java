/*
 * Empties the shared StagingCart and announces it on the event bus. The work sits inside
 * fromCallable, so nothing happens until execute or executeNoCallback subscribes, and then it runs
 * on the executor's thread.
 */
package stagingcart;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import event.StagingCartUpdatedEvent;
import eventbus.EventBus;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import rx.Observable;
import usecase.UseCase;

/**
 * Starts a new staging cart: the shared staging cart is cleared and posted as updated.
 */
public class NewStagingCartTask extends UseCase<StagingCart> {
    private final StagingCart stagingCart;

    public NewStagingCartTask(EventBus eventBus, StagingCart stagingCart, BatchExecutor batchExecutor, PostExecutionThread postExecutionThread) {
        super(eventBus, batchExecutor, postExecutionThread);
        this.stagingCart = stagingCart;
    }

    @Override
    public Observable<StagingCart> buildUseCaseObservable() {
        return Observable.fromCallable(() -> {
            stagingCart.clear();
            // The event gets a new StagingCart built from the shared one, while the callable
            // itself emits the shared instance.
            getEventBus().post(new StagingCartUpdatedEvent(new StagingCart(stagingCart)));
            return stagingCart;
        });
    }
}
