package chainstore;

/**
 * The body of the server request: login branch.
 */
public class LoginBranchRequest {
}
