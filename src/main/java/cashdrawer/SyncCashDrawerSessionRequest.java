package cashdrawer;

/**
 * The body of the server request: sync cash drawer session.
 */
public class SyncCashDrawerSessionRequest {
}
