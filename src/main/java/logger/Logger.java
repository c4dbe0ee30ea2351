/*
 * Writes messages to the Android log under one tag at error, debug or info level. e(String) turns
 * null into "null", and the format overload formats with the default locale.
 */
package logger;

import android.util.Log;

/**
 * The app's message log.
 */
public final class Logger {
    private static final String TAG = "Ocha";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
