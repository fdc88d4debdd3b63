package com.td.upmood.data.model;

import t7.JsonName;

/**
 * Privacy settings for a friend, mapped from "privacy_settings"; same shape as the group settings
 * class.
 */
public class GetUserConnectedFriendsDataDataPrivacy {

    @JsonName("emotion") String emotion;
    @JsonName("heartbeat") String heartbeat;
    @JsonName("stress_level") String stress_level;
    /**
     * Field myMood is filled from the JSON key "privacy", not "my_mood"; the getter name does not
     * match the key.
     */
    @JsonName("privacy") String myMood;
    @JsonName("moodstream") String moodStream;
    @JsonName("notification_type") String notification_type;
    @JsonName("type_data") String type_data;

    /**
     * moodStream is the last parameter, after type_data, unlike the field order.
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
