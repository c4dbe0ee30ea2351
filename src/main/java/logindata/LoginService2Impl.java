/*
 * Implements LoginService2 by keeping the LoginService it is given in a final field for its whole
 * lifetime.
 */
package logindata;

import app.login.api.LoginService2;
import com.ixtefen.android.ocha.framework.service.login.LoginService;

/**
 * LoginService2 over the server's login endpoints.
 */
public class LoginService2Impl implements LoginService2 {
    private final LoginService loginService;

    public LoginService2Impl(LoginService loginService) {
        this.loginService = loginService;
    }
}
