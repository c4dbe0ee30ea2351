package configdefault;

/**
 * The built-in default configuration.
 */
public interface ConfigRepository2 {
}
