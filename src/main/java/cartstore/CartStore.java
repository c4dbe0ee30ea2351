package cartstore;

/**
 * The store of the shop's carts.
 */
public class CartStore {
}
