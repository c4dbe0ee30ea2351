package app.login.api;

/**
 * Login calls to the server.
 */
public interface LoginService2 {
}
