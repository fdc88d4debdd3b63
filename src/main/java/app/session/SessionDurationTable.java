package app.session;

import com.td.upmood.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Labels of a session's duration unit. Keyed by the session's duration type (0 minutes, 1 hours,
 * 2 days); each entry holds the string resource for a duration of at most 1 (index 0) and for
 * more (index 1).
 */
public final class SessionDurationTable {

    public static final int TYPE_MINUTES = 0;
    public static final int TYPE_HOURS = 1;
    public static final int TYPE_DAYS = 2;

    public static final Map<Integer, List<Integer>> durationLabels;

    static {
        Map<Integer, List<Integer>> labels = new HashMap<>();
        labels.put(TYPE_MINUTES, Arrays.asList(R.string.min, R.string.mins));
        labels.put(TYPE_HOURS, Arrays.asList(R.string.hr, R.string.hrs));
        // No singular day label exists; "days" is used for both.
        labels.put(TYPE_DAYS, Arrays.asList(R.string.days, R.string.days));
        durationLabels = Collections.unmodifiableMap(labels);
    }

    private SessionDurationTable() {
    }
}
