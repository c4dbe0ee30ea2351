/*
 * Keeps the disk cache, the Gson, the setting repository and the host session in final fields. The
 * ShopRepository interface declares nothing, so construction is all this class does.
 */
package shopdata;

import cache.DiskCache;
import com.google.gson.Gson;
import session.ServiceSession;
import setting.SettingRepository;
import shop.ShopRepository;

/**
 * ShopRepository in the disk cache, with the shop's settings and host session.
 */
public class ShopRepositoryImpl implements ShopRepository {
    private final DiskCache diskCache;
    private final Gson gson;
    private final SettingRepository settingRepository;
    private final ServiceSession serviceSession;

    public ShopRepositoryImpl(DiskCache diskCache, Gson gson, SettingRepository settingRepository, ServiceSession serviceSession) {
        this.diskCache = diskCache;
        this.gson = gson;
        this.settingRepository = settingRepository;
        this.serviceSession = serviceSession;
    }
}
