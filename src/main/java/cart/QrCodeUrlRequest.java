package cart;

/**
 * The body of the server request: qr code url.
 */
public class QrCodeUrlRequest {
}
