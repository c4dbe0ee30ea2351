package cart;

/**
 * The body of the server request: get cart id.
 */
public class GetCartIdRequest {
}
