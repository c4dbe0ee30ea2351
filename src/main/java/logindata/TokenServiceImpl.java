/*
 * Implements TokenService by holding the LoginService passed to its constructor, kept in a final
 * field for its lifetime.
 */
package logindata;

import app.login.api.TokenService;
import com.ixtefen.android.ocha.framework.service.login.LoginService;

/**
 * TokenService over the server's login endpoints.
 */
public class TokenServiceImpl implements TokenService {
    private final LoginService loginService;

    public TokenServiceImpl(LoginService loginService) {
        this.loginService = loginService;
    }
}
