/*
 * Day comes before month and hours are 24-hour (HH); shortFormat drops the year and kitchenFormat
 * keeps only the time.
 */
package receipt;

/**
 * The date patterns printed on receipts, kitchen tickets and item labels.
 */
public final class DateFormats {
    private DateFormats() {
    }

    public static String receiptFormat() {
        return "dd/MM/yyyy HH:mm";
    }

    public static String shortFormat() {
        return "dd/MM HH:mm";
    }

    public static String kitchenFormat() {
        return "HH:mm";
    }
}
