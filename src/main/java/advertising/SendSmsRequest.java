package advertising;

/**
 * The body of the server request: send sms.
 */
public class SendSmsRequest {
}
