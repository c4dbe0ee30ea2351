package resource;

import android.content.Context;

/**
 * Strings from the context in the app's chosen language.
 */
public final class ResourceHelper {
    private static Context context;

    private ResourceHelper() {
    }

    public static void setContext(Context context) {
        ResourceHelper.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return context.getString(id, args);
    }
}
