/*
 * Static wrappers over Android's Log under one tag, at info, debug and error level; the private
 * constructor keeps it from being instantiated.
 */
package analytics;

import android.util.Log;

/**
 * Debug lines and exceptions kept for analytics.
 */
public final class AnalyticsLogger {
    private static final String TAG = "Analytics";

    private AnalyticsLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable throwable) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
