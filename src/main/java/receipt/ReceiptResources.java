/*
 * The package-private static field is read directly by ResourceUtils, so setContext must run
 * before any such read.
 */
package receipt;

import android.content.Context;

/**
 * Holds the context, in the app's language, that ResourceUtils reads resources from.
 */
public final class ReceiptResources {
    static Context context;

    private ReceiptResources() {
    }

    public static void setContext(Context localized) {
        context = localized;
    }
}
