package chainstore;

/**
 * The body of the server request: get branch list.
 */
public class GetBranchListRequest {
}
