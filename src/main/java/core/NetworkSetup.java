/*
 * Holds the application context and the network-enabled flag, both set together by init. Until
 * init runs, the context is null and the flag is false.
 */
package core;

import android.content.Context;

/**
 * The app's network set-up: the context network helpers use, and whether the app may go online.
 */
public final class NetworkSetup {
    private static Context context;
    private static boolean enabled;

    private NetworkSetup() {
    }

    public static void init(Context appContext, boolean networkEnabled) {
        context = appContext.getApplicationContext();
        enabled = networkEnabled;
    }
}
