/*
 * Checks how the subscription cache repository verifies, stores and announces a shop's
 * subscription. observe asks the backend, then keeps the answer in the session and as JSON in the
 * disk cache; it gives null and stores nothing when the shop has none. dispatch and register post
 * change events only when the value differs from what is held. Both event types land in one list
 * so their relative order can be checked.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cart.task.CartTaskFixture;
import cache.DiskCache;
import common.AppSession;
import event.FreeTrialChangedEvent;
import event.SubscriptionChangedEvent;
import login.LoginVerifyResponse;
import rx.Subscriber;
import shop.Callback;
import shop.FreeTrial;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionCacheRepositoryTest extends CartTaskFixture {
    private SubscriptionCacheRepository repository;
    private DiskCache cache;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void freshSession() {
        GetLoginTokenResponseModel login = AppSession.getLogin();
        AppSession.clear();
        AppSession.save(login);
        repository = graph.subscriptionCacheRepository();
        cache = OchaMobileApp.instance.getApplicationComponent().diskCache();
        bus.subscribe(SubscriptionChangedEvent.class, collect());
        bus.subscribe(FreeTrialChangedEvent.class, collect());
    }

    @Test
    public void verifiedSubscriptionIsKeptAndCachedPerClient() {
        // The session starts with an older expiry for the same plan; the backend's later expiry
        // must win.
        AppSession.getInstance().subscription = subscription("pro", 1800000000000L);
        backend.subscriptions.subscribe("pro", 1900000000000L);

        LoginVerifyResponse response = repository.observe().toBlocking().single();

        assertEquals("pro", response.subscription.plan);
        assertTrue(response.subscription.isSameAs(AppSession.getInstance().subscription));
        // The cache holds the subscription as JSON bytes under the per-client key, decoded here
        // with the default charset.
        Callback cached = new Gson().fromJson(new String(cache.get("KEY_SHOP_SUBSCRIPTION_42_7")), Callback.class);
        assertEquals("pro", cached.plan);
        assertEquals(1900000000000L, cached.expireTime);
    }

    @Test
    public void shopWithoutSubscriptionFailsVerification() {
        assertNull(repository.observe().toBlocking().single());

        assertNull(AppSession.getInstance().subscription);
        assertNull(cache.get("KEY_SHOP_SUBSCRIPTION_42_7"));
    }

    @Test
    public void onlyChangesArePosted() {
        Callback monthly = subscription("pro", 1900000000000L);
        FreeTrial trial = new FreeTrial();
        trial.expireTime = 1800000000000L;

        repository.dispatch(monthly);
        // An equal subscription in a new instance posts nothing, so changes are found by value,
        // not identity; the second register of the same trial posts nothing either.
        repository.dispatch(subscription("pro", 1900000000000L));
        repository.register(trial);
        repository.register(trial);
        Callback renewed = subscription("pro", 1950000000000L);
        repository.dispatch(renewed);

        // The three events are the first subscription, the trial and the renewal with its later
        // expiry; the renewal also replaces the session subscription and the cached JSON.
        assertEquals(3, events.size());
        assertEquals(monthly, ((SubscriptionChangedEvent) events.get(0)).data);
        assertEquals(trial, ((FreeTrialChangedEvent) events.get(1)).data);
        assertEquals(renewed, ((SubscriptionChangedEvent) events.get(2)).data);
        assertEquals(renewed, AppSession.getInstance().subscription);
        assertEquals(1950000000000L, new Gson().fromJson(
                new String(cache.get("KEY_SHOP_SUBSCRIPTION_42_7")), Callback.class).expireTime);
    }

    private static Callback subscription(String plan, long expireTime) {
        Callback subscription = new Callback();
        subscription.plan = plan;
        subscription.expireTime = expireTime;
        return subscription;
    }

    /**
     * Ignores completion and errors, and appends every event to the one shared list in arrival
     * order.
     */
    private <T> Subscriber<T> collect() {
        return new Subscriber<T>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(T event) { events.add(event); }
        };
    }
}
