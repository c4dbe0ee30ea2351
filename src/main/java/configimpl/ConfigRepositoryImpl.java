/*
 * Holds the three sources a ConfigRepository draws on: the server service, the on-device cache and
 * the defaults. Each is given once at construction and never replaced, and nothing is read from
 * them here.
 */
package configimpl;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;
import config.ConfigDefaults;
import config.ConfigRepository;
import configcache.ConfigCache;

/**
 * ConfigRepository over the server, its cache and the defaults.
 */
public class ConfigRepositoryImpl implements ConfigRepository {
    private final ConfigService service;
    private final ConfigCache configCache;
    private final ConfigDefaults defaults;

    public ConfigRepositoryImpl(ConfigService service, ConfigCache configCache, ConfigDefaults defaults) {
        this.service = service;
        this.configCache = configCache;
        this.defaults = defaults;
    }
}
