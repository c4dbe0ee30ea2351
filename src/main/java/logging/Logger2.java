package logging;

import android.content.Context;
import android.util.Log;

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
        context = appContext;
    }

    public static void e(Throwable throwable) {
        if (enabled && context != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
