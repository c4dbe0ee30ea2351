package resource;

import android.content.Context;

/**
 * Holds the context, in the app's language, that resources are read from.
 */
public final class ResourceHelper {
    private static Context context;

    private ResourceHelper() {
    }

    public static void setContext(Context localized) {
        context = localized;
    }
}
