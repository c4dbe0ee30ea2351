/*
 * Implements ApplicationRepository by keeping the Application passed in; it declares no methods of
 * its own.
 */
package applicationimpl;

import android.app.Application;
import application.ApplicationRepository;

/**
 * ApplicationRepository in the app's own storage.
 */
public class ApplicationRepositoryImpl implements ApplicationRepository {
    private final Application application;

    public ApplicationRepositoryImpl(Application application) {
        this.application = application;
    }
}
