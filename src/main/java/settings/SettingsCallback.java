package settings;

/**
 * Receives the results of updating the user's device settings.
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface SettingsCallback {
}
