/*
 * Holder that can't be instantiated, for the nested listener interface, which declares no methods.
 */
package cartlisteners;

/**
 * Listeners of the cart screens.
 */
public final class CartListeners {
    private CartListeners() {
    }

    /** Told about what the add-to-cart screen adds. */
    public interface AddToCartListener {
    }
}
