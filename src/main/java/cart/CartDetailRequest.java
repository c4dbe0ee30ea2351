package cart;

/**
 * The body of the server request: cart detail.
 */
public class CartDetailRequest {
}
