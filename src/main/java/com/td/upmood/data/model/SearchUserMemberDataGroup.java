package com.td.upmood.data.model;

import json.JsonKey;

/**
 * Holds per-member sharing flags as strings, exactly as they arrive from JSON; nothing here parses
 * or checks them.
 */
public class SearchUserMemberDataGroup {

    @JsonKey("emotion")
    String emotion;
    @JsonKey("heartbeat")
    String heartbeat;
    @JsonKey("stress_level")
    String stress_level;
    /**
     * The field is named privacy but is bound to the "my_mood" key, so getMyMood and getPrivacy
     * both return this same value.
     */
    @JsonKey("my_mood")
    String privacy;
    @JsonKey("notification_type")
    String notification_type;
    @JsonKey("type_data")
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
