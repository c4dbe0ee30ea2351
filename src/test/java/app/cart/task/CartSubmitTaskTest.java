/*
 * Tests the submit task, which turns the shared staging cart into a stored cart. With no client id
 * set, it stores a new cart built from the staged items, the extra fees and the setter values. It
 * then swaps in a new empty staging cart and posts an update. With a client id set, it adds the
 * staged items after that cart's own items and returns the earlier state as previousCart. Each
 * test calls reset before setting values and running the task.
 */
package app.cart.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartSubmitResult;
import com.ixtefen.android.ocha.domain.interactor.cart.model.PercentDiscountUsage;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.domain.interactor.enumdata.DineType;
import com.ixtefen.android.ocha.framework.db.model.DBCartDao;
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp;

import org.greenrobot.greendao.database.StandardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import discount.DiscountDefinition;
import rx.observers.TestSubscriber;
import session.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class CartSubmitTaskTest extends CartTaskFixture {

    @Test
    public void newCartIsBuiltFromTheStagedItemsAndTheSetters() throws Exception {
        stagingCart.stagingItems.add(item("tea", "40", 2));
        stagingCart.stagingItems.add(item("cake", "85", 1));
        stagingCart.stagingItems.add(item("water", "15", 3));
        CartExtraFee fee = new CartExtraFee();
        fee.extraFeeId = "service";
        fee.value = new BigDecimal("20");
        stagingCart.stagingExtraFees.add(fee);
        TestSubscriber<StagingCart> refresh = new TestSubscriber<>();
        // The refresh is awaited before the client id is read, and the submit stores the cart
        // under that id.
        graph.cartRefreshTask().execute(refresh);
        await(refresh);
        String clientId = stagingCart.clientId;

        CartSubmitTask task = graph.cartSubmitTask();
        // Clears values left from any earlier run; each setter returns the task, so the calls
        // chain.
        task.reset();
        CartSubmitResult result = submit(task.setDineType(DineType.DINE_IN).setTableNumber(4)
                .setCustomerCount(3).setName("Window").setNote("no ice").setQueueNumber(12));

        // No earlier cart exists, so there is no previous state.
        assertNull(result.previousCart);
        Cart cart = stored(clientId);
        assertEquals(3, cart.items.size());
        for (int i = 0; i < 3; i++) {
            // Sequences run 1 to 3 in staging order, and every item points to the new cart.
            assertEquals(i + 1, cart.items.get(i).sequence);
            assertEquals(clientId, cart.items.get(i).cartId);
        }
        assertEquals(clientId, cart.extraFees.get(0).cartCid);
        // 40 x 2 + 85 + 15 x 3 + the fee of 20 = 230; compareTo ignores the scale of the stored
        // decimal.
        assertEquals(0, new BigDecimal("230").compareTo(cart.totalPrice));
        assertEquals(DineType.DINE_IN.id, cart.dineType);
        assertEquals(4, cart.tableNumber);
        assertEquals(3, cart.customerCount);
        assertEquals("no ice", cart.note);
        assertEquals(12, cart.getQueueNumber());
        // The staging cart is a new, empty one again, and observers are told.
        assertNotEquals(clientId, stagingCart.clientId);
        assertTrue(stagingCart.stagingItems.isEmpty());
        // The last update carries the new staging cart.
        assertEquals(stagingCart.clientId, updates.get(updates.size() - 1).clientId);
    }

    @Test
    public void existingCartTakesTheStagedItemsAfterItsOwn() throws Exception {
        Cart cart = cart(item("tea", "40", 2), item("cake", "85", 1));
        saved(cart);
        stagingCart.loadCart(stored(cart.clientId));
        stagingCart.stagingItems.add(item("water", "15", 3));
        stagingCart.newNote = "extra water";
        // Given as text and stored as the number 5.
        stagingCart.newCustomerCount = "5";

        CartSubmitTask task = graph.cartSubmitTask();
        task.reset();
        CartSubmitResult result = submit(task.setCartClientId(cart.clientId));

        // previousCart holds the cart as it was before the submit, with its two items.
        assertEquals(2, result.previousCart.items.size());
        Cart after = stored(cart.clientId);
        assertEquals("tea,cake,water", itemIds(after));
        // The staged water comes after the cart's own two items, so it gets sequence 3.
        assertEquals(3, after.items.get(2).sequence);
        assertEquals("extra water", after.note);
        assertEquals(5, after.customerCount);
    }

    @Test
    public void emptyItemListRestoresTheStoredCartUnderTheStagedItems() throws Exception {
        // The cart's discount refers to this definition, which has no value set.
        graph.stagingMenuData().discountMap.put("member10", new DiscountDefinition());
        Cart cart = cart(item("tea", "40", 2), item("cake", "85", 1));
        CartDiscount discount = new CartDiscount();
        discount.clientId = "cd1";
        discount.discountId = "member10";
        cart.discounts.add(discount);
        PercentDiscountUsage usage = new PercentDiscountUsage();
        usage.cartDiscountId = "cd1";
        usage.isActive = true;
        cart.percentDiscountUsageList.add(usage);
        saved(cart);
        CartItem water = item("water", "15", 3);
        // The staging cart is not loaded from the stored cart; it holds only the staged water.
        stagingCart.stagingItems.add(water);

        CartSubmitTask task = graph.cartSubmitTask();
        task.reset();
        CartSubmitResult result = submit(task.setCartClientId(cart.clientId));

        assertEquals(2, result.previousCart.items.size());
        Cart after = stored(cart.clientId);
        assertEquals("tea,cake,water", itemIds(after));
        // The appended item gets the cart's active percent discount usage for cd1.
        assertEquals("cd1", after.items.get(2).percentageDiscountUsages.get(0).cartDiscountId);
        // 40 x 2 + 85 + 15 x 3 = 210, the same as with no discount at all.
        assertEquals(0, new BigDecimal("210").compareTo(after.totalPrice));
    }

    @Test
    public void unknownCartGivesNoResult() throws Exception {
        stagingCart.stagingItems.add(item("water", "15", 3));
        CartSubmitTask task = graph.cartSubmitTask();
        task.reset();
        // The helper returns the first result, and for an id the store lacks that result is null.
        assertNull(submit(task.setCartClientId("no-such-cart")));
    }

    @Test
    public void failingStoreEndsInAnErrorAndStillPostsTheStagingCart() throws Exception {
        stagingCart.stagingItems.add(item("tea", "40", 2));
        // The device's cart table is gone.
        SQLiteDatabase db = OchaMobileApp.instance.openOrCreateDatabase(DaoSession.DATABASE_NAME, Context.MODE_PRIVATE, null);
        DBCartDao.dropTable(new StandardDatabase(db), false);
        db.close();

        TestSubscriber<CartSubmitResult> subscriber = new TestSubscriber<>();
        CartSubmitTask task = graph.cartSubmitTask();
        task.reset();
        task.execute(subscriber);

        assertEquals(1, await(subscriber).getOnErrorEvents().size());
        // Exactly one staging cart update is still posted, although the store failed.
        assertEquals(1, updates.size());
    }

    private CartSubmitResult submit(CartSubmitTask task) throws Exception {
        TestSubscriber<CartSubmitResult> subscriber = new TestSubscriber<>();
        task.execute(subscriber);
        // Fails the test on any error, then reads the first result.
        await(subscriber).assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    private static String itemIds(Cart cart) {
        StringBuilder ids = new StringBuilder();
        for (CartItem item : cart.items) {
            // A comma goes before every id except the first, giving for example "tea,cake,water".
            ids.append(ids.length() == 0 ? "" : ",").append(item.itemId);
        }
        return ids.toString();
    }
}
