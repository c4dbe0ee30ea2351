package config;

/**
 * Configuration calls to the server.
 */
public interface ConfigHelper {
}
