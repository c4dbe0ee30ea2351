/*
 * Implements LoginCache over a DiskCache and a Gson instance. It also keeps an AccountService
 * reference, all three of which are injected through the constructor and stored unchanged.
 */
package logindata;

import app.login.api.AccountService;
import app.login.api.LoginCache;
import cache.DiskCache;
import com.google.gson.Gson;

/**
 * LoginCache in the disk cache, as JSON.
 */
public class LoginCacheImpl implements LoginCache {
    private final DiskCache diskCache;
    private final Gson gson;
    private final AccountService accountService;

    public LoginCacheImpl(DiskCache diskCache, Gson gson, AccountService accountService) {
        this.diskCache = diskCache;
        this.gson = gson;
        this.accountService = accountService;
    }
}
