/*
 * Keeps a user's setting flags as strings that Gson binds to JSON keys, with plain getters and
 * setters plus two shortcuts. setPrivate and setPublic each write the same five flags at once, to
 * "0" and "1" respectively. Both leave autoReconnect, notification_type, emotions, privacyType and
 * type_data as they were.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SettingsLogin {

    @SerializedName("heartbeat")
    String heartbeat;
    @SerializedName("emotion")
    String emotion;
    @SerializedName("privacy")
    String privacy;
    @SerializedName("stress_level")
    String stress_level;
    @SerializedName("auto_reconnect")
    String autoReconnect;
    @SerializedName("moodstream")
    String moodStream;
    @SerializedName("notification_type")
    String notification_type;
    @SerializedName("emotions")
    String emotions;
    /**
     * The only numeric field; a missing "privacy_type" key leaves it at 0.
     */
    @SerializedName("privacy_type")
    int privacyType;
    @SerializedName("type_data")
    String type_data;

    public String getAutoReconnect() {
        return autoReconnect;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEmotions() {
        return emotions;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getMoodStream() {
        return moodStream;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getPrivacy() {
        return privacy;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType_data() {
        return type_data;
    }

    public void setAutoReconnect(String autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEmotions(String emotions) {
        this.emotions = emotions;
    }

    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setMoodStream(String moodStream) {
        this.moodStream = moodStream;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    /**
     * Calls five setters with "0", so afterwards getHeartbeat, getEmotion, getPrivacy,
     * getStress_level and getMoodStream all return "0". privacyType is untouched, so any caller
     * that relies on it must set it separately.
     */
    public void setPrivate() {
        setHeartbeat("0");
        setEmotion("0");
        setPrivacy("0");
        setStress_level("0");
        setMoodStream("0");
    }

    /**
     * Mirrors setPrivate with "1". Calling setPrivate and then setPublic leaves all five flags at
     * "1", because the last call wins.
     */
    public void setPublic() {
        setHeartbeat("1");
        setEmotion("1");
        setPrivacy("1");
        setStress_level("1");
        setMoodStream("1");
    }

    public void setStress_level(String stress_level) {
        this.stress_level = stress_level;
    }

    public void setType_data(String type_data) {
        this.type_data = type_data;
    }

}
