/*
 * Static helpers over percentage discount usages, each of which ties a cart discount's clientId,
 * held as cartDiscountId, to the cart or to an item and marks it active or not. applyDiscount
 * writes usages onto items. The getters read the active ones back, first as cartDiscountIds and
 * then mapped through the cart's discounts to their discountIds.
 */
package discount;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.PercentDiscountUsage;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Discount rules applied to a cart's items.
 */
public final class CartDiscountUtils {
    private CartDiscountUtils() {
    }

    /**
     * Makes the cart discount cartDiscountId active on each item, adding its usage where the item
     * has none. Nothing is applied without a definition (the menu no longer offers the discount).
     */
    public static void applyDiscount(String cartDiscountId, DiscountDefinition definition, List<CartItem> items) {
        // With either argument null nothing changes. The definition is only checked for presence;
        // its value is not read here.
        if (definition == null || items == null) {
            return;
        }
        for (CartItem item : items) {
            PercentDiscountUsage usage = null;
            // The loop does not stop at the first match, so if an item holds duplicate usages for
            // the id, the last one is activated and the others keep their state.
            for (PercentDiscountUsage itemUsage : item.percentageDiscountUsages) {
                if (cartDiscountId.equals(itemUsage.cartDiscountId)) {
                    usage = itemUsage;
                }
            }
            // An item with no usage for the id gets a new one, so applying the same discount twice
            // never adds a second usage.
            if (usage == null) {
                usage = new PercentDiscountUsage();
                usage.cartDiscountId = cartDiscountId;
                item.percentageDiscountUsages.add(usage);
            }
            usage.isActive = true;
        }
    }

    /** The discountIds of the cart's discounts that an active percentage usage marks; none for no cart. */
    public static Set<String> getAllPercentageDiscountInUse(StagingCart cart) {
        Set<String> ids = new HashSet<>();
        if (cart == null) {
            return ids;
        }
        // Usages match discounts by clientId, but the set returned holds discountIds. Example: a
        // discount with clientId c1 and discountId d7, plus an active usage for c1, yields {d7}.
        Set<String> used = getActiveCartDiscountIds(cart.percentDiscountUsageList);
        for (CartDiscount discount : cart.discounts) {
            if (used.contains(discount.clientId)) {
                ids.add(discount.discountId);
            }
        }
        return ids;
    }

    /** The cartDiscountIds of the active usages. */
    public static Set<String> getActiveCartDiscountIds(List<PercentDiscountUsage> usages) {
        Set<String> cartDiscountIds = new HashSet<>();
        for (PercentDiscountUsage usage : usages) {
            // Inactive usages are skipped, and duplicate ids collapse into one entry in the set.
            if (usage.isActive) {
                cartDiscountIds.add(usage.cartDiscountId);
            }
        }
        return cartDiscountIds;
    }
}
