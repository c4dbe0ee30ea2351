/*
 * Holds the application context, set by init, and the sync state. The volatile state field lets
 * every thread see the latest setSyncState value.
 */
package core;

import android.content.Context;

/**
 * The app-wide data sync state: 0 when idle, 1 while a sync runs.
 */
public final class SyncManager {
    private static Context context;
    private static volatile int syncState;

    private SyncManager() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setSyncState(int state) {
        syncState = state;
    }
}
