package checkoutremote;

/**
 * Checkout data on the server.
 */
public class CheckoutRemoteRepository {
}
