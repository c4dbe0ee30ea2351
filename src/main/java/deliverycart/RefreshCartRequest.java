package deliverycart;

/**
 * The body of the server request: refresh cart.
 */
public class RefreshCartRequest {
}
