package listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener telling a single tap from a double tap. A first tap waits
 * {@link #DOUBLE_CLICK_DELAY} ms: a second tap within that time reports {@link #onDoubleClick}
 * only; otherwise {@link #onSingleClick} runs when the time is up.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    public static final long DOUBLE_CLICK_DELAY = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingleClick;

    @Override
    public void onClick(final View view) {
        if (pendingSingleClick != null) {
            handler.removeCallbacks(pendingSingleClick);
            pendingSingleClick = null;
            onDoubleClick(view);
            return;
        }
        pendingSingleClick = new Runnable() {
            @Override
            public void run() {
                pendingSingleClick = null;
                onSingleClick(view);
            }
        };
        handler.postDelayed(pendingSingleClick, DOUBLE_CLICK_DELAY);
    }

    public abstract void onSingleClick(View view);

    public abstract void onDoubleClick(View view);
}
