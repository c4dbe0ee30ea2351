package advertising;

/**
 * The body of the server request: get advertising.
 */
public class GetAdvertisingRequest {
}
