/*
 * Callbacks a checkout screen implements so checkout logic can ask the user for an item's price or
 * quantity, react to discount, surcharge and item taps, report an added item with its position and
 * applied discount and surcharge ids, and show errors.
 */
package app.checkout;

import base.BaseView;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;

import surcharge.SurchargeDefinition;

import java.math.BigDecimal;
import java.util.Set;

import paging.PagedResult;

import discount.DiscountDefinition;

public interface CheckoutView extends BaseView {

    void onPercentageDiscountClick(DiscountDefinition discountDefinition);

    void askItemPrice(CartItem item, boolean isWeightItem);

    void askItemQuantity(CartItem item, boolean isWeightItem);

    void onItemAdded(
            PagedResult<String, Integer> clientIdAndIndex,
            BigDecimal amount,
            int index,
            Set<String> discountIds,
            Set<String> surchargeIds
    );

    void onError(Throwable throwable);

    void onPriceDiscountClick(DiscountDefinition discountDefinition);

    void onSurchargeClick(SurchargeDefinition surcharge);

    void onItemClick(CartItem item, BigDecimal weight, int serialQuantityLimitedIndex);
}
