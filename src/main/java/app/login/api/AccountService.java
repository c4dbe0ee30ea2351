package app.login.api;

/**
 * Account calls of the login flow (the app version check among them).
 */
public interface AccountService {
}
