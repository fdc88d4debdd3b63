package emotion;

/**
 * Receives the emotion and stress results of the mood analysis on the dashboard.
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface EmotionCallback {
}
