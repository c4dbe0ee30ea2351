/*
 * Drives the slave SlaveCartDataStoreImpl from the fixture's graph against the fixture's host,
 * while otherDevice changes carts there. Each test builds carts with hostCart and item, then
 * pushes or stores them. It checks three things: what the call emits, what loadCart and loadFromDB
 * find on the device, and which CartEvents were posted. posted(Object.class) is called with its
 * result ignored just before the step under test. The event indices asserted afterwards count from
 * there.
 */
package app.cart.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtefen.android.ocha.domain.communication.event.CartEvent;
import com.ixtefen.android.ocha.domain.exception.NetworkException;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartPack;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import extension.CartChangeEvent;
import host.HostStandIn;
import network.TcpClientProxyService;
import printlog.PaymentSnapshot;

@RunWith(RobolectricTestRunner.class)
public class SlaveCartDataStoreImplTest extends SlaveFixture {
    private SlaveCartDataStoreImpl slave;

    @Before
    public void slaveStore() {
        slave = graph.slaveCartDataStore();
    }

    /**
     * Sends the carts to createOrUpdateCarts in a resizable ArrayList and blocks for the carts it
     * emits.
     */
    private List<Cart> pushed(Cart... carts) {
        return slave.createOrUpdateCarts(new ArrayList<>(Arrays.asList(carts))).toBlocking().single();
    }

    /**
     * The cart stored on the device under clientId; tests read null here once a cart has been
     * deleted.
     */
    private Cart local(String clientId) {
        return slave.loadCart(clientId).toBlocking().single();
    }

    private List<String> ids(List<Cart> carts) {
        List<String> ids = new ArrayList<>();
        for (Cart cart : carts) {
            ids.add(cart.clientId);
        }
        return ids;
    }

    /**
     * A print log that names a cart by objectCid, with the given printing count.
     */
    private static PaymentSnapshot printed(String objectCid, int count) {
        PaymentSnapshot log = new PaymentSnapshot();
        log.objectCid = objectCid;
        log.printingCount = count;
        return log;
    }

    /**
     * A first push. The host numbers the cart 1, and that hostId is set on the caller's Cart
     * object as well as on the stored row. updTime is kept as sent, the items come back in the
     * order they were added, and the price survives as text, e.g. 85 reads back as "85".
     */
    @Test
    public void pushesLocalCartsToTheHost() {
        Cart cart = hostCart(item("tea", "40", 2), item("cake", "85", 1));

        List<Cart> sent = pushed(cart);

        assertEquals(1, sent.size());
        assertEquals(1, cart.hostId);
        Cart stored = slave.loadFromDB().toBlocking().single().get(0);
        assertEquals(1, stored.hostId);
        assertEquals(cart.updTime, stored.updTime);
        assertEquals(Arrays.asList("tea", "cake"), Arrays.asList(stored.items.get(0).itemId, stored.items.get(1).itemId));
        assertEquals("85", stored.items.get(1).cartItemPrice.price.toPlainString());
        assertEquals(CartEvent.CartAction.UPDATE, posted(CartEvent.class).get(0).action);
    }

    /**
     * Three changes otherDevice makes at the host after a push: a new cart, a cart with an extra
     * item, and a cart disabled there. loadFromNetwork returns only the live carts, compared as a
     * set because their order is not asserted. The disabled cart is announced alone in an UPDATE
     * event, carrying enabled false, followed by a RELOAD.
     */
    @Test
    public void pullsNewChangedAndDeletedCartsFromTheHost() {
        Cart deleted = hostCart(item("tea", "40", 2));
        Cart changed = hostCart(item("cake", "85", 1));
        pushed(deleted, changed);
        Cart added = hostCart(item("water", "15", 3));
        Cart changedThere = new Cart(changed);
        changedThere.items.add(hostCart(item("toast", "30", 1)).items.get(0));
        // The toast item was made for a throwaway cart, so it is pointed at the changed cart it is
        // added to.
        changedThere.items.get(1).cartId = changed.clientId;
        Cart deletedThere = new Cart(deleted);
        deletedThere.enabled = false;
        otherDevice.updateCarts(Arrays.asList(added, changedThere, deletedThere)).toBlocking().single();
        posted(Object.class);

        List<Cart> carts = slave.loadFromNetwork().toBlocking().single();

        assertEquals(new HashSet<>(Arrays.asList(changed.clientId, added.clientId)), new HashSet<>(ids(carts)));
        assertEquals(2, local(changed.clientId).items.size());
        assertEquals("water", local(added.clientId).items.get(0).itemId);
        List<CartEvent> events = posted(CartEvent.class);
        assertEquals(CartEvent.CartAction.UPDATE, events.get(0).action);
        assertEquals(Collections.singletonList(deleted.clientId), ids(events.get(0).value));
        assertFalse(events.get(0).value.get(0).enabled);
        assertEquals(CartEvent.CartAction.RELOAD, events.get(1).action);
    }

