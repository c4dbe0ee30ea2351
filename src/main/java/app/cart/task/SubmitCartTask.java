/*
 * A use case whose stream is a StagingCartObserveTask's stream, re-delivered on a caller-given
 * scheduler; in AppComponent that scheduler is RxJava's computation scheduler.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import eventbus.EventBus;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import rx.Observable;
import rx.Scheduler;
import usecase.UseCase;

/**
 * The staging cart stream to submit from: the staging cart at once, then each update of it (from
 * StagingCartObserveTask), handed over on the given scheduler.
 */
public class SubmitCartTask extends UseCase<StagingCart> {
    private final Scheduler scheduler;
    private final StagingCartObserveTask stagingCartObs;

    public SubmitCartTask(EventBus eventBus, BatchExecutor batchExecutor, PostExecutionThread postExecutionThread, Scheduler scheduler,
                          StagingCartObserveTask stagingCartObs) {
        super(eventBus, batchExecutor, postExecutionThread);
        this.scheduler = scheduler;
        this.stagingCartObs = stagingCartObs;
    }

    @Override
    protected Observable<StagingCart> buildUseCaseObservable() {
        // observeOn moves only what happens downstream of it; the observe task's own upstream work
        // keeps whatever threads it runs on.
        return stagingCartObs.buildUseCaseObservable().observeOn(scheduler);
    }
}
