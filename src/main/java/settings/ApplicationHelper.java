/*
 * Lazily created singleton: the first getInstance call fixes the Application, and later calls
 * return that instance and ignore their argument. synchronized stops two threads from each
 * creating one.
 */
package settings;

import android.app.Application;

/**
 * The app's settings helper, one per process.
 */
public final class ApplicationHelper {
    private static ApplicationHelper instance;
    private final Application application;

    private ApplicationHelper(Application application) {
        this.application = application;
    }

    public static synchronized ApplicationHelper getInstance(Application application) {
        if (instance == null) {
            instance = new ApplicationHelper(application);
        }
        return instance;
    }
}
