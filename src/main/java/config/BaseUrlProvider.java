/*
 * The URL starts empty. init keeps the current value when the property is unset, so calling init
 * after setBaseUrl replaces it only if the property exists.
 */
package config;

import android.content.Context;

/**
 * The base URL of the app's server. It is a setting: the system property "ocha.base_url", read
 * at init, points it at a server; setBaseUrl changes it later.
 */
public final class BaseUrlProvider {
    public static final String PROPERTY = "ocha.base_url";
    private static String baseUrl = "";

    private BaseUrlProvider() {
    }

    public static void init(Context context) {
        baseUrl = System.getProperty(PROPERTY, baseUrl);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
