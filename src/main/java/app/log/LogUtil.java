/*
 * Static wrappers over android.util.Log at debug and info level. Only debug formats its arguments,
 * with String.format, before logging, and a format that doesn't fit its arguments throws.
 */
package app.log;

import android.util.Log;

/**
 * The app's debug and info log, by tag.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void debugMessage(String tag, String message) {
        Log.d(tag, message);
    }

    public static void infoMessage(String tag, String message) {
        Log.i(tag, message);
    }
}
