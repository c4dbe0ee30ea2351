package banner;

/**
 * The body of the server request: get banners.
 */
public class GetBannersRequest {
}
