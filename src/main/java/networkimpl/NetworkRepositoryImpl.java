/*
 * Holds the cart store, the setting store, the event bus and the Gson passed to its constructor.
 * NetworkRepository declares no methods, so keeping these references is all the class does.
 */
package networkimpl;

import com.google.gson.Gson;
import datastore.CartDataStore;
import eventbus.EventBus;
import network.NetworkRepository;
import settingstore.SettingStore;

/**
 * NetworkRepository over the cart data, the settings, the event bus and Gson.
 */
public class NetworkRepositoryImpl implements NetworkRepository {
    private final CartDataStore cartDataStore;
    private final SettingStore settingStore;
    private final EventBus eventBus;
    private final Gson gson;

    public NetworkRepositoryImpl(CartDataStore cartDataStore, SettingStore settingStore, EventBus eventBus, Gson gson) {
        this.cartDataStore = cartDataStore;
        this.settingStore = settingStore;
        this.eventBus = eventBus;
        this.gson = gson;
    }
}
