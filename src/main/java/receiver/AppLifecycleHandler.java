package receiver;

/**
 * The app's lifecycle handler: made at start, injected by the app graph and kept by
 * ResponseTransformer.
 */
public class AppLifecycleHandler {
}
