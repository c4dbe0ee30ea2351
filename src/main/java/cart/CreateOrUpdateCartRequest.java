package cart;

/**
 * The body of the server request: create or update cart.
 */
public class CreateOrUpdateCartRequest {
}
