/*
 * Tests the task that loads a stored cart into the one shared staging cart. Carts are first stored
 * through the load task or the submit task, then loaded by client id. After the load, the staging
 * cart's id, items and total match the stored cart, and an update carrying it is posted.
 */
package app.cart.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartSubmitResult;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import rx.observers.TestSubscriber;
import tuple.ChangeValue;

@RunWith(RobolectricTestRunner.class)
public class LoadSavedCartTaskTest extends CartTaskFixture {

    @Test
    public void storedCartIsLoadedIntoTheSharedStagingCart() throws Exception {
        Cart cart = cart(item("tea", "40", 2), item("cake", "85", 1), item("water", "15", 3));
        CartExtraFee fee = new CartExtraFee();
        fee.extraFeeId = "service";
        fee.value = new BigDecimal("20");
        cart.extraFees.add(fee);
        saved(cart);

        StagingCart loaded = load(cart.clientId, false);

        // The task fills the shared instance instead of making a new one.
        assertSame(stagingCart, loaded);
        assertEquals(cart.clientId, stagingCart.clientId);
        assertEquals(3, stagingCart.items.size());
        // 40 x 2 + 85 + 15 x 3 + the fee of 20 = 230.
        assertEquals(0, new BigDecimal("230").compareTo(stagingCart.totalDisplay));
        assertFalse(stagingCart.hasRevertableChanges());
        // The last update posted carries that same instance.
        assertSame(stagingCart, updates.get(updates.size() - 1));
    }

    @Test
    public void aCartLoadedAfterItsSaveMatchesTheStoredCart() throws Exception {
        stagingCart.stagingItems.add(item("tea", "40", 2));
        stagingCart.stagingItems.add(item("cake", "85", 1));
        TestSubscriber<CartSubmitResult> submitted = new TestSubscriber<>();
        CartSubmitTask submit = graph.cartSubmitTask();
        // Cleared before running, like every submit.
        submit.reset();
        submit.execute(submitted);
        // The id of the cart the submit stored.
        String clientId = await(submitted).getOnNextEvents().get(0).cart.clientId;

        // Loaded with refreshAfterSave set, as after a save.
        load(clientId, true);

        assertEquals(2, stagingCart.items.size());
        // 40 x 2 + 85 = 165.
        assertEquals(0, new BigDecimal("165").compareTo(stagingCart.totalDisplay));
        TestSubscriber<ChangeValue<Boolean, Boolean>> check = new TestSubscriber<>();
        graph.cartChangeCheckTask().execute(check);
        ChangeValue<Boolean, Boolean> change = await(check).getOnNextEvents().get(0);
        // Neither flag is set, so the loaded cart matches what was stored.
        assertFalse(change.first);
        assertFalse(change.second);
    }

    /**
     * Sets the id and the flag before running, fails on any error, and returns the first result.
     */
    private StagingCart load(String clientId, boolean refreshAfterSave) throws Exception {
        LoadSavedCartTask task = graph.loadSavedCartTask();
        task.setCartClientId(clientId);
        task.setRefreshAfterSave(refreshAfterSave);
        TestSubscriber<StagingCart> subscriber = new TestSubscriber<>();
        task.execute(subscriber);
        await(subscriber).assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }
}
