package util;

import android.app.Activity;
import android.content.Context;

/**
 * Audio player support for one screen: it keeps the context, the activity and the screen name
 * ("dashboard") the player is attached to.
 */
public class AudioPlayerHelper {

    private final Context context;
    private final Activity activity;
    private final String screen;

    public AudioPlayerHelper(Context context, Activity activity, String screen) {
        this.context = context;
        this.activity = activity;
        this.screen = screen;
    }
}
