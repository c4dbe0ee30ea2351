/*
 * Static helpers that take the device id of the current AppSession login, or 0 when there is no
 * login, and build strings from it for receipts and point payments.
 */
package util;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.AppSession;

/**
 * Receipt numbers of new payments and the body of a point payment.
 */
public final class ReceiptUtil {
    private ReceiptUtil() {
    }

    /** The device id and the time to the millisecond, e.g. 7-240105093012345. */
    public static String newReceiptNumber() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. The
        // pattern gives 15 digits, from a two-digit year down to milliseconds, in the device's
        // default time zone.
        return deviceId() + "-" + new SimpleDateFormat("yyMMddHHmmssSSS", Locale.US).format(new Date(Clock.getCurrentTimeMillis()));
    }

    /** The device's running number, e.g. 7-000042; empty when the shop does not use it. */
    public static String newReceiptNumberV2(int nextOrder, boolean isV2) {
        // %06d pads to at least six digits but never cuts, e.g. 1234567 stays 1234567.
        return isV2 ? String.format(Locale.US, "%d-%06d", deviceId(), nextOrder) : "";
    }

    public static String buildPointPaymentBody(BigDecimal money, long pointAmount) {
        JsonObject body = new JsonObject();
        body.addProperty("money", money);
        body.addProperty("points", pointAmount);
        return body.toString();
    }

    private static long deviceId() {
        // getLogin is read twice; with no login the id is 0.
        return AppSession.getLogin() == null ? 0 : AppSession.getLogin().deviceId;
    }
}
