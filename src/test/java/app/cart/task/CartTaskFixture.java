package app.cart.task;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItemPrice;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.framework.service.cart.CartService;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import backend.BackendStandIn;
import config.BaseUrlProvider;
import datastore.CartDataStore;
import datastore.CartDataStoreImpl;
import event.StagingCartUpdatedEvent;
import eventbus.EventBus;
import executor.BatchExecutor;
import executor.ListExecutor;
import executor.PostExecutionThread;
import fee.CalculateCartFeeTask;
import menu.StagingMenuData;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.observers.TestSubscriber;
import session.DaoSession;

/**
 * The cart pieces of the session graph on an in-memory database and the backend stand-in, with
 * the one shared staging cart, and helpers to run tasks and make carts.
 */
public abstract class CartTaskFixture {
    protected BackendStandIn backend;
    protected SQLiteDatabase sqlite;
    protected final EventBus bus = new EventBus();
    protected final BatchExecutor bexe = new BatchExecutor();
    protected final PostExecutionThread pexe = new PostExecutionThread();
    protected final StagingCart stagingCart = new StagingCart();
    protected final StagingMenuData menuData = new StagingMenuData();
    protected final CalculateCartFeeTask feeTask = new CalculateCartFeeTask(bexe, pexe);
    protected final List<StagingCart> updates = new ArrayList<>();
    protected CartDataStore store;

    @Before
    public void setUpGraph() throws Exception {
        backend = BackendStandIn.start();
        BaseUrlProvider.setBaseUrl(backend.baseUrl());
        CartService cartService = new Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(CartService.class);
        sqlite = SQLiteDatabase.create(null);
        store = new CartDataStoreImpl(new DaoSession(new StandardDatabase(sqlite)), cartService);
        bus.subscribe(StagingCartUpdatedEvent.class, new Subscriber<StagingCartUpdatedEvent>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(StagingCartUpdatedEvent event) { updates.add(event.data); }
        });
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected CartLoadTask cartLoadTask() {
        return new CartLoadTask(store, bus, bexe, pexe);
    }

    protected CartSubmitTask cartSubmitTask() {
        return new CartSubmitTask(bus, bexe, pexe, stagingCart, cartLoadTask(), store, feeTask, menuData);
    }

    protected CartListSyncTask cartListSyncTask() {
        return new CartListSyncTaskFactory(() -> store, () -> bus, ListExecutor::new, () -> pexe).get();
    }

    protected CartChangeCheckTask cartChangeCheckTask() {
        return new CartChangeCheckTaskFactory(() -> bexe, () -> pexe, () -> stagingCart, () -> store).get();
    }

    protected LoadSavedCartTask loadSavedCartTask() {
        return new LoadSavedCartTask(bus, stagingCart, feeTask, store, bexe, pexe);
    }

    /** Delivers the task's results on the main looper until it ends. */
    protected static <T> TestSubscriber<T> await(TestSubscriber<T> subscriber) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        return subscriber;
    }

    protected static CartItem item(String itemId, String price, int quantity) {
        CartItem item = new CartItem();
        item.clientId = UUID.randomUUID().toString();
        item.itemId = itemId;
        item.itemName = itemId;
        item.quantity = quantity;
        item.cartItemPrice = new CartItemPrice();
        item.cartItemPrice.price = new BigDecimal(price);
        return item;
    }

    protected static Cart cart(CartItem... items) {
        Cart cart = new Cart();
        cart.clientId = UUID.randomUUID().toString();
        cart.items = new ArrayList<>(Arrays.asList(items));
        return cart;
    }

    /** Stores carts as the program does, through CartLoadTask. */
    protected List<Cart> saved(Cart... carts) throws InterruptedException {
        TestSubscriber<List<Cart>> subscriber = new TestSubscriber<>();
        cartLoadTask().execute(Arrays.asList(carts), subscriber);
        return await(subscriber).getOnNextEvents().get(0);
    }

    protected Cart stored(String clientId) {
        return store.getCart(clientId).toBlocking().single();
    }
}
