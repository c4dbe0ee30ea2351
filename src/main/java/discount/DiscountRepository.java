/*
 * Keeps the DiscountService it is given; no other state or behavior is defined here.
 */
package discount;

import com.ixtefen.android.ocha.framework.service.discount.DiscountService;

public class DiscountRepository {
    private final DiscountService discountService;

    public DiscountRepository(DiscountService discountService) {
        this.discountService = discountService;
    }
}
