/*
 * One instance is built through from, which switches to the application context, reads the
 * installed version code from the package manager and opens the private "updater" preferences.
 * Updater reads both codes from it. latestVersionCode falls back to the installed code, so with
 * nothing announced the two are equal. A package missing from the package manager is rethrown as
 * an unchecked IllegalStateException, so from never returns null.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * What the updater knows about the app: the installed package and version code, and the newest
 * version code announced to it (kept in its preferences under "latest_version_code").
 */
public final class ConfigProvider {
    final Context context;
    final long installedVersionCode;
    private final SharedPreferences preferences;

    private ConfigProvider(Context context, long installedVersionCode) {
        this.context = context;
        this.installedVersionCode = installedVersionCode;
        this.preferences = context.getSharedPreferences("updater", Context.MODE_PRIVATE);
    }

    public static ConfigProvider from(Context context) {
        Context app = context.getApplicationContext();
        try {
            return new ConfigProvider(app, app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    long latestVersionCode() {
        return preferences.getLong("latest_version_code", installedVersionCode);
    }
}
