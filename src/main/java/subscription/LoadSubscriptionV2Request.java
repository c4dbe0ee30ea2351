package subscription;

/**
 * The body of the server request: load subscription v2.
 */
public class LoadSubscriptionV2Request {
}
