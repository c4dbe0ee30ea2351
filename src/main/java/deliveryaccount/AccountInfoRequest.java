package deliveryaccount;

/**
 * The body of the server request: account info.
 */
public class AccountInfoRequest {
}
