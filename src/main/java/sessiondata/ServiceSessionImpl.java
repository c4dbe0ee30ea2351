/*
 * Keeps the host adapter, the disk cache and the Gson in final fields. The constructor takes three
 * further Object arguments and stores none of them, so whatever is passed there is dropped.
 */
package sessiondata;

import com.google.gson.Gson;

import cache.DiskCache;
import session.ServiceSession;
import shophost.ShopHostAdapter;

/**
 * ServiceSession over the host device info, the disk cache and Gson. The module passes null for
 * the last three arguments, whose types its callers do not tell.
 */
public class ServiceSessionImpl implements ServiceSession {
    private final ShopHostAdapter shopHostAdapter;
    private final DiskCache diskCache;
    private final Gson gson;

    public ServiceSessionImpl(ShopHostAdapter shopHostAdapter, DiskCache diskCache, Gson gson,
                              Object first, Object second, Object third) {
        this.shopHostAdapter = shopHostAdapter;
        this.diskCache = diskCache;
        this.gson = gson;
    }
}
