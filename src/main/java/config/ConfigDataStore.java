package config;

import android.content.Context;
import com.ixtefen.android.ocha.framework.service.config.ConfigService;
import configstore.HamsterConfigDataStore;

/**
 * HamsterConfigDataStore over the server's config endpoints.
 */
public class ConfigDataStore implements HamsterConfigDataStore {
    private final ConfigService service;
    private final Context context;

    public ConfigDataStore(ConfigService service, Context context) {
        this.service = service;
        this.context = context;
    }
}
