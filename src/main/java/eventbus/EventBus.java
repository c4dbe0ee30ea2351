/*
 * Wraps a single subject: post pushes events into it, and subscribe filters them by class with
 * ofType, which also passes subclasses.
 */
package eventbus;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: an event goes to the subscribers of its class or of a class it extends, on
 * the posting thread.
 */
public class EventBus {
    /**
     * SerializedSubject lets several threads post at once. PublishSubject delivers only to current
     * subscribers, so events posted before subscribe are not replayed.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Subscription subscribe(Class<T> eventClass, Subscriber<T> subscriber) {
        return bus.ofType(eventClass).subscribe(subscriber);
    }

    public <T> void unsubscribe(Class<T> eventClass, Subscription subscription) {
        // eventClass is not used; the subscription alone is cancelled.
        subscription.unsubscribe();
    }
}
