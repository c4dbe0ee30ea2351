package dualscreen;

/**
 * The body of the server request: check dual screen.
 */
public class CheckDualScreenRequest {
}
