package login;

/**
 * The body of the server request: load subscription.
 */
public class LoadSubscriptionRequest {
}
