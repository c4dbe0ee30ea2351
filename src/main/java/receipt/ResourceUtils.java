/*
 * Reads ReceiptResources.context directly, so a call before setContext throws
 * NullPointerException.
 */
package receipt;

/**
 * Resources read from the context in the app's language.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The dimension in pixels. */
    public static float getDimension(int id) {
        return ReceiptResources.context.getResources().getDimension(id);
    }
}
