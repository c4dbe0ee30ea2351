package usecase;

import java.util.concurrent.Executor;

import eventbus.EventBus;
import executor.PostExecutionThread;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * A task on the event bus: its observable runs on the executor and is delivered on the post
 * execution thread.
 */
public abstract class UseCase<T> {
    private final EventBus eventBus;
    private final Executor executor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();

    protected UseCase(EventBus eventBus, Executor executor, PostExecutionThread postExecutionThread) {
        this.eventBus = eventBus;
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    public EventBus getEventBus() {
        return eventBus;
    }

    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        subscription = scheduled().subscribe((Subscriber<T>) subscriber);
    }

    public void executeNoCallback() {
        subscription = scheduled().subscribe(BaseUseCase.DEFAULT_SUBSCRIBER);
    }

    private Observable<T> scheduled() {
        return buildUseCaseObservable()
                .subscribeOn(Schedulers.from(executor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
