package extrafee;

/**
 * The body of the server request: create or update extra fees.
 */
public class CreateOrUpdateExtraFeesRequest {
}
