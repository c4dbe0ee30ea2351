/*
 * Adds an EventBus that subclass observables post to through getEventBus, as NewStagingCartTask
 * does.
 */
package usecase;

import java.util.concurrent.Executor;

import eventbus.EventBus;
import executor.PostExecutionThread;
import rx.observers.Subscribers;

/**
 * A task on the event bus: a BaseUseCase that also holds the bus, and can run without a callback.
 */
public abstract class UseCase<T> extends BaseUseCase<T> {
    private final EventBus eventBus;

    protected UseCase(EventBus eventBus, Executor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.eventBus = eventBus;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Wraps DEFAULT_SUBSCRIBER in a new Subscriber on each call, so results are dropped and errors
     * are only logged.
     */
    public void executeNoCallback() {
        execute(Subscribers.from(DEFAULT_SUBSCRIBER));
    }
}
