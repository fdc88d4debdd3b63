/*
 * Maps a mood to a drawable case-insensitively: normal and moderate share one icon, severe and
 * high another, and unknown moods get the inactive heart.
 */
package app.listener;

import com.td.upmood.R;

public class MoodIconMapper {
    public static int iconForMood(String mood) {
        switch (mood.toLowerCase()) {
            case "normal":
            case "moderate": return R.drawable.ic_moderate;
            case "low": return R.drawable.ic_low;
            case "mild": return R.drawable.ic_mild;
            case "severe":
            case "high": return R.drawable.ic_severe;
            default: return R.drawable.ic_heart_inactive;
        }
    }
}
