/*
 * Stores the context, the shop id and the chain key passed to its constructor in final fields; the
 * class has no method that reads them.
 */
package session;

import android.content.Context;

/**
 * Session-graph module: the logged-in shop and its chain key, with the context they belong to.
 */
public class DateUtil {
    private final Context context;
    private final String shopId;
    private final String chainKey;

    public DateUtil(Context context, String shopId, String chainKey) {
        this.context = context;
        this.shopId = shopId;
        this.chainKey = chainKey;
    }
}
