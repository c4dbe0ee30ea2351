/*
 * init stores the context and starts FileLogger. After that, e checks both the stored context and
 * the public enabled flag on every call, so clearing enabled stops output immediately.
 */
package logging;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ixtefen.android.ocha.framework.monitor.FileLogger;

/**
 * The app's error log. Nothing is written until init has run and enabled is set.
 */
public final class Logger2 {
    private static final String TAG = "Ocha";
    public static boolean enabled;
    private static Context context;

    private Logger2() {
    }

    public static void init(Context appContext) {
        // The context is kept as passed. FileLogger gets the application context cast to
        // Application.
        context = appContext;
        // The app's file log starts here too, in every process; FileLogger checks the process itself.
        FileLogger.Companion.init((Application) appContext.getApplicationContext());
    }

    public static void e(Throwable throwable) {
        if (enabled && context != null) {
            // A null message is logged as the text "null" next to the stack trace.
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
