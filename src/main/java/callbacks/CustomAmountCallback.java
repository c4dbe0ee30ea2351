/*
 * Dialog result callback: onConfirm carries the amount, and close means none was given.
 */
package callbacks;

import java.math.BigDecimal;

/**
 * Answers of the custom-amount dialog: an amount confirmed, or the dialog closed without one.
 */
public interface CustomAmountCallback {
    void onConfirm(BigDecimal amount);

    void close();
}
