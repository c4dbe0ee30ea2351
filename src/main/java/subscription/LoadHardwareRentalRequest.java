package subscription;

/**
 * The body of the server request: load hardware rental.
 */
public class LoadHardwareRentalRequest {
}
