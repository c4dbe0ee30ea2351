/*
 * init keeps the application context even when it is given an activity, so no activity is held by
 * the static field.
 */
package common;

import android.content.Context;

/**
 * Keeps the application context for helpers that start before the app's graph is built.
 */
public final class AppInitializer {
    private static Context context;

    private AppInitializer() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
