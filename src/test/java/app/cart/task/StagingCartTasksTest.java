/*
 * Runs the cart tasks from the session graph against the fixture's staging cart, event bus and
 * update list, and checks what each task emits and what it changes. Observe and submit stream the
 * current staging cart and then each updated cart posted on the bus. The table save attaches only
 * enabled tables, and refresh recomputes totals. The monitor records print counts from print-count
 * events alone. Bus deliveries pass through the main looper, so tests that post after subscribing
 * drain it before asserting.
 */
package app.cart.task;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixtefen.android.ocha.domain.communication.event.CartEvent;
import com.ixtefen.android.ocha.domain.communication.event.CartEvent.CartAction;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import event.StagingCartUpdatedEvent;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class StagingCartTasksTest extends CartTaskFixture {

    @Test
    public void observeTaskGivesTheStagingCartThenEachUpdate() throws Exception {
        StagingCart updated = new StagingCart(stagingCart);
        TestSubscriber<StagingCart> observed = new TestSubscriber<>();
        graph.stagingCartObserveTask().execute(observed);

        List<StagingCart> carts = postUntil(observed, 2, new StagingCartUpdatedEvent(updated)).getOnNextEvents();
        // Posted after two items were seen and drained by the idle below, so the size check of two
        // shows that an update carrying null never reaches subscribers.
        bus.post(new StagingCartUpdatedEvent(null));
        shadowOf(getMainLooper()).idle();

        // The first item is the staging cart held when the task starts and the second is the cart
        // carried by the posted update, both compared by identity.
        assertSame(stagingCart, carts.get(0));
        assertSame(updated, carts.get(1));
        assertEquals(2, carts.size());
    }

    @Test
    public void submitTaskGivesTheStagingCartStream() throws Exception {
        StagingCart updated = new StagingCart(stagingCart);
        TestSubscriber<StagingCart> submitted = new TestSubscriber<>();
        graph.submitCartTask().execute(submitted);

        List<StagingCart> carts = postUntil(submitted, 2, new StagingCartUpdatedEvent(updated)).getOnNextEvents();

        assertSame(stagingCart, carts.get(0));
        assertSame(updated, carts.get(1));
    }

    @Test
    public void anEnabledTableIsAttachedToTheStagingCart() throws Exception {
        Table table = new Table();
        StagingCart result = saveTable(table);

        assertSame(stagingCart, result);
        assertSame(table, stagingCart.stagingTable);
        // The save marks the staging cart dirty and stamps the table with the cart's client id,
        // and the first entry in updates must carry the table too.
        assertTrue(stagingCart.dirty);
        assertEquals(stagingCart.clientId, table.cartClientId);
        assertSame(table, updates.get(0).stagingTable);
    }

    @Test
    public void aDisabledTableLeavesTheStagingCartAlone() throws Exception {
        // A new Table is the enabled case, as the test above relies on; here it is switched off
        // and given another cart's id to show that id is left untouched.
        Table table = new Table();
        table.enabled = false;
        table.cartClientId = "other";

        assertNull(saveTable(table));
        assertNull(stagingCart.stagingTable);
        assertEquals("other", table.cartClientId);
        assertTrue(updates.isEmpty());
    }

    @Test
    public void refreshRecomputesTheFees() throws Exception {
        stagingCart.stagingItems.add(item("tea", "40", 2));
        CartExtraFee fee = new CartExtraFee();
        fee.extraFeeId = "service";
        fee.value = new BigDecimal("10");
        stagingCart.stagingExtraFees.add(fee);
        TestSubscriber<StagingCart> refreshed = new TestSubscriber<>();

        graph.cartRefreshTask().execute(refreshed);

        assertSame(stagingCart, await(refreshed).getOnNextEvents().get(0));
        // Two of tea at 40 give 80 and the service fee of 10 brings the total to 90; compareTo
        // keeps the check free of BigDecimal scale.
        assertEquals(0, new BigDecimal("90").compareTo(stagingCart.totalDisplay));
        assertEquals(0, new BigDecimal("90").compareTo(updates.get(0).totalDisplay));
    }

    @Test
    public void monitorSetsTheStoredPrintCountOfPrintCountEventsOnly() throws Exception {
        Cart cart = cart(item("tea", "40", 1));
        saved(cart);
        Cart printed = new Cart(cart);
        printed.printingCount = 3;
        TestSubscriber<CartEvent> monitored = new TestSubscriber<>();
        graph.cartMonitorTask().execute(monitored);

        // The monitor first emits null, then each UPDATE_PRINT_COUNT event as it arrives; the same
        // event is posted twice, so the third item comes from the repeat.
        CartEvent printEvent = new CartEvent(CartAction.UPDATE_PRINT_COUNT, Collections.singletonList(printed));
        postUntil(monitored, 2, printEvent);
        bus.post(printEvent);
        printed.printingCount = 9;
        // The UPDATE event carries the same cart with its count raised to 9; after draining, the
        // monitor still holds three items and the stored count is still 3, so a plain UPDATE
        // neither reaches subscribers nor changes the stored print count.
        bus.post(new CartEvent(CartAction.UPDATE, Collections.singletonList(printed)));
        shadowOf(getMainLooper()).idle();

        assertNull(monitored.getOnNextEvents().get(0));
        assertSame(printEvent, monitored.getOnNextEvents().get(1));
        assertEquals(3, monitored.getOnNextEvents().size());
        assertEquals(3, stored(cart.clientId).printingCount);
    }

    /**
     * The table must be set before execute; the first emission is returned, which is null when the
     * table was not attached.
     */
    private StagingCart saveTable(Table table) throws Exception {
        StagingTableSaveTask task = graph.stagingTableSaveTask();
        task.setStagingTable(table);
        TestSubscriber<StagingCart> subscriber = new TestSubscriber<>();
        task.execute(subscriber);
        return await(subscriber).getOnNextEvents().get(0);
    }
}
