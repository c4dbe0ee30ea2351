/*
 * Reads the pixel width or height from an activity's display metrics. A null activity returns 0,
 * so callers need no null check.
 */
package formatting;

import android.app.Activity;

/**
 * The screen's size in pixels, as the activity shows it; 0 without an activity.
 */
public final class QuantityFormatter {
    private QuantityFormatter() {
    }

    public static int getScreenWidth(Activity activity) {
        return activity == null ? 0 : activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity == null ? 0 : activity.getResources().getDisplayMetrics().heightPixels;
    }
}