    /**
     * A cart with hostId 5 is stored only on the device while the host has no carts. The pull
     * emits an empty list, deletes the local copy and announces that cart as disabled.
     */
    @Test
    public void hostWithoutAListClearsTheHostCarts() {
        Cart cart = hostCart(item("tea", "40", 2));
        cart.hostId = 5;
        slave.updateCart(cart).toBlocking().single();
        posted(Object.class);

        assertTrue(slave.loadFromNetwork().toBlocking().single().isEmpty());

        assertNull(local(cart.clientId));
        assertFalse(posted(CartEvent.class).get(0).value.get(0).enabled);
    }

    /**
     * With the host started with 99, loadFromNetwork throws NetworkException with code -3, and the
     * test expects that error to reach the caller.
     */
    @Test
    public void onlyErrorCodeMinus3ReachesTheCaller() throws Exception {
        pushed(hostCart(item("tea", "40", 2)));
        HostStandIn otherShopsHost = HostStandIn.start(99);
        TcpClientProxyService.setHostAddress(otherShopsHost.address());
        try {
            slave.loadFromNetwork().toBlocking().single();
            fail();
        } catch (NetworkException e) {
            assertEquals(-3, e.errorCode);
        }

        otherShopsHost.stop();
        // Unreachable host: the carts kept on the device.
        assertEquals(1, slave.loadFromNetwork().toBlocking().single().size());
    }

    /**
     * A cart stored with updateCart and then disabled. createOrUpdateLocal emits an empty list and
     * deletes the local row, and the host still has no cart list, null rather than empty.
     */
    @Test
    public void disabledCartThatNeverReachedTheHostIsOnlyDeleted() {
        Cart cart = hostCart(item("tea", "40", 2));
        slave.updateCart(cart).toBlocking().single();
        cart.enabled = false;

        assertTrue(slave.createOrUpdateLocal(Collections.singletonList(cart)).toBlocking().single().isEmpty());

        assertNull(local(cart.clientId));
        assertNull(otherDevice.fetchCarts().toBlocking().single());
    }

    /**
     * The CartPacks returned by otherDevice's updateCarts are applied with updateCartPacks. The
     * disabled cart is removed and announced from HOST as event 1. The changed cart is saved with
     * its new item and announced as UPDATE_FROM_SERVER in event 3. Events 0 and 2 are not checked.
     */
    @Test
    public void appliesAHostPush() {
        Cart kept = hostCart(item("tea", "40", 2));
        Cart gone = hostCart(item("cake", "85", 1));
        pushed(kept, gone);
        kept.items.add(hostCart(item("water", "15", 1)).items.get(0));
        gone.enabled = false;
        List<CartPack> packs = otherDevice.updateCarts(Arrays.asList(kept, gone)).toBlocking().single();
        posted(Object.class);

        slave.updateCartPacks(packs);

        assertEquals(Collections.singletonList(kept.clientId), ids(slave.loadFromDB().toBlocking().single()));
        assertEquals(2, local(kept.clientId).items.size());
        assertNull(local(gone.clientId));
        List<CartEvent> events = posted(CartEvent.class);
        assertEquals(Collections.singletonList(gone.clientId), ids(events.get(1).value));
        assertEquals(CartEvent.EventSource.HOST, events.get(1).source);
        assertEquals(CartEvent.CartAction.UPDATE_FROM_SERVER, events.get(3).action);
        assertEquals(Collections.singletonList(kept.clientId), ids(events.get(3).value));
    }

    /**
     * The pack carries serverId 77, a qrCodeUrl, an updTime 1000 later and one more item.
     * updateCartByH5 merges all of these into the stored cart. It then posts a CartChangeEvent
     * with the cart before (one item) and after (two items), and the host holds the two-item
     * version.
     */
    @Test
    public void mergesAnH5ChangeAndSendsItToTheHost() {
        Cart cart = hostCart(item("tea", "40", 2));
        pushed(cart);
        CartPack pack = new CartPack();
        pack.cart = new Cart(cart);
        pack.cart.serverId = 77;
        pack.cart.qrCodeUrl = "qr-77";
        pack.cart.updTime = cart.updTime + 1000;
        CartItem fromH5 = hostCart(item("cake", "85", 1)).items.get(0);
        // Its cartId is cleared, yet the merge still keeps it among the cart's items.
        fromH5.cartId = null;
        pack.items = Arrays.asList(cart.items.get(0), fromH5);
        posted(Object.class);

        slave.updateCartByH5(Collections.singletonList(pack));

        Cart merged = local(cart.clientId);
        assertEquals(77, merged.serverId);
        assertEquals("qr-77", merged.qrCodeUrl);
        assertEquals(2, merged.items.size());
        CartChangeEvent change = posted(CartChangeEvent.class).get(0);
        assertEquals(1, change.originalCart.items.size());
        assertEquals(2, change.newCart.items.size());
        CartPack atHost = otherDevice.fetchCartPacks(Collections.singletonList(cart.hostId)).toBlocking().single().get(0);
        assertEquals(2, atHost.items.size());
    }

