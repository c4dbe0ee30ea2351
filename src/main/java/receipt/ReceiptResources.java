package receipt;

import android.content.Context;

/**
 * Holds the context, in the app's language, that receipts read their strings from.
 */
public final class ReceiptResources {
    private static Context context;

    private ReceiptResources() {
    }

    public static void setContext(Context localized) {
        context = localized;
    }
}
