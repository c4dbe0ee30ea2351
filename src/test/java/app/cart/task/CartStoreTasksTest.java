/*
 * Tests the cart storage tasks against the database and backend from CartTaskFixture. Carts are
 * stored through the load task and read back from the store by client id. The sync task sends
 * stored carts to the backend and stores the server ids it returns. The change check compares the
 * shared staging cart with its stored cart and reports two flags.
 */
package app.cart.task;

import static org.junit.Assert.assertEquals;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import rx.observers.TestSubscriber;
import tuple.ChangeValue;

@RunWith(RobolectricTestRunner.class)
public class CartStoreTasksTest extends CartTaskFixture {

    @Test
    public void cartLoadTaskStoresCarts() throws Exception {
        Cart first = cart(item("tea", "40", 2), item("cake", "85", 1), item("water", "15", 3));
        Cart second = cart(item("coffee", "55", 1), item("toast", "30", 2));

        // The load task returns the carts it stored, in the order they were passed.
        assertEquals(Arrays.asList(first, second), saved(first, second));

        Cart back = stored(first.clientId);
        assertEquals(3, back.items.size());
        // Items come back in the order they were stored, so index 1 is the cake, with its price
        // row.
        assertEquals("cake", back.items.get(1).itemId);
        assertEquals(new BigDecimal("85"), back.items.get(1).cartItemPrice.price);
        assertEquals(2, stored(second.clientId).items.size());
    }

    @Test
    public void cartListSyncTaskSendsCartsAndRereadsThem() throws Exception {
        Cart first = cart(item("tea", "40", 2), item("cake", "85", 1), item("water", "15", 3));
        Cart second = cart(item("coffee", "55", 1), item("toast", "30", 2));
        saved(first, second);

        TestSubscriber<List<Cart>> subscriber = new TestSubscriber<>();
        graph.cartListSyncTask().execute(Arrays.asList(first, second), subscriber);

        // The sync gives one result holding both carts.
        assertEquals(2, await(subscriber).getOnNextEvents().get(0).size());
        // The backend gave each cart a server id in the order it got them; the store kept them.
        assertEquals(1, stored(first.clientId).serverId);
        assertEquals(2, stored(second.clientId).serverId);
        assertEquals(3, stored(first.clientId).items.size());
    }

    @Test
    public void cartListSyncTaskFailsWithoutTheServer() throws Exception {
        Cart cart = cart(item("tea", "40", 2), item("cake", "85", 1));
        saved(cart);
        // With the backend down, the sync has to end in an error.
        backend.stop();

        TestSubscriber<List<Cart>> subscriber = new TestSubscriber<>();
        graph.cartListSyncTask().execute(Arrays.asList(cart), subscriber);

        assertEquals(1, await(subscriber).getOnErrorEvents().size());
        // The server id is still 0, so a failed sync writes none.
        assertEquals(0, stored(cart.clientId).serverId);
    }

    @Test
    public void changeCheckComparesTheStagingCartWithItsStoredCart() throws Exception {
        Cart cart = cart(item("tea", "40", 2), item("cake", "85", 1));
        saved(cart);
        stagingCart.loadCart(stored(cart.clientId));
        // The first flag is changed and the second is revertable changed; right after loading,
        // both are false.
        assertChange(false, false);

        stagingCart.stagingItems.add(item("water", "15", 3));
        // A newly staged item counts as a change but does not set the revertable flag.
        assertChange(true, false);

        // The stored cart is changed elsewhere after it was loaded.
        Cart changed = stored(cart.clientId);
        changed.note = "moved to the terrace";
        saved(changed);
        // The stored note now differs from the copy that was loaded, so both flags are set.
        assertChange(true, true);
    }

    @Test
    public void changeCheckWithoutAStoredCartCountsTheStagingCartsOwnChanges() throws Exception {
        // A fresh staging cart with no stored cart reports no changes.
        assertChange(false, false);

        stagingCart.newNote = "no ice";
        // A new note alone sets only the first flag.
        assertChange(true, false);

        stagingCart.items.add(item("tea", "40", 2));
        // An item in the cart's own item list also sets the second flag.
        assertChange(true, true);
    }

    /**
     * Runs the check once and compares its first result with the expected pair.
     */
    private void assertChange(boolean changed, boolean revertableChanged) throws Exception {
        TestSubscriber<ChangeValue<Boolean, Boolean>> subscriber = new TestSubscriber<>();
        graph.cartChangeCheckTask().execute(subscriber);
        ChangeValue<Boolean, Boolean> change = await(subscriber).getOnNextEvents().get(0);
        assertEquals(changed, change.first);
        assertEquals(revertableChanged, change.second);
    }
}