    /**
     * With the host started with 99 in place, updateCartByH5 returns normally and posts no
     * CartChangeEvent.
     */
    @Test
    public void anH5ChangeTheHostRefusesIsNeitherThrownNorAnnounced() throws Exception {
        Cart cart = hostCart(item("tea", "40", 2));
        pushed(cart);
        posted(Object.class);
        HostStandIn otherShopsHost = HostStandIn.start(99);
        TcpClientProxyService.setHostAddress(otherShopsHost.address());
        CartPack pack = new CartPack();
        pack.cart = new Cart(cart);
        pack.items = cart.items;

        slave.updateCartByH5(Collections.singletonList(pack));

        otherShopsHost.stop();
        assertTrue(posted(CartChangeEvent.class).isEmpty());
    }

    /**
     * updateServerInfo copies serverId and addTime from the packs onto the stored carts.
     * updateFromServer then overwrites serverId and clientData from the server's carts and deletes
     * the cart that arrives disabled, with event 1 sourced from HOST.
     */
    @Test
    public void takesServerInfoAndServerUpdates() {
        Cart cart = hostCart(item("tea", "40", 2));
        Cart dropped = hostCart(item("cake", "85", 1));
        pushed(cart, dropped);
        CartPack pack = new CartPack();
        pack.cart = new Cart(cart);
        pack.cart.serverId = 88;
        pack.cart.addTime = 1000;

        slave.updateServerInfo(Collections.singletonList(pack));
        assertEquals(88, local(cart.clientId).serverId);
        assertEquals(1000, local(cart.clientId).addTime);

        Cart fromServer = new Cart(cart);
        fromServer.serverId = 89;
        fromServer.clientData = "server data";
        Cart droppedOnServer = new Cart(dropped);
        droppedOnServer.enabled = false;
        posted(Object.class);
        slave.updateFromServer(Arrays.asList(fromServer, droppedOnServer));

        assertEquals(89, local(cart.clientId).serverId);
        assertEquals("server data", local(cart.clientId).clientData);
        assertNull(local(dropped.clientId));
        assertEquals(CartEvent.EventSource.HOST, posted(CartEvent.class).get(1).source);
    }

    /**
     * Counts from print logs only go up: 3 is taken, and a later log with 1 leaves it at 3.
     * savePrintCounts emits true and posts UPDATE_PRINT_COUNT. updatePrintCount adds one (3 to 4),
     * while setPrintCount sets the count outright, even lower (4 to 1).
     */
    @Test
    public void keepsPrintCounts() throws Exception {
        Cart cart = hostCart(item("tea", "40", 2));
        pushed(cart);
        posted(Object.class);

        assertTrue(slave.savePrintCounts(Collections.singletonList(printed(cart.clientId, 3))).toBlocking().single());
        assertEquals(3, local(cart.clientId).printingCount);
        assertEquals(CartEvent.CartAction.UPDATE_PRINT_COUNT, posted(CartEvent.class).get(0).action);
        slave.savePrintCounts(Collections.singletonList(printed(cart.clientId, 1))).toBlocking().single();
        assertEquals(3, local(cart.clientId).printingCount);

        slave.updatePrintCount(cart.clientId);
        assertEquals(4, local(cart.clientId).printingCount);
        slave.setPrintCount(cart.clientId, 1);
        assertEquals(1, local(cart.clientId).printingCount);

        // A cart of this device (DBCART) is raised too.
        Cart own = cart(item("cake", "85", 1));
        saved(own);
        // The passed own object and its DBCart row are both set to the log's count of 2.
        slave.updatePrintingCounts(Collections.singletonList(own), Collections.singletonList(printed(own.clientId, 2)));
        assertEquals(2, own.printingCount);
        assertEquals(2, OchaMobileApp.instance.getApplicationComponent().daoSession().getDBCartDao().load(own.clientId).printingCount);
    }
}
