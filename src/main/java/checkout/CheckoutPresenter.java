/*
 * Each edit changes the cart held by stagingTask, inherited from CheckoutState, and then runs that
 * task again. Custom amounts report back to a caller's subscriber. Every other edit uses
 * ViewSubscriber, which passes on only errors. selectItem must run before setItemQuantity or
 * setItemAmount, which act on the item it stored and throw NullPointerException if no item was
 * selected.
 */
package checkout;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItemPrice;
import com.ixtefen.android.ocha.domain.interactor.cart.model.PercentDiscountUsage;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import java.math.BigDecimal;
import java.util.UUID;

import app.checkout.CheckoutState;
import app.checkout.CheckoutView;
import customamount.CustomAmountResult;
import discount.DiscountDefinition;
import fee.ExtraFeeApplied;
import menu.StagingMenuData;
import rx.Subscriber;
import surcharge.SurchargeDefinition;
import util.MoneyUtil;

/**
 * The add-to-cart screen's presenter. It changes the session's staging cart as the screen asks,
 * then refreshes it through the staging task, which recalculates the fees and total and posts the
 * cart as updated. Errors go to the view while it is active.
 */
public class CheckoutPresenter extends CheckoutState {
    private final CheckoutView view;
    private final StagingMenuData stagingMenuData;
    /**
     * Set only by selectItem and read by setItemQuantity and setItemAmount; it stays until the
     * next selectItem.
     */
    private CartItem selectedItem;

    public CheckoutPresenter(CheckoutView view, StagingMenuData stagingMenuData) {
        this.view = view;
        this.stagingMenuData = stagingMenuData;
    }

    /**
     * Read anew on every call, so edits land in whatever cart stagingTask holds at that moment.
     */
    public StagingCart getCart() {
        return stagingTask.getStagingCart();
    }

    /** A custom amount goes only into an open (enabled) cart. */
    public boolean canAddCustomAmount() {
        return getCart().enabled;
    }

    /**
     * Any error reaches the view; the result itself is dropped.
     */
    public void setCustomAmount(BigDecimal amount) {
        addCustomAmount(amount, new ViewSubscriber<CustomAmountResult>());
    }

    /** Stages a line of one at the amount; the subscriber gets the line with the refreshed cart. */
    public void addCustomAmount(BigDecimal amount, final Subscriber<CustomAmountResult> subscriber) {
        // The new line has quantity 1 and the given amount as its price; it goes into
        // stagingItems, not items.
        final CartItem item = new CartItem();
        item.quantity = 1;
        item.cartItemPrice = new CartItemPrice();
        item.cartItemPrice.price = amount;
        getCart().stagingItems.add(item);
        // Built on the caller's subscriber, so unsubscribing that subscriber also ends this one.
        stagingTask.execute(new Subscriber<StagingCart>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(StagingCart cart) {
                // Pairs the line just added with the cart the task emitted.
                subscriber.onNext(new CustomAmountResult(item, cart));
            }
        });
    }

    /**
     * Puts the discount on the cart under a new id, its definition kept in the menu data, and
     * marks its use as a percentage or a price discount.
     */
    public void setDiscount(DiscountDefinition discount) {
        StagingCart cart = getCart();
        CartDiscount cartDiscount = new CartDiscount();
        // clientId names this cart discount. discountId is a second fresh key, under which
        // discountMap keeps the definition.
        cartDiscount.clientId = UUID.randomUUID().toString();
        cartDiscount.cartId = cart.clientId;
        cartDiscount.discountId = UUID.randomUUID().toString();
        stagingMenuData.discountMap.put(cartDiscount.discountId, discount);
        cart.discounts.add(cartDiscount);
        PercentDiscountUsage usage = new PercentDiscountUsage();
        // The usage points at the cart discount's clientId, not at its discountId.
        usage.cartDiscountId = cartDiscount.clientId;
        usage.isActive = true;
        (discount.percentage ? cart.percentDiscountUsageList : cart.priceDiscountUsageList).add(usage);
        refresh();
    }

    /**
     * Stages the surcharge as an extra fee of its percentage of the cart's total without the fee
     * of its id, in place of any staged fee of that id.
     */
    public void setSurcharge(SurchargeDefinition surcharge) {
        StagingCart cart = getCart();
        // The base is the display total minus this surcharge's applied amounts. A total of 110
        // with 10 applied under this id gives 100, and a value of 5 then stages 100 × 5 / 100 = 5,
        // rounded by MoneyUtil.
        BigDecimal total = cart.totalDisplay;
        for (ExtraFeeApplied applied : cart.extraFeeAppliedList) {
            if (surcharge.id.equals(applied.getExtraFee().extraFeeId)) {
                total = total.subtract(applied.getAmount());
            }
        }
        // The staged fee of the same id is removed first, so calling again replaces it instead of
        // adding a second fee.
        cart.stagingExtraFees.removeIf(staged -> surcharge.id.equals(staged.extraFeeId));
        CartExtraFee extraFee = new CartExtraFee();
        extraFee.extraFeeId = surcharge.id;
        // movePointLeft(2) divides exactly by 100, so value is read as a percentage.
        extraFee.value = MoneyUtil.round(total.multiply(surcharge.value).movePointLeft(2));
        cart.stagingExtraFees.add(extraFee);
        refresh();
    }

    /**
     * Asks the view for the item's quantity (its weight, for a weighed item) or, with price, for
     * its price; setItemQuantity and setItemAmount then act on this item.
     */
    public void selectItem(CartItem item, boolean price) {
        selectedItem = item;
        if (price) {
            // isWeightItem lets the view ask for a weight rather than a count.
            view.askItemPrice(item, item.isWeightItem());
        } else {
            view.askItemQuantity(item, item.isWeightItem());
        }
    }

    public void setItemQuantity(BigDecimal quantity) {
        if (selectedItem.isWeightItem()) {
            selectedItem.weight = quantity;
        } else {
            // intValue drops the fraction, so 2.7 becomes 2.
            selectedItem.quantity = quantity.intValue();
        }
        refresh();
    }

    public void setItemAmount(BigDecimal amount) {
        // An item without a price gets a new price holder before the amount is set.
        if (selectedItem.cartItemPrice == null) {
            selectedItem.cartItemPrice = new CartItemPrice();
        }
        selectedItem.cartItemPrice.price = amount;
        refresh();
    }

    /** Refreshes the cart, so that the screen shows it anew. */
    public void reload() {
        refresh();
    }

    /**
     * Results are ignored; only errors go on, to the view while it is active.
     */
    private void refresh() {
        stagingTask.execute(new ViewSubscriber<StagingCart>());
    }

    /** Hands an error to the view while it is active. */
    private class ViewSubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An error that arrives after the screen went inactive is dropped.
            if (view.isViewActive()) {
                view.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
        }
    }
}
