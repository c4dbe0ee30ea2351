/*
 * Static money helpers. HALF_UP rounds by magnitude, so negative amounts round away from zero,
 * e.g. -1.005 gives -1.01.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic.
 */
public final class MoneyUtil {
    private MoneyUtil() {
    }

    /** To two decimals, halves up, e.g. 100.255 gives 100.26. */
    public static BigDecimal round(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
