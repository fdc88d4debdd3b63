/*
 * Package-private holder for privacy-related settings as Gson maps them from JSON: emotion,
 * heartbeat, stress level, privacy, notification type, type data and emotions, all kept as
 * strings. It has the same keys and shape as GroupSearchDataDataDataGroup, so the same JSON object
 * parses into either. Values are only read through getters once set.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

class GroupSearchDataDataDataPrivacy {
    @SerializedName("emotion")
    String emotion;

    @SerializedName("heartbeat")
    String heartbeat;

    @SerializedName("stress_level")
    String stress_level;

    @SerializedName("privacy")
    String privacy;

    @SerializedName("notification_type")
    String notification_type;

    @SerializedName("type_data")
    String type_data;

    @SerializedName("emotions")
    String emotions;


    public String getEmotion() {
        return emotion;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getType_data() {
        return type_data;
    }

    public String getEmotions() {
        return emotions;
    }

    /**
     * Arguments follow the field order, from emotion through emotions.
     */
    public GroupSearchDataDataDataPrivacy(String emotion, String heartbeat, String stress_level, String privacy, String notification_type, String type_data, String emotions){
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.privacy = privacy;
        this.notification_type = notification_type;
        this.type_data = type_data;
        this.emotions = emotions;
    }
}
