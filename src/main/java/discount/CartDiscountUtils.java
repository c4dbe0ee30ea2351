package discount;

/**
 * Discount rules applied to a cart's items.
 */
public final class CartDiscountUtils {
    private CartDiscountUtils() {
    }
}
