package chainstore;

/**
 * The body of the server request: create branch.
 */
public class CreateBranchRequest {
}
