package deliverycart;

/**
 * The body of the server request: cancel delivery cart.
 */
public class CancelDeliveryCartRequest {
}
