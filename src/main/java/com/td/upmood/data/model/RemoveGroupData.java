/*
 * Holds one group record from a JSON reply: a user_id, the group's own id and name, emotion,
 * heartbeat, stress level and my_mood values, a notification type with its type_data, and emotions
 * and members as raw strings. Fields are set only by the constructor or by Gson and read through
 * getters; nothing is derived.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


// remove group
public class RemoveGroupData {
    @SerializedName("user_id")
    int user_id;
    @SerializedName("name")
    String name;
    @SerializedName("emotion")
    String emotion;
    @SerializedName("heartbeat")
    String heartbeat;
    @SerializedName("stress_level")
    String stress_level;
    @SerializedName("my_mood")
    String my_mood;
    @SerializedName("notification_type")
    String notification_type;
    @SerializedName("type_data")
    String type_data;
    /**
     * emotions and members are single Strings, not lists; if the server sends a JSON array or
     * object here, Gson fails rather than converting it.
     */
    @SerializedName("emotions")
    String emotions;
    @SerializedName("members")
    String members;
    @SerializedName("created_at")
    String created_at;
    /**
     * The record's own id is separate from user_id; both are ints, so a missing key reads as 0.
     */
    @SerializedName("id")
    int id;

    /**
     * Arguments follow field order, from user_id first to id last; the ten Strings between them
     * share one type, so swapping two compiles silently.
     */
    public RemoveGroupData(int user_id, String name, String emotion, String heartbeat, String stress_level, String my_mood, String notification_type, String type_data, String emotions, String members, String created_at, int id) {
        this.user_id = user_id;
        this.name = name;
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.my_mood = my_mood;
        this.notification_type = notification_type;
        this.type_data = type_data;
        this.emotions = emotions;
        this.members = members;
        this.created_at = created_at;
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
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

    public int getId() {
        return id;
    }

    public String getMembers() {
        return members;
    }

    public String getMy_mood() {
        return my_mood;
    }

    public String getName() {
        return name;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType_data() {
        return type_data;
    }

    public int getUser_id() {
        return user_id;
    }
}
