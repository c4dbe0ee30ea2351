/*
 * Before each test it starts the backend, points the base URL at it and logs in as shop 42, device
 * 7. It then takes the session graph, bus, shared staging cart and store from the app. Every
 * staging cart update seen on the bus is recorded in updates. Tasks deliver their results on the
 * main looper, so await and postUntil drive that looper while they poll a subscriber. Carts are
 * stored through the load task and read back from the store.
 */
package app.cart.task;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItemPrice;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.domain.interactor.login.model.GetLoginTokenResponseModel;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.junit.After;
import org.junit.Before;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.injection.ApiModule;
import backend.BackendStandIn;
import config.BaseUrlProvider;
import datastore.CartDataStore;
import event.StagingCartUpdatedEvent;
import eventbus.EventBus;
import rx.Subscriber;
import rx.observers.TestSubscriber;

/**
 * The cart pieces of the session graph, after a login, over the backend stand-in: the one shared
 * staging cart, the store and the tasks as the graph makes them; and helpers to run tasks and to
 * make carts.
 */
public abstract class CartTaskFixture {
    protected BackendStandIn backend;
    protected ApiModule graph;
    protected EventBus bus;
    protected StagingCart stagingCart;
    protected CartDataStore store;
    /**
     * Kept in posting order. JUnit makes a new instance for each test, so the list starts empty
     * every time.
     */
    protected final List<StagingCart> updates = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        backend = BackendStandIn.start();
        BaseUrlProvider.setBaseUrl(backend.baseUrl());
        OchaMobileApp app = OchaMobileApp.instance;
        GetLoginTokenResponseModel login = new GetLoginTokenResponseModel();
        login.shopId = 42;
        login.deviceId = 7;
        app.onLoginSuccess(login);
        // The session component is read only after onLoginSuccess has received the login.
        graph = app.getSessionComponent();
        bus = app.getApplicationComponent().eventBus();
        stagingCart = graph.stagingCart();
        store = graph.cartDataStore();
        bus.subscribe(StagingCartUpdatedEvent.class, new Subscriber<StagingCartUpdatedEvent>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            // Keeps the staging cart that each update carries, so tests can check the count and
            // the last entry.
            @Override public void onNext(StagingCartUpdatedEvent event) { updates.add(event.data); }
        });
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Delivers the task's results on the main looper until it ends. */
    protected static <T> TestSubscriber<T> await(TestSubscriber<T> subscriber) throws InterruptedException {
        // Ten seconds from now; the loop stops on completion, on an error, or at this deadline.
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper, where results arrive; the short sleep lets
            // background threads move on.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Returned even after a timeout, so the caller's checks fail instead of waiting longer.
        return subscriber;
    }

    /**
     * Posts event until a running task has given n results: a task makes its bus subscription on
     * its own thread, so posts before it are not seen.
     */
    protected <T> TestSubscriber<T> postUntil(TestSubscriber<T> subscriber, int n, Object event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Reposts every 20 ms for up to ten seconds, so the task may see the event more than once.
        while (subscriber.getOnNextEvents().size() < n && System.currentTimeMillis() < end) {
            bus.post(event);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return subscriber;
    }

    protected static CartItem item(String itemId, String price, int quantity) {
        CartItem item = new CartItem();
        item.clientId = UUID.randomUUID().toString();
        item.itemId = itemId;
        // The name is the id itself.
        item.itemName = itemId;
        item.quantity = quantity;
        item.cartItemPrice = new CartItemPrice();
        item.cartItemPrice.price = new BigDecimal(price);
        return item;
    }

    protected static Cart cart(CartItem... items) {
        Cart cart = new Cart();
        cart.clientId = UUID.randomUUID().toString();
        // A mutable copy, so tests can add items after the cart is built.
        cart.items = new ArrayList<>(Arrays.asList(items));
        return cart;
    }

    /** Stores carts as the program does, through CartLoadTask. */
    protected List<Cart> saved(Cart... carts) throws InterruptedException {
        TestSubscriber<List<Cart>> subscriber = new TestSubscriber<>();
        graph.cartLoadTask().execute(Arrays.asList(carts), subscriber);
        // The load task's first result is the list of stored carts.
        return await(subscriber).getOnNextEvents().get(0);
    }

    protected Cart stored(String clientId) {
        // Blocks until the store answers; single throws unless exactly one cart comes back.
        return store.getCart(clientId).toBlocking().single();
    }
}
