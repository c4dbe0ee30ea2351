package receipt;

import resource.ResourceHelper;

/**
 * Resources read from the context in the app's language.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The dimension in pixels. */
    public static float getDimension(int id) {
        return ResourceHelper.getContext().getResources().getDimension(id);
    }
}
