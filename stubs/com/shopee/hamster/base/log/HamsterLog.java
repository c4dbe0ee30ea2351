/*
 * STAND-IN for the Hamster SDK's log, which is not served. Only what ErrorReporter calls:
 * HamsterLog.c.g(tag, throwable) writes the throwable to the Android log as an error.
 */
package com.shopee.hamster.base.log;

import android.util.Log;

public final class HamsterLog {
    public static final HamsterLog c = new HamsterLog();

    private HamsterLog() {
    }

    public void g(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
