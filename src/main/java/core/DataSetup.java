/*
 * Holds one process-wide context set by init. init keeps the application context, so passing an
 * Activity does not keep that Activity alive.
 */
package core;

import android.content.Context;

/**
 * The app's data set-up: the context that local data stores are opened with.
 */
public final class DataSetup {
    private static Context context;

    private DataSetup() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
