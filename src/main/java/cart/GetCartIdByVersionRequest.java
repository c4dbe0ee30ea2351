package cart;

/**
 * The body of the server request: get cart id by version.
 */
public class GetCartIdByVersionRequest {
}
