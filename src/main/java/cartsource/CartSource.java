package cartsource;

/**
 * Where an order's cart comes from.
 */
public class CartSource {
}
