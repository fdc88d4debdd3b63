package record;

/**
 * Receives the results of storing mood records (see app.home.HomeView for the calls the presenter makes).
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface RecordCallback {
}
