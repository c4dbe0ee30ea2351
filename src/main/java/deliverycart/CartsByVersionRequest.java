package deliverycart;

/**
 * The body of the server request: carts by version.
 */
public class CartsByVersionRequest {
}
