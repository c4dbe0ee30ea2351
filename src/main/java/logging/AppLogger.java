package logging;

import android.util.Log;

/**
 * The app's message log.
 */
public final class AppLogger {
    private static final String TAG = "Ocha";

    private AppLogger() {
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
