package app.login.api;

/**
 * The login data kept on the device.
 */
public interface LoginCache {
}
