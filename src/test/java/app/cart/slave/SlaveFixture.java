/*
 * Builds on the cart task setup. It starts a host for shop 42 and points the client's host address
 * at it before creating a second client on the same bus, so that client reaches this host. Every
 * event the bus carries is recorded in posted, and tests read it by type; each read empties it.
 */
package app.cart.slave;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.cart.task.CartTaskFixture;
import host.HostStandIn;
import network.TcpClientProxyService;
import rx.Subscriber;

/**
 * The cart fixture's login (shop 42) with a host stand-in of that shop, which the app's host
 * address points at; another slave device of the shop at the same host; the events the bus
 * carries; and carts as the cart tasks make them.
 */
public abstract class SlaveFixture extends CartTaskFixture {
    protected HostStandIn host;
    protected TcpClientProxyService otherDevice;
    /**
     * Filled by the bus subscriber in startHost, in posting order, and emptied only by
     * posted(Class).
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        host = HostStandIn.start(42);
        TcpClientProxyService.setHostAddress(host.address());
        otherDevice = new TcpClientProxyService(bus);
        // Subscribing for Object records events of every type, whatever type a test asks for
        // later.
        bus.subscribe(Object.class, new Subscriber<Object>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(Object event) { posted.add(event); }
        });
    }

    @After
    public void stopHost() throws Exception {
        // Runs after each test, so every test gets a host of its own.
        host.stop();
    }

    /** The events of type posted so far, and forgets them. */
    protected <T> List<T> posted(Class<T> type) {
        // Say two A events and one B event were recorded: posted(A.class) returns both A events,
        // and the B event is lost as well, because the whole list is cleared.
        List<T> events = new ArrayList<>();
        for (Object event : posted) {
            if (type.isInstance(event)) {
                events.add(type.cast(event));
            }
        }
        posted.clear();
        return events;
    }

    /** A cart of priced items, its parts tied to it. */
    protected static Cart hostCart(CartItem... items) {
        Cart cart = cart(items);
        for (CartItem item : items) {
            // Each item points to this cart, and its price row gets its own random id that points
            // back at the item.
            item.cartId = cart.clientId;
            item.cartItemPrice.clientId = UUID.randomUUID().toString();
            item.cartItemPrice.cartItemId = item.clientId;
        }
        return cart;
    }
}
