package overlay;

/**
 * Told when the watch reports that it has been switched off, so the screen can show it as off.
 */
public interface OverlayListener {

    void onWatchPowerOff();
}
