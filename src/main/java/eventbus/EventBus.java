package eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * The app's event bus: an event goes to the subscribers of its own class, on the posting thread.
 */
public class EventBus {
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Class<?>, CompositeSubscription> subscriptions = new ConcurrentHashMap<>();

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Subscription subscribe(Class<T> eventClass, Subscriber<T> subscriber) {
        Subscription subscription = bus.ofType(eventClass).subscribe(subscriber);
        subscriptions.computeIfAbsent(eventClass, c -> new CompositeSubscription()).add(subscription);
        return subscription;
    }

    public <T> void unsubscribe(Class<T> eventClass, Subscription subscription) {
        CompositeSubscription group = subscriptions.get(eventClass);
        if (group != null) {
            group.remove(subscription);
        } else {
            subscription.unsubscribe();
        }
    }
}
