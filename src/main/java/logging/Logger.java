package logging;

import timber.log.Timber;

/**
 * The app's logging facade. Every call goes through Timber, so nothing is printed until a tree is
 * planted (AppController plants a DebugTree at start).
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Logs a message at debug level.
     */
    public static void log(String message) {
        Timber.d("%s", message);
    }

    /**
     * Logs a message under the given tag at debug level.
     */
    public static void log(String tag, String message) {
        Timber.tag(tag).d("%s", message);
    }

    /**
     * Logs a debug message.
     */
    public static void debug(String message) {
        Timber.d("%s", message);
    }

    /**
     * Logs an informational message.
     */
    public static void info(String message) {
        Timber.i("%s", message);
    }
}
