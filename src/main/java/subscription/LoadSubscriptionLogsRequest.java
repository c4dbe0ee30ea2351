package subscription;

/**
 * The body of the server request: load subscription logs.
 */
public class LoadSubscriptionLogsRequest {
}
