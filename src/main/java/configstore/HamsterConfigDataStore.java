package configstore;

/**
 * The configuration store of the app's logging.
 */
public interface HamsterConfigDataStore {
}
