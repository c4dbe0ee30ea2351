/*
 * Holds one process-wide language code in a volatile field, so every thread reads the most recent
 * setLanguage value.
 */
package core;

/**
 * The language the app currently shows, for code that formats text outside a Context.
 */
public final class LocaleSetup {
    private static volatile String language = "";

    private LocaleSetup() {
    }

    public static void setLanguage(String lang) {
        language = lang;
    }
}
