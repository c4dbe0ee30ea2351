package dualscreenad;

/**
 * The body of the server request: ocha dual screen ad.
 */
public class OchaDualScreenAdRequest {
}
