package checkoutlocal;

/**
 * Checkout data on the device.
 */
public class CheckoutLocalRepository {
}
