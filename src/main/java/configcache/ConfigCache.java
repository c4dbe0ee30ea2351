package configcache;

/**
 * The configuration kept on the device.
 */
public class ConfigCache {
}
