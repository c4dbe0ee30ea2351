package app.login.api;

/**
 * The login token kept on the device.
 */
public interface TokenStore {
}
