/*
 * The privacy_settings block of a friend entry, holding one String per setting key, with getters
 * only.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserConnectedFriendsDataDataPrivacy {

    @SerializedName("emotion") String emotion;
    @SerializedName("heartbeat") String heartbeat;
    @SerializedName("stress_level") String stress_level;
    /**
     * The JSON key here is "privacy", not "my_mood", so getMyMood returns the privacy value;
     * renaming the field leaves parsing unchanged, but editing the annotation stops it being
     * filled.
     */
    @SerializedName("privacy") String myMood;
    @SerializedName("moodstream") String moodStream;
    @SerializedName("notification_type") String notification_type;
    @SerializedName("type_data") String type_data;

    /**
     * As in the group settings class, moodStream is the last constructor argument, not the fifth.
     */
    public GetUserConnectedFriendsDataDataPrivacy(String emotion, String heartbeat,String stress_level,  String myMood,
                                                  String notification_type, String type_data, String moodStream) {
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.myMood = myMood;
        this.moodStream = moodStream;
        this.notification_type = notification_type;
        this.type_data = type_data;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getMyMood() {
        return myMood;
    }

    public String getMoodStream() {
        return moodStream;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getType_data() {
        return type_data;
    }
}
