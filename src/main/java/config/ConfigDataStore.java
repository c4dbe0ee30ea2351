/*
 * forceUpdateEnumConfigData fetches the enum config and stores it in preferences. fetch passes the
 * Hamster config reply through ResponseTransformer unchanged.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import com.ixtefen.android.ocha.framework.service.config.ConfigService;
import configstore.HamsterConfigDataStore;
import network.ResponseTransformer;
import rx.Observable;

/**
 * HamsterConfigDataStore over the server's config endpoints. The enum config is kept in the
 * "enum_config" preferences, replacing what they held.
 */
public class ConfigDataStore implements HamsterConfigDataStore {
    private final ConfigService service;
    private final Context context;

    public ConfigDataStore(ConfigService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public Observable<Boolean> forceUpdateEnumConfigData() {
        return ResponseTransformer.handleResponseObservable(service.getEnumConfig(new EnumConfigRequest()))
                .map(response -> {
                    // A failed reply returns false and leaves the stored preferences as they were.
                    if (!response.isSuccess()) {
                        return false;
                    }
                    // The editor applies clear before the puts, so keys missing from the new data
                    // are removed, and empty data leaves the preferences empty.
                    SharedPreferences.Editor editor = context.getSharedPreferences("enum_config", Context.MODE_PRIVATE).edit().clear();
                    response.data.forEach(editor::putString);
                    // commit writes synchronously and returns whether the write succeeded.
                    return editor.commit();
                });
    }

    @Override
    public Observable<ConfigResponse> fetch() {
        return ResponseTransformer.handleResponseObservable(service.getHamsterConfig(new HamsterConfigRequest()));
    }
}
