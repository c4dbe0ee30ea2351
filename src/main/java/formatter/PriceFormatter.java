/*
 * Formats money and percentages for receipts. Money always uses fixed US separators and two
 * decimals. Percentages follow the device's configured locale.
 */
package formatter;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money and percent text for receipts. A missing amount prints as zero.
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** Two decimals with thousands separators, e.g. 1250 gives "1,250.00". */
    public static String prettyPrice(BigDecimal price) {
        // Locale.US symbols keep the comma grouping and dot decimal whatever the device locale is.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP rounds 2.345 to "2.35"; DecimalFormat's default HALF_EVEN would give "2.34".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(price == null ? BigDecimal.ZERO : price);
    }

    /** The price as printed on an adjustment row, the same as prettyPrice. */
    public static String prettyPrintPrice(BigDecimal price) {
        return prettyPrice(price);
    }

    /** A percent in the number style of the context's locale, e.g. 7 gives "7%", 2.5 "2.5%". */
    public static String formatPercent(Context context, BigDecimal percent) {
        NumberFormat format = NumberFormat.getNumberInstance(
                ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0));
        // No more than two decimals are kept, so 33.333 prints as "33.33".
        format.setMaximumFractionDigits(2);
        return format.format(percent == null ? BigDecimal.ZERO : percent) + "%";
    }
}
