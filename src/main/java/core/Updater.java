/*
 * Static entry point over a ConfigProvider, which setConfig must supply first, because hasUpdate
 * and update both read it. hasUpdate compares the announced and installed version codes. update
 * opens the market page for the app's own package.
 */
package core;

import android.content.Intent;
import android.net.Uri;

/**
 * The app's self-update: an update is due when a newer version than the installed one has been
 * announced, and updating opens the app's store page.
 */
public final class Updater {
    private static ConfigProvider config;

    private Updater() {
    }

    public static void setConfig(ConfigProvider provider) {
        config = provider;
    }

    public static boolean hasUpdate() {
        // Example: announced 42 and installed 40 gives true. With nothing announced, the
        // preference default makes the two equal, so the result is false.
        return config.latestVersionCode() > config.installedVersionCode;
    }

    /** force: the update is required, not offered. Either way the store page is opened. */
    public static void update(boolean force) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + config.context.getPackageName()));
        // NEW_TASK is needed because the provider's context is the application context, not an
        // Activity.
        config.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
