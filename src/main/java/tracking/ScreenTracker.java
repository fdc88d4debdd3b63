package tracking;

import logging.Logger;

/**
 * Records which dashboard screen is in front, in the logs.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    /**
     * Reports the screen now in front; null when the page has no screen name.
     */
    public static void setCurrentScreen(String screenName) {
        Logger.log("current screen " + screenName);
    }
}
