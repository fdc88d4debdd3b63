package app.listener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Removes artefacts from a window of beat-to-beat intervals before the heart-rate or HRV analysis.
 * An interval is kept when it lies in the physiological range (300..2000 ms) and within 20% of the
 * window's median. The sum of the kept intervals, in milliseconds, is available afterwards from
 * {@link #keptSumMillis()}, so the caller can check whether enough signal survived.
 */
public final class ListFilter {

    /** Raw watch samples are in 4 ms units. */
    private static final int RAW_UNIT_MS = 4;
    private static final float MIN_INTERVAL_MS = 300f;
    private static final float MAX_INTERVAL_MS = 2000f;
    private static final float MAX_DEVIATION = 0.2f;

    private static int keptSumMillis;

    private ListFilter() {
    }

    /**
     * @param intervals the window, left unchanged
     * @param raw true when the values are raw samples (4 ms units), false when already in ms
     * @return a new list with the kept values, in their original order and units
     */
    public static ArrayList<Float> filter(ArrayList<Float> intervals, boolean raw) {
        ArrayList<Float> kept = new ArrayList<>();
        int sum = 0;
        if (intervals != null && !intervals.isEmpty()) {
            float scale = raw ? RAW_UNIT_MS : 1f;
            ArrayList<Float> sorted = new ArrayList<>(intervals);
            sorted.removeAll(Collections.singleton(null));
            Collections.sort(sorted);
            int middle = sorted.size() / 2;
            float median = sorted.isEmpty() ? 0f : sorted.size() % 2 == 0
                    ? (sorted.get(middle - 1) + sorted.get(middle)) / 2f * scale
                    : sorted.get(middle) * scale;
            for (Float value : intervals) {
                if (value == null) {
                    continue;
                }
                float ms = value * scale;
                if (ms < MIN_INTERVAL_MS || ms > MAX_INTERVAL_MS) {
                    continue;
                }
                if (Math.abs(ms - median) > median * MAX_DEVIATION) {
                    continue;
                }
                kept.add(value);
                sum += Math.round(ms);
            }
        }
        keptSumMillis = sum;
        return kept;
    }

    /**
     * Sum in milliseconds of the intervals the last {@link #filter} call kept.
     */
    public static int keptSumMillis() {
        return keptSumMillis;
    }
}
