package dualscreenad;

/**
 * The body of the server request: upload image ack.
 */
public class UploadImageAckRequest {
}
