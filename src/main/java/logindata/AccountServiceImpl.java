/*
 * Implements AccountService by holding the VersionCheckService passed in. That service is set once
 * in the constructor and kept for the object's lifetime.
 */
package logindata;

import app.login.api.AccountService;
import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;

/**
 * AccountService over the server's version-check endpoints.
 */
public class AccountServiceImpl implements AccountService {
    private final VersionCheckService versionCheckService;

    public AccountServiceImpl(VersionCheckService versionCheckService) {
        this.versionCheckService = versionCheckService;
    }
}
