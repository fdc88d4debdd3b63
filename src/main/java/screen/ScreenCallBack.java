package screen;

/**
 * Receives screen-level events of the dashboard (pages, dialogs).
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface ScreenCallBack {
}
