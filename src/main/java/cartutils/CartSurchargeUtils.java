/*
 * Collects the ids of a staging cart's enabled extra fees from both its stored and its staged fee
 * lists.
 */
package cartutils;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Extra fees (surcharges) on a cart.
 */
public final class CartSurchargeUtils {
    private CartSurchargeUtils() {
    }

    /** The extraFeeIds of the cart's enabled fees, stored and staged; none for no cart. */
    public static Set<String> getAllExtraFeeInUse(StagingCart cart) {
        // A set, so an id enabled in both lists, such as fee "A" both stored and staged, appears
        // only once.
        Set<String> ids = new HashSet<>();
        if (cart == null) {
            return ids;
        }
        // The two lists are merged into a new list, so neither list of the cart changes. Both must
        // be non-null, or the copy throws.
        List<CartExtraFee> extraFees = new ArrayList<>(cart.extraFees);
        extraFees.addAll(cart.stagingExtraFees);
        for (CartExtraFee extraFee : extraFees) {
            if (extraFee.enabled) {
                ids.add(extraFee.extraFeeId);
            }
        }
        return ids;
    }
}
