package chainstore;

/**
 * The body of the server request: logout branch.
 */
public class LogoutBranchRequest {
}
