package config;

/**
 * The configuration used before the server's is known.
 */
public class ConfigDefaults {
}
