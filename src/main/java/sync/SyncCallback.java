package sync;

/**
 * Told when the screen must close, for example after its data work has ended. Implementations may
 * be called from a background thread.
 */
public interface SyncCallback {

    void onActivityFinishing();
}
