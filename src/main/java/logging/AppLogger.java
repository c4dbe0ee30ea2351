package logging;

import logger.Logger;

/**
 * The app's message log (logger.Logger), under the name OrderRepository calls.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void error(String message) {
        Logger.e(message);
    }
}
