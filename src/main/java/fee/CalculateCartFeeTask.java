/*
 * Runs the fee and total calculation as a use case. setStagingCart must be called before
 * execution, because the observable reads that cart. calculate changes the cart in place, setting
 * extraFeeAppliedList and totalDisplay, and emits the same object. The order of steps is fixed:
 * each item's price and its percentage discounts, then flat price discounts on the whole, then
 * fees. A fee is therefore never discounted.
 */
package fee;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import discount.CartDiscountUtils;
import discount.DiscountDefinition;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import menu.StagingMenuData;
import rx.Observable;
import usecase.BaseUseCase;
import util.MoneyUtil;

/**
 * Works out a staging cart's extra fees and total: its enabled items, stored and staged, at their
 * price times quantity (or weight), each less the percentage of every discount an active usage on
 * the cart or on the item puts in force; less the value of each active price discount; plus each
 * enabled fee, a staged fee replacing a stored one with the same extraFeeId. A discount's value is
 * its definition in the menu data.
 */
public class CalculateCartFeeTask extends BaseUseCase<StagingCart> {
    private final StagingMenuData stagingMenuData;
    private StagingCart stagingCart;

    public CalculateCartFeeTask(BatchExecutor batchExecutor, PostExecutionThread postExecutionThread,
                                StagingMenuData stagingMenuData) {
        super(batchExecutor, postExecutionThread);
        this.stagingMenuData = stagingMenuData;
    }

    public void setStagingCart(StagingCart stagingCart) {
        this.stagingCart = stagingCart;
    }

    @Override
    public Observable<StagingCart> buildUseCaseObservable() {
        // The cart is read into a local when the observable is built, so a setStagingCart call
        // made before subscription does not change this run.
        final StagingCart cart = stagingCart;
        return Observable.fromCallable(() -> calculate(cart, stagingMenuData));
    }

    private static StagingCart calculate(StagingCart cart, StagingMenuData stagingMenuData) {
        // Maps each cart discount's clientId to its menu definition. A discount the menu no longer
        // has maps to null and is skipped below.
        Map<String, DiscountDefinition> definitions = new HashMap<>();
        for (CartDiscount discount : cart.discounts) {
            definitions.put(discount.clientId, stagingMenuData.discountMap.get(discount.discountId));
        }
        Set<String> cartPercentages = CartDiscountUtils.getActiveCartDiscountIds(cart.percentDiscountUsageList);
        BigDecimal total = BigDecimal.ZERO;
        // Stored and staged items are summed together in a new list; the cart's own lists are left
        // unchanged.
        List<CartItem> items = new ArrayList<>(cart.items);
        items.addAll(cart.stagingItems);
        for (CartItem item : items) {
            // Disabled items and items without a price add nothing, and neither do their
            // discounts.
            if (item.enabled && item.cartItemPrice != null && item.cartItemPrice.price != null) {
                // Weight items use their weight and others their quantity. Example: price 50 with
                // quantity 3 gives a line of 150.
                BigDecimal amount = item.isWeightItem() ? item.weight : BigDecimal.valueOf(item.quantity);
                BigDecimal price = item.cartItemPrice.price.multiply(amount);
                total = total.add(price);
                Set<String> percentages = CartDiscountUtils.getActiveCartDiscountIds(item.percentageDiscountUsages);
                // Active cart-level percentages join the item's own. Because this is a set, an id
                // active on both the cart and the item applies once.
                percentages.addAll(cartPercentages);
                for (String cartDiscountId : percentages) {
                    DiscountDefinition definition = definitions.get(cartDiscountId);
                    if (definition != null && definition.value != null) {
                        // Each percentage is taken from the undiscounted line and rounded on its
                        // own, not compounded. Example: 150 at 10 percent gives 1500 moved two
                        // places left, 15.00, and a 5 percent discount separately takes 7.50.
                        total = total.subtract(MoneyUtil.round(price.multiply(definition.value).movePointLeft(2)));
                    }
                }
            }
        }
        // Price discounts subtract their value once from the whole total, not once per item.
        // Nothing stops the total from going below zero.
        for (String cartDiscountId : CartDiscountUtils.getActiveCartDiscountIds(cart.priceDiscountUsageList)) {
            DiscountDefinition definition = definitions.get(cartDiscountId);
            if (definition != null && definition.value != null) {
                total = total.subtract(definition.value);
            }
        }
        // The LinkedHashMap keeps first-insertion order. A staged fee with a stored fee's
        // extraFeeId replaces that fee but keeps its position.
        Map<String, CartExtraFee> extraFees = new LinkedHashMap<>();
        for (CartExtraFee extraFee : cart.extraFees) {
            extraFees.put(extraFee.extraFeeId, extraFee);
        }
        for (CartExtraFee extraFee : cart.stagingExtraFees) {
            extraFees.put(extraFee.extraFeeId, extraFee);
        }
        List<ExtraFeeApplied> applied = new ArrayList<>();
        for (CartExtraFee extraFee : extraFees.values()) {
            // Fees are flat amounts added after all discounts. A disabled staged fee still hides a
            // stored fee with the same id, so neither is applied.
            if (extraFee.enabled && extraFee.value != null) {
                applied.add(new ExtraFeeApplied(extraFee, extraFee.value));
                total = total.add(extraFee.value);
            }
        }
        // Only fees actually added to the total are listed as applied, so the list and
        // totalDisplay always agree.
        cart.extraFeeAppliedList = applied;
        cart.totalDisplay = total;
        return cart;
    }
}
