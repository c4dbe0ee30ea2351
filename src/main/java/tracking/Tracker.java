package tracking;

/**
 * The app's event tracker, handed to OchaMobileApp by whoever starts tracking.
 */
public class Tracker {
}
