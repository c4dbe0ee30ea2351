package configstore;

import config.ConfigResponse;
import rx.Observable;

/**
 * The configuration store: the app's logging config, and the enum config kept on the device.
 */
public interface HamsterConfigDataStore {
    /** Fetches the enum config from the server and keeps it; true when it was kept. */
    Observable<Boolean> forceUpdateEnumConfigData();

    /** The logging config as the server has it. */
    Observable<ConfigResponse> fetch();
}
