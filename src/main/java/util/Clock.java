/*
 * Static reads of the system wall clock, with no state.
 */
package util;

/**
 * The app's clock. The times kept in its records are epoch seconds; getCurrentTimeMillis is for
 * what needs milliseconds.
 */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        // Integer division truncates, e.g. 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
