package app.checkout;

import base.BaseView;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;

import surcharge.SurchargeDefinition;

import java.math.BigDecimal;
import java.util.Set;

import paging.PagedResult;

import discount.DiscountDefinition;

/**
 * Callbacks to the checkout screen. It extends BaseView, so implementers also supply BaseView's
 * members alongside these.
 */
public interface CheckoutView extends BaseView {

    void onCartLoaded(DiscountDefinition discountDefinition);

    void onPaymentUpdated(CartItem cart, boolean cartChanged);

    void onItemChanged(CartItem cart, boolean cartChanged);

    void onTotalsCalculated(
            PagedResult<String, Integer> result,
            BigDecimal substantialAmount,
            int selectedShoppingCartCount,
            Set<String> paymentIds,
            Set<String> paymentTypes
    );

    void onError(Throwable throwable);

    void onCartChanged(DiscountDefinition discountDefinition);

    void onDiscountApplied(SurchargeDefinition appliedDiscount);

    void onAmountChanged(CartItem cart, BigDecimal amount, int paymentStatus);
}
