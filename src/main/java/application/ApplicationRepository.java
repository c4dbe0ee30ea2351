package application;

/**
 * The app's own settings.
 */
public interface ApplicationRepository {
}
