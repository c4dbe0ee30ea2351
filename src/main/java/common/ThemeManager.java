/*
 * The setters overwrite static fields; the theme starts empty and the mode starts at 0.
 */
package common;

/**
 * The app's theme: its name (the market's) and its mode.
 */
public final class ThemeManager {
    private static String theme = "";
    private static int mode;

    private ThemeManager() {
    }

    public static void setTheme(String name) {
        theme = name;
    }

    public static void setMode(int themeMode) {
        mode = themeMode;
    }
}
