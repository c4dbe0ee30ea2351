/*
 * Stores each id with apply, which updates the in-memory preferences at once and writes them to
 * disk in the background, so the call does not block.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the logged-in shop and device ids in the app's default preferences.
 */
public final class QuantityFormatter {
    /**
     * Keys in the default preferences; anything reading these ids must use the same strings and
     * getLong.
     */
    private static final String KEY_SHOP_ID = "shop_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private QuantityFormatter() {
    }

    public static void saveShopId(Context context, long shopId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_SHOP_ID, shopId).apply();
    }

    public static void saveDeviceId(Context context, long deviceId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_DEVICE_ID, deviceId).apply();
    }
}
