package chainstore;

/**
 * The body of the server request: update profile prepare.
 */
public class UpdateProfilePrepareRequest {
}
