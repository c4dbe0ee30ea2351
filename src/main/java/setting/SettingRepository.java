/*
 * Keeps the SettingService passed to its constructor in a final field set once; nothing else is
 * defined.
 */
package setting;

import com.ixtefen.android.ocha.framework.service.setting.SettingService;

/**
 * The shop's settings, from the server.
 */
public class SettingRepository {
    private final SettingService service;

    public SettingRepository(SettingService service) {
        this.service = service;
    }
}
