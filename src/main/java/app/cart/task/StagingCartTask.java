/*
 * A use case over the shared staging cart whose stream recalculates the cart's fees and announces
 * the result. Subclasses reach the cart and the fee task through the protected fields.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import event.StagingCartUpdatedEvent;
import eventbus.EventBus;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import fee.CalculateCartFeeTask;
import rx.Observable;
import usecase.UseCase;

/**
 * A task on the shared staging cart. By itself it refreshes the cart: it recalculates the fees
 * and posts the cart as updated.
 */
public class StagingCartTask extends UseCase<StagingCart> {
    protected final StagingCart stagingCart;
    protected final CalculateCartFeeTask calculateCartFeeTask;

    public StagingCartTask(EventBus eventBus,
                           StagingCart stagingCart,
                           CalculateCartFeeTask calculateCartFeeTask,
                           BatchExecutor batchExecutor,
                           PostExecutionThread postExecutionThread) {
        super(eventBus, batchExecutor, postExecutionThread);
        this.stagingCart = stagingCart;
        this.calculateCartFeeTask = calculateCartFeeTask;
    }

    public StagingCart getStagingCart() {
        return stagingCart;
    }

    @Override
    protected Observable<StagingCart> buildUseCaseObservable() {
        // The fee task is told which cart to work on before its stream is built, since the stream
        // is built from the fee task's own state.
        calculateCartFeeTask.setStagingCart(stagingCart);
        // take(1) keeps only the first fee result and then completes, so at most one
        // StagingCartUpdatedEvent is posted per run, wrapping a new StagingCart built from that
        // result.
        return calculateCartFeeTask.buildUseCaseObservable()
                .take(1)
                .doOnNext(cart -> getEventBus().post(new StagingCartUpdatedEvent(new StagingCart(cart))));
    }
}
