package va;

/**
 * Implemented by the group activities that host the group privacy and notification settings
 * screens; those screens hand their choices back through it.
 */
public interface FragmentCallback {

    void setNotificationEmotions(String emotions);

    void setPrivacySettings(String myMood, String currentEmotion, String heartRate, String stressLevel, String moodStream);
}
