package app.login.api;

/**
 * Login-token calls to the server.
 */
public interface TokenService {
}
