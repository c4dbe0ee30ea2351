/*
 * Keeps the ConfigService it is built with for later server calls; it holds no other state and
 * does nothing at construction.
 */
package configimpl;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;
import config.ConfigHelper;

/**
 * ConfigHelper over the server's config endpoints.
 */
public class ConfigHelperImpl implements ConfigHelper {
    private final ConfigService service;

    public ConfigHelperImpl(ConfigService service) {
        this.service = service;
    }
}
