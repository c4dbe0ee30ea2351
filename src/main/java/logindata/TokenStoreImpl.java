/*
 * Implements TokenStore over a DiskCache and a Gson instance, plus a PostExecutionThread. All
 * three are taken through the constructor and kept in final fields for the store's lifetime.
 */
package logindata;

import app.login.api.TokenStore;
import cache.DiskCache;
import com.google.gson.Gson;
import executor.PostExecutionThread;

/**
 * TokenStore in the disk cache, as JSON.
 */
public class TokenStoreImpl implements TokenStore {
    private final DiskCache diskCache;
    private final Gson gson;
    private final PostExecutionThread postExecutionThread;

    public TokenStoreImpl(DiskCache diskCache, Gson gson, PostExecutionThread postExecutionThread) {
        this.diskCache = diskCache;
        this.gson = gson;
        this.postExecutionThread = postExecutionThread;
    }
}
