package discount;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.PercentDiscountUsage;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import java.util.HashSet;
import java.util.Set;

/**
 * Discount rules applied to a cart's items.
 */
public final class CartDiscountUtils {
    private CartDiscountUtils() {
    }

    /** The discountIds of the cart's discounts that an active percentage usage marks; none for no cart. */
    public static Set<String> getAllPercentageDiscountInUse(StagingCart cart) {
        Set<String> ids = new HashSet<>();
        if (cart == null) {
            return ids;
        }
        Set<String> used = new HashSet<>();
        for (PercentDiscountUsage usage : cart.percentDiscountUsageList) {
            if (usage.isActive) {
                used.add(usage.cartDiscountId);
            }
        }
        for (CartDiscount discount : cart.discounts) {
            if (used.contains(discount.clientId)) {
                ids.add(discount.discountId);
            }
        }
        return ids;
    }
}
