/*
 * Tests the use case that listens on the bus for cart events and merges the matching cart into the
 * shared staging cart. One run starts before each test and stays subscribed, so every result lands
 * in merged: index 0 comes from the setup and each test's own results start at index 1. A reload
 * or update for the staging cart merges its content. A disabled update starts a new staging cart,
 * and a print count update keeps the higher count. Each merge posts a staging cart update.
 */
package app.cart.task;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixtefen.android.ocha.domain.communication.event.CartEvent;
import com.ixtefen.android.ocha.domain.communication.event.CartEvent.CartAction;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.PercentDiscountUsage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;

import discount.DiscountDefinition;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class MergeStagingCartUseCaseTest extends CartTaskFixture {
    /**
     * Shared by the setup and the test, so each test's first result is at index 1.
     */
    private final TestSubscriber<Object> merged = new TestSubscriber<>();

    /** Runs the use case; an event for another cart gives null and changes nothing. */
    @Before
    public void start() throws Exception {
        graph.mergeStagingCartUseCase().execute(merged);
        // Reposted until the use case, which subscribes on its own thread, gives a result. The
        // event's cart has a new random id, not the staging cart's.
        postUntil(merged, 1, event(CartAction.RELOAD, cart(item("tea", "40", 1))));
        assertNull(merged.getOnNextEvents().get(0));
        // No update is posted for that event.
        assertTrue(updates.isEmpty());
    }

    @Test
    public void reloadMergesTheReceivedCartIntoTheStagingCart() throws Exception {
        CartItem tea = item("tea", "40", 1);
        // Tea is already in the cart; water is only staged.
        stagingCart.items.add(tea);
        CartItem staged = item("water", "15", 1);
        stagingCart.stagingItems.add(staged);
        stagingMenuDiscount();
        // Built from the staging cart, so the event is for that cart.
        Cart received = new Cart(stagingCart);
        received.items.add(item("cake", "85", 1));
        CartExtraFee fee = new CartExtraFee();
        fee.extraFeeId = "service";
        fee.value = new BigDecimal("20");
        received.extraFees.add(fee);
        received.discounts.add(discount());
        received.percentDiscountUsageList.add(usage());
        received.note = "window";

        post(event(CartAction.RELOAD, received));

        assertSame(stagingCart, merged.getOnNextEvents().get(1));
        // Tea and cake; the items' 140 is tea 40 + cake 85 + staged water 15, and 10% of it is 14.
        assertEquals(2, stagingCart.items.size());
        assertEquals("window", stagingCart.note);
        // 10% off the items' 140, and the fee of 20.
        assertEquals(new BigDecimal("146.00"), stagingCart.totalDisplay);
        // The staged water takes the received discount usage for cd, which stays active.
        assertEquals("cd", staged.percentageDiscountUsages.get(0).cartDiscountId);
        assertTrue(staged.percentageDiscountUsages.get(0).isActive);
        // This is the first update, since the setup posted none.
        assertEquals(2, updates.get(0).items.size());
    }

    @Test
    public void aDisabledUpdateStartsANewStagingCart() throws Exception {
        String clientId = stagingCart.clientId;
        stagingCart.stagingItems.add(item("tea", "40", 1));
        Cart received = new Cart(stagingCart);
        // Marked disabled, the update ends this staging cart.
        received.enabled = false;

        post(event(CartAction.UPDATE, received));

        // Still the same shared instance, now holding a new cart.
        assertSame(stagingCart, merged.getOnNextEvents().get(1));
        assertNotEquals(clientId, stagingCart.clientId);
        assertTrue(stagingCart.stagingItems.isEmpty());
        assertEquals(stagingCart.clientId, updates.get(0).clientId);
    }

    @Test
    public void thePrintCountOnlyRises() throws Exception {
        stagingCart.printingCount = 3;
        Cart received = new Cart(stagingCart);
        // Lower than the staging cart's 3, so it is ignored.
        received.printingCount = 2;
        post(event(CartAction.UPDATE_PRINT_COUNT, received));
        assertEquals(3, stagingCart.printingCount);

        received.printingCount = 5;
        post(event(CartAction.UPDATE_PRINT_COUNT, received));
        assertEquals(5, stagingCart.printingCount);
        // Two posts have been made, and the entry at index 1 shows the raised count.
        assertEquals(5, updates.get(1).printingCount);
    }

    private void post(CartEvent event) {
        // One post is enough here, because the setup already made sure the use case is subscribed.
        bus.post(event);
        shadowOf(getMainLooper()).idle();
    }

    private static CartEvent event(CartAction action, Cart cart) {
        // Wraps the cart in a one-element list.
        return new CartEvent(action, Collections.singletonList(cart));
    }

    private void stagingMenuDiscount() {
        DiscountDefinition definition = new DiscountDefinition();
        // The merge applies the value 10 as 10% off, as the total in the reload test shows.
        definition.value = BigDecimal.TEN;
        graph.stagingMenuData().discountMap.put("ten", definition);
    }

    private static CartDiscount discount() {
        CartDiscount discount = new CartDiscount();
        // Tied to the usage by the client id "cd" and to the definition by "ten".
        discount.clientId = "cd";
        discount.discountId = "ten";
        return discount;
    }

    private static PercentDiscountUsage usage() {
        PercentDiscountUsage usage = new PercentDiscountUsage();
        usage.cartDiscountId = "cd";
        usage.isActive = true;
        return usage;
    }
}
