package request;

/**
 * The body of the server request: data version.
 */
public class DataVersionRequest {
}
