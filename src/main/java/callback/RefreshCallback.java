package callback;

/**
 * Implemented by the workspace screens that can reload their session lists, e.g. after a session
 * was joined or left.
 */
public interface RefreshCallback {

    /** Reloads the sessions shown. */
    void reloadSessions();
}
