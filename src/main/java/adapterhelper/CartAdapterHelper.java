package adapterhelper;

/**
 * Helps the cart adapter lay out carts.
 */
public class CartAdapterHelper {
}
