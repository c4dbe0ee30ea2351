package deliverycart;

/**
 * The body of the server request: cart detail by reference.
 */
public class CartDetailByReferenceRequest {
}
