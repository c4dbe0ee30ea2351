/*
 * Holds its collaborators, all given at construction: the helper for server calls, the event bus,
 * the disk cache, a Gson instance and the local store. No other state is kept, and the constructor
 * only stores the references.
 */
package dualscreenimpl;

import cache.DiskCache;
import com.google.gson.Gson;
import dualscreen.DualScreenHelper;
import dualscreen.DualScreenManager;
import eventbus.EventBus;
import localstore.LocalStore;

/**
 * DualScreenManager: the second screen's content, from the server and the device.
 */
public class DualScreenManagerImpl implements DualScreenManager {
    private final DualScreenHelper helper;
    private final EventBus eventBus;
    private final DiskCache diskCache;
    private final Gson gson;
    private final LocalStore localStore;

    public DualScreenManagerImpl(DualScreenHelper helper, EventBus eventBus, DiskCache diskCache, Gson gson, LocalStore localStore) {
        this.helper = helper;
        this.eventBus = eventBus;
        this.diskCache = diskCache;
        this.gson = gson;
        this.localStore = localStore;
    }
}
