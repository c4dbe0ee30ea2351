/*
 * STAND-IN for the tracker SDK's logger, which is not served: debug(tag, msg) writes to the
 * Android log.
 */
package com.shopee.shopeetracker.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
