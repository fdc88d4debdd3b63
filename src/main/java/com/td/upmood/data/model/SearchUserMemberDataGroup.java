/*
 * Holds one member's sharing settings as six strings that Gson reads from or writes to the keys
 * named in the annotations. The constructor sets every value, and the getters only read them back,
 * since no setter is declared.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserMemberDataGroup {

    @SerializedName("emotion")
    String emotion;
    @SerializedName("heartbeat")
    String heartbeat;
    @SerializedName("stress_level")
    String stress_level;
    /**
     * Gson fills this field from the "my_mood" key, so getMyMood and getPrivacy both return that
     * same value.
     */
    @SerializedName("my_mood")
    String privacy;
    @SerializedName("notification_type")
    String notification_type;
    @SerializedName("type_data")
    String type_data;

    public SearchUserMemberDataGroup(String emotion, String heartbeat, String stress_level, String privacy, String notification_type, String type_data) {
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
