/*
 * Every getter reads the static context set by setContext, so a call before it throws
 * NullPointerException. getFormattedString hands args to Context.getString's formatting overload.
 */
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
