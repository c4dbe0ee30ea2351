/*
 * Subclasses supply buildUseCaseObservable, which execute calls anew on every run. The observable
 * is subscribed on a scheduler made from the executor and observed on the post execution thread's
 * scheduler. The resulting Subscription is kept so that unsubscribe can cancel it.
 */
package usecase;

import java.util.concurrent.Executor;

import executor.PostExecutionThread;
import logging.Logger2;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * A task: its observable runs on the executor (the batch executor, unless a task names another)
 * and is delivered on the post execution thread.
 */
public abstract class BaseUseCase<T> {
    /** Takes results and ignores them; errors are logged. */
    public static final Observer<Object> DEFAULT_SUBSCRIBER = new Observer<Object>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger2.e(e);
        }

        @Override
        public void onNext(Object o) {
        }
    };

    private final Executor executor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Starts empty, so calling unsubscribe before any execute does nothing instead of
     * dereferencing null.
     */
    private Subscription subscription = Subscriptions.empty();

    protected BaseUseCase(Executor executor, PostExecutionThread postExecutionThread) {
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    /**
     * The raw Subscriber is cast unchecked to Subscriber<T>, so its element type must match T.
     * Each call overwrites the stored subscription, so unsubscribe reaches only the latest run.
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        subscription = buildUseCaseObservable()
                .subscribeOn(Schedulers.from(executor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe((Subscriber<T>) subscriber);
    }

    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
