/*
 * Implements SyncRepository with a DiskCache and a Gson instance, both injected through the
 * constructor and stored in final fields.
 */
package logindata;

import cache.DiskCache;
import com.google.gson.Gson;
import sync.SyncRepository;

/**
 * SyncRepository in the disk cache, as JSON.
 */
public class SyncRepositoryImpl implements SyncRepository {
    private final DiskCache diskCache;
    private final Gson gson;

    public SyncRepositoryImpl(DiskCache diskCache, Gson gson) {
        this.diskCache = diskCache;
        this.gson = gson;
    }
}
