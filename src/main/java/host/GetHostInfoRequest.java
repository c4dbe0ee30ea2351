package host;

/**
 * The body of the server request: get host info.
 */
public class GetHostInfoRequest {
}
