package host;

/**
 * The body of the server request: update host info.
 */
public class UpdateHostInfoRequest {
}
