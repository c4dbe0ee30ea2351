package config;

/**
 * The server's configuration, with a cache and defaults.
 */
public interface ConfigRepository {
}
