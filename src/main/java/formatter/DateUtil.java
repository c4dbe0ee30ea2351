/*
 * Turns epoch milliseconds into receipt text using a pattern the caller supplies.
 */
package formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for receipts.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /** Formats epoch milliseconds with a SimpleDateFormat pattern in the default locale. */
    public static String getFormatDatetimeString(String pattern, long millis) {
        // A new formatter is built on every call, so threads never share SimpleDateFormat state.
        // The time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
