/*
 * One static Context for the whole process; each setContext call replaces the previous one.
 */
package util;

import android.content.Context;

/**
 * Holds the context in the app's chosen language, for strings read outside an Activity.
 */
public final class ContextHelper {
    private static Context context;

    private ContextHelper() {
    }

    public static void setContext(Context localized) {
        context = localized;
    }
}
