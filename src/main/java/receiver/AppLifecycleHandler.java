package receiver;

/**
 * Tracks whether the app is in the foreground.
 */
public class AppLifecycleHandler {
}
