package extrafee;

/**
 * The body of the server request: get extra fees.
 */
public class GetExtraFeesRequest {
}
