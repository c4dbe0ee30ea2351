/*
 * Turns raw values into receipt text. Queue numbers are padded. Phone input is first reduced to
 * digits by normalizePhone and then grouped by formatPhone. Weights print with up to three
 * decimals.
 */
package formatter;

import android.content.Context;

import com.ocha.mobile.th.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Queue numbers, phone numbers and weights as printed on receipts.
 */
public final class QuantityFormatter {
    private QuantityFormatter() {
    }

    /** Three digits, e.g. 7 gives "007"; with the label, "Queue No. 007". */
    public static String formatQueueNumber(Context context, int queueNumber, boolean withLabel) {
        // The width is a minimum, so 1234 stays "1234". Locale.US keeps ASCII digits.
        String number = String.format(Locale.US, "%03d", queueNumber);
        return withLabel ? context.getString(R.string.oc_label_queue_number) + " " + number : number;
    }

    /** Keeps the digits, and a leading "+". */
    public static String normalizePhone(String phone) {
        // Removes spaces, dashes, brackets and any "+", so "(02) 123-4567" becomes "021234567".
        // The plus is put back only if the trimmed input starts with it.
        String digits = phone.replaceAll("[^0-9]", "");
        return phone.trim().startsWith("+") ? "+" + digits : digits;
    }

    /** A ten-digit number as 3-3-4 and a nine-digit one as 2-3-4; any other is left as it is. */
    public static String formatPhone(String phone) {
        // Expects normalized digits: "0212345678" gives "021-234-5678". Length counts every
        // character, so text of any other length passes through unchanged.
        if (phone.length() == 10) {
            return phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
        }
        if (phone.length() == 9) {
            return phone.substring(0, 2) + "-" + phone.substring(2, 5) + "-" + phone.substring(5);
        }
        return phone;
    }

    /** Up to three decimals, without trailing zeros, e.g. 0.250 gives "0.25". */
    public static String formatWeight(BigDecimal weight) {
        // 1234.5678 gives "1,234.568" with grouping, and 2.000 gives "2".
        return new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US)).format(weight);
    }
}
