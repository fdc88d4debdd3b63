package crash;

import android.app.Activity;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Default handler for uncaught exceptions: logs the crash with the screen it happened on, then
 * hands it on to the handler that was installed before the first CrashHandler (normally the
 * platform's, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final WeakReference<Activity> activity;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.activity = new WeakReference<>(activity);
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Every activity installs a new handler; chaining to an older CrashHandler would keep each
        // old activity reachable, so the original handler is carried over instead.
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Activity screen = activity.get();
        Timber.e(throwable, "Uncaught exception on %s in %s", thread.getName(),
                screen != null ? screen.getClass().getSimpleName() : "no screen");
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
