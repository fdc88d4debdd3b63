/*
 * Carries the "data" object of a ManagePrivacy response as eight strings, each bound to a
 * snake_case JSON key. Every value, including user_id, is kept as text, so callers parse numbers
 * or flags themselves.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ManagePrivacyData {
    @SerializedName("privacy")
    String privacy;
    /**
     * "emotion" is a separate JSON key from "emotions" below; each key fills only its own field.
     */
    @SerializedName("emotion")
    String emotion;
    @SerializedName("heartbeat")
    String heartbeat;
    @SerializedName("stress_level")
    String stress_level;
    @SerializedName("notification_type")
    String notification_type;
    @SerializedName("emotions")
    String emotions;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("type_data")
    String type_data;

    /**
     * Arguments follow declaration order. Because all eight are Strings, swapping two still
     * compiles and silently stores values in the wrong fields.
     */
    public ManagePrivacyData(String privacy, String emotion, String heartbeat, String stress_level, String notification_type, String emotions, String user_id, String type_data) {
        this.privacy = privacy;
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.notification_type = notification_type;
        this.emotions = emotions;
        this.user_id = user_id;
        this.type_data = type_data;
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

    public String getNotification_type() {
        return notification_type;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType_data() {
        return type_data;
    }

    public String getUser_id() {
        return user_id;
    }
}
