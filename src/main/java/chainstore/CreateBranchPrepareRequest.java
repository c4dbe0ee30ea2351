package chainstore;

/**
 * The body of the server request: create branch prepare.
 */
public class CreateBranchPrepareRequest {
}
