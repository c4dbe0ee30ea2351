package chainstore;

/**
 * The body of the server request: update profile.
 */
public class UpdateProfileRequest {
}
