/*
 * Holds one member's privacy settings as six strings, each bound by Gson to the key in its
 * annotation. The constructor sets them all, and the getters only read them back.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserMemberDataPrivacy {

    @SerializedName("emotion")
    String emotion;
    @SerializedName("heartbeat")
    String heartbeat;
    @SerializedName("stress_level")
    String stress_level;
    /**
     * Read from the "privacy" key. getMyMood and getPrivacy both return this one field, so the two
     * can never disagree.
     */
    @SerializedName("privacy")
    String privacy;
    @SerializedName("notification_type")
    String notification_type;
    @SerializedName("type_data")
    String type_data;

    public SearchUserMemberDataPrivacy(String emotion, String heartbeat, String stress_level, String privacy, String notification_type, String type_data) {
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.privacy = privacy;
        this.notification_type = notification_type;
        this.type_data = type_data;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getMyMood() {
        return privacy;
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

}
