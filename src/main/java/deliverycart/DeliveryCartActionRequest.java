package deliverycart;

/**
 * The body of the server request: delivery cart action.
 */
public class DeliveryCartActionRequest {
}
