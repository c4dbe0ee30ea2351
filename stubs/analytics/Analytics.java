/*
 * STAND-IN for the analytics service the app reports to, which can't be had here. It keeps, in
 * memory, whether it was started and which shop and device the events are sent for.
 */
package analytics;

import android.app.Application;

public final class Analytics {
    private static Application application;
    private static boolean debug;
    private static long shopId;
    private static long deviceId;

    private Analytics() {
    }

    public static void init(Application app, boolean debugMode) {
        application = app;
        debug = debugMode;
    }

    public static void setUser(long shop, long device) {
        shopId = shop;
        deviceId = device;
    }
}
