package events;

/**
 * Receives dashboard events from the tab screens.
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface DashboardListener {
}
