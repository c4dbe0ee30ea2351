/*
 * Tests AddToCartFragment inside AddToCartActivity with Robolectric, on top of CartTaskFixture's
 * staging cart, session graph and updates list. Each test starts with tea at 40 times 2 and rice
 * at 60 times 1, a staged total of 140. It drives the screen through clicks, dialogs and presenter
 * calls, then reads the cart's totals and the views shown. The presenter refreshes the cart
 * asynchronously, so settle waits until the inherited updates list grows past the refreshes
 * already seen. idle advances the paused main looper so dialogs, animations and posted work can
 * run.
 */
package com.ixtefen.android.ocha.ochamobile.view.menu.cart;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.ocha.domain.exception.LowStockException;
import com.ixtefen.android.ocha.domain.exception.NoStockException;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.ochamobile.view.menu.item.ChooseItemActivity;
import com.ocha.mobile.th.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Set;

import app.cart.task.CartTaskFixture;
import cartutils.CartSurchargeUtils;
import customamount.CustomAmountResult;
import discount.CartDiscountUtils;
import discount.DiscountDefinition;
import rx.observers.TestSubscriber;
import surcharge.SurchargeDefinition;

/** The add-to-cart screen, shown by AddToCartActivity over the logged-in session's staging cart. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartFragmentTest extends CartTaskFixture {
    private AddToCartActivity activity;
    private AddToCartFragment fragment;
    private CartItem tea;
    private CartItem rice;
    /**
     * Counts the cart refreshes settle has already consumed; each settle call waits for one more.
     */
    private int settled;

    @Before
    public void showScreen() throws Exception {
        // Judging by the totals the tests expect, tea costs 40 with quantity 2 and rice costs 60
        // with quantity 1.
        tea = item("tea", "40", 2);
        rice = item("rice", "60", 1);
        // Weight and unit make rice a weighed item, for which the item screen asks a weight.
        rice.weight = new BigDecimal("1");
        rice.unitName = "kg";
        stagingCart.stagingItems.add(tea);
        stagingCart.stagingItems.add(rice);
        // setup drives the activity to resumed, which attaches the fragment as its only fragment.
        activity = Robolectric.buildActivity(AddToCartActivity.class).setup().get();
        fragment = (AddToCartFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Lets the first load post its rows before they are counted.
        idle(Duration.ofMillis(100));
        assertEquals(2, rows().getChildCount());
    }

    @Test
    public void weighedItemGoesThroughTheItemScreenAndFliesToTheCartCorner() throws Exception {
        // Clicking rice with 0.5 opens ChooseItemActivity for a result instead of adding the item
        // straight away.
        fragment.onItemClick(rice, new BigDecimal("0.5"), 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseItemActivity.class.getName(), started.intent.getComponent().getClassName());

        ChooseItemActivity chooser = Robolectric.buildActivity(ChooseItemActivity.class, started.intent).setup().get();
        // In the chooser's content view, the weight field is the second child and the confirm
        // button the third.
        ViewGroup content = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("0.5", ((EditText) content.getChildAt(1)).getText().toString());
        content.getChildAt(2).performClick();
        // The confirmed line is added after tea and rice, at index 2.
        CartItem line = stagingCart.stagingItems.get(2);
        assertEquals(new BigDecimal("0.5"), line.weight);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        // Handing the chooser's result back to the activity starts the flight of a row snapshot,
        // an ImageView added to mContainer.
        shadowOf(activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The snapshot of the item's row flies for 600 ms; the corner's amount changes when it lands.
        assertEquals(1, snapshots());
        assertEquals("0", amount());
        idle(Duration.ofMillis(700));
        assertEquals(0, snapshots());
        // Half a kilogram at 60 gives 30.0, which shows once the snapshot lands.
        assertEquals("30.0", amount());
    }

    @Test
    public void itemWithoutARowUpdatesTheAmountAtOnce() throws Exception {
        // A clientId with no row has nothing to animate, so the amount 12 shows at once.
        fragment.addStagedItem(Activity.RESULT_OK, "not shown", new BigDecimal("12"), 1, 4, stagingCart);
        assertEquals(0, snapshots());
        assertEquals("12", amount());
    }

    @Test
    public void customAmountKeyStagesTheAmount() throws Exception {
        activity.findViewById(R.id.oc_add_to_cart_custom_amount).performClick();
        assertEquals(activity.getString(R.string.oc_label_add_custom_amount), shadowOf(dialog()).getTitle());
        enter("25");
        settle();
        CartItem line = stagingCart.stagingItems.get(2);
        assertEquals(new BigDecimal("25"), line.cartItemPrice.price);
        // 25 on top of 140 gives 165, and a third row appears.
        assertEquals(new BigDecimal("165"), stagingCart.totalDisplay);
        assertEquals(3, rows().getChildCount());
    }

    @Test
    public void percentageDiscountIsEnteredAndMarkedAsPercentage() throws Exception {
        fragment.onPercentageDiscountClick(discount("member", true));
        enter("10");
        settle();
        Set<String> ids = CartDiscountUtils.getAllPercentageDiscountInUse(stagingCart);
        assertEquals(1, ids.size());
        // The in-use id leads back to the definition in the staging menu's discountMap, where the
        // entered 10 was stored.
        DiscountDefinition applied = graph.stagingMenuData().discountMap.get(ids.iterator().next());
        assertEquals("member", applied.name);
        assertEquals(new BigDecimal("10"), applied.value);
        // 10% of 140 is 14, which leaves 126.00, with two decimals.
        assertEquals(new BigDecimal("126.00"), stagingCart.totalDisplay);

        // An inactive usage takes nothing off.
        stagingCart.percentDiscountUsageList.get(0).isActive = false;
        // reload makes the presenter post the cart again, which settle waits for.
        fragment.mvpPresenter().reload();
        settle();
        assertEquals(new BigDecimal("140"), stagingCart.totalDisplay);
    }

    @Test
    public void fixedDiscountIsEnteredAsAPriceDiscount() throws Exception {
        fragment.onPriceDiscountClick(discount("coupon", false));
        assertEquals("coupon", shadowOf(dialog()).getTitle());
        enter("50");
        settle();
        // A fixed discount counts as a price discount, not as a percentage discount.
        assertTrue(CartDiscountUtils.getAllPercentageDiscountInUse(stagingCart).isEmpty());
        assertEquals(1, stagingCart.priceDiscountUsageList.size());
        String discountId = stagingCart.discounts.get(0).discountId;
        assertEquals(new BigDecimal("50"), graph.stagingMenuData().discountMap.get(discountId).value);
        // 140 minus 50 gives 90.
        assertEquals(new BigDecimal("90"), stagingCart.totalDisplay);
    }

    @Test
    public void percentageSurchargeIsStagedAsAFeeOnTheDiscountedTotalAndReplacedWhenEnteredAgain() throws Exception {
        DiscountDefinition coupon = discount("coupon", false);
        coupon.value = new BigDecimal("40");
        // setDiscount applies the coupon of 40 without a dialog, so the discounted total is 100.
        fragment.mvpPresenter().setDiscount(coupon);
        settle();
        SurchargeDefinition service = new SurchargeDefinition();
        service.id = "service";
        service.name = "Service";
        fragment.onSurchargeClick(service);
        enter("10");
        settle();
        assertEquals(new BigDecimal("10.00"), stagingCart.stagingExtraFees.get(0).value);
        // The 10% surcharge is taken on the discounted 100, not on 140. That gives a fee of 10.00
        // and a total of 110.00.
        assertEquals(new BigDecimal("110.00"), stagingCart.totalDisplay);
        assertTrue(CartSurchargeUtils.getAllExtraFeeInUse(stagingCart).contains("service"));

        service.value = new BigDecimal("20");
        // Setting the same surcharge id again with 20 replaces the fee instead of adding one. That
        // gives a single fee of 20.00 and a total of 120.00.
        fragment.mvpPresenter().setSurcharge(service);
        settle();
        assertEquals(1, stagingCart.stagingExtraFees.size());
        assertEquals(new BigDecimal("20.00"), stagingCart.stagingExtraFees.get(0).value);
        assertEquals(new BigDecimal("120.00"), stagingCart.totalDisplay);
    }

    @Test
    public void tappingAnItemAsksForItsQuantity() throws Exception {
        // The first row is tea, and tapping it opens a quantity dialog titled with the item's
        // name.
        rows().getChildAt(0).performClick();
        assertEquals("tea", shadowOf(dialog()).getTitle());
        enter("3");
        settle();
        assertEquals(3, tea.quantity);
        // 3 x 40 + 60 = 180.
        assertEquals(new BigDecimal("180"), stagingCart.totalDisplay);
    }

    @Test
    public void itemPriceIsEntered() throws Exception {
        // With true, selectItem asks for the price rather than the quantity.
        fragment.mvpPresenter().selectItem(tea, true);
        assertEquals("tea", shadowOf(dialog()).getTitle());
        enter("45");
        settle();
        assertEquals(new BigDecimal("45"), tea.cartItemPrice.price);
        // 45 x 2 + 60 = 150.
        assertEquals(new BigDecimal("150"), stagingCart.totalDisplay);
    }

    @Test
    public void customAmountDialogAnswersTheSubscriber() throws Exception {
        TestSubscriber<CustomAmountResult> added = new TestSubscriber<>();
        // true means the dialog was shown.
        assertTrue(fragment.showCustomAmountDialog(added));
        enter("20");
        CustomAmountResult result = await(added).getOnNextEvents().get(0);
        assertEquals(new BigDecimal("20"), result.item.cartItemPrice.price);
        // The result carries both the new item and the cart, whose total is 140 + 20 = 160.
        assertEquals(new BigDecimal("160"), result.cart.totalDisplay);
        added.assertCompleted();

        // Cancelled, the subscriber completes without a result.
        TestSubscriber<CustomAmountResult> cancelled = new TestSubscriber<>();
        fragment.showCustomAmountDialog(cancelled);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        cancelled.assertNoValues();
        cancelled.assertCompleted();

        // OK with no number entered completes it too.
        TestSubscriber<CustomAmountResult> empty = new TestSubscriber<>();
        fragment.showCustomAmountDialog(empty);
        // An empty entry produces no value but still completes the subscriber.
        enter("");
        empty.assertNoValues();
        empty.assertCompleted();
    }

    @Test
    public void stockErrorsShowTheirDialogAndReload() throws Exception {
        fragment.onError(new NoStockException());
        assertEquals(activity.getString(R.string.oc_hint_no_stock_add_to_cart), shadowOf(dialog()).getMessage());
        // Confirming a stock dialog reloads the cart, which gives two refreshes across both
        // errors.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        fragment.onError(new LowStockException());
        assertEquals(activity.getString(R.string.oc_hint_low_stock_add_to_cart), shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, updates.size());

        fragment.onError(new IllegalStateException("offline"));
        // Any other error shows its message in a toast instead of a dialog.
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogEntriesWithinOneSecondOfAnotherAreDropped() throws Exception {
        fragment.onCustomAmountClick();
        fragment.onPriceDiscountClick(discount("coupon", false));
        // The second dialog, requested within a second of the first, is not shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Waiting 1010 ms, just past the one-second window, lets the next entry through.
        Thread.sleep(1010);
        fragment.onPriceDiscountClick(discount("coupon", false));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nothingHappensOnAnInactiveView() throws Exception {
        fragment.addStagedItem(Activity.RESULT_OK, tea.clientId, new BigDecimal("40"), 1, 0, stagingCart);
        // Removing the fragment mid-flight leaves its view inactive, and idling 700 ms outlasts
        // the 600 ms flight.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        idle(Duration.ofMillis(700));
        // The flight ended on the inactive view: no amount.
        assertEquals("0", ((TextView) fragment.mContainer.findViewById(R.id.oc_add_to_cart_amount)).getText().toString());

        fragment.onCustomAmountClick();
        // On the inactive view, neither the custom amount click nor a staged item with null values
        // shows a dialog.
        fragment.addStagedItem(Activity.RESULT_OK, tea.clientId, null, null, null, stagingCart);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noCustomAmountDialogForAClosedCart() throws Exception {
        // With a disabled staging cart, showCustomAmountDialog returns false, shows no dialog and
        // leaves the subscriber open.
        stagingCart.enabled = false;
        TestSubscriber<CustomAmountResult> subscriber = new TestSubscriber<>();
        assertFalse(fragment.showCustomAmountDialog(subscriber));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        subscriber.assertNoTerminalEvent();
    }

    private static DiscountDefinition discount(String name, boolean percentage) {
        DiscountDefinition discount = new DiscountDefinition();
        discount.name = name;
        discount.percentage = percentage;
        return discount;
    }

    private LinearLayout rows() {
        return activity.findViewById(R.id.oc_add_to_cart_items);
    }

    private String amount() {
        return ((TextView) activity.findViewById(R.id.oc_add_to_cart_amount)).getText().toString();
    }

    /**
     * Counts the ImageView children of mContainer, which are the flying row snapshots.
     */
    private int snapshots() {
        int count = 0;
        for (int i = 0; i < fragment.mContainer.getChildCount(); i++) {
            count += fragment.mContainer.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        return count;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the amount into the shown dialog and confirms it. */
    private static void enter(String amount) {
        ((EditText) shadowOf(dialog()).getView()).setText(amount);
        // Idling for zero time runs what the click posted without advancing the clock.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    /** Waits for the presenter's next refresh to post the cart. */
    private void settle() throws InterruptedException {
        // Waits up to 10 s, in 5 ms steps that also idle the looper, for updates to grow past
        // settled. It then counts that refresh as seen and gives the views 100 ms to redraw.
        long end = System.currentTimeMillis() + 10000;
        while (updates.size() == settled && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        settled++;
        idle(Duration.ofMillis(100));
    }

    private static void idle(Duration duration) {
        // idleFor moves the paused main looper's clock ahead by the duration and runs everything
        // due by then.
        shadowOf(getMainLooper()).idleFor(duration);
    }
}
