/*
 * One group entry from a group-list reply, mapped by Gson from JSON keys to fields. Besides id and
 * name it carries int emotion, heartbeat and my_mood values, and string stress level, notification
 * type and type data. It also has an "emotions" string kept apart from the int "emotion" and a
 * list of members, each a GroupListDataData. Getters expose the values unchanged and there are no
 * setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GroupListData {
    public int getEmotion() {
        return emotion;
    }

    public String getEmotions() {
        return emotions;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public int getId() {
        return id;
    }

    public ArrayList<GroupListDataData> getMembers() {
        return members;
    }

    public int getMy_mood() {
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

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    /**
     * Held as an int, unlike the string "emotions" below. An absent key leaves 0, which getEmotion
     * cannot tell from a real 0.
     */
    @SerializedName("emotion")
    int emotion;

    @SerializedName("heartbeat")
    int heartbeat;

    @SerializedName("stress_level")
    String stress_level;

    @SerializedName("my_mood")
    int my_mood;

    @SerializedName("notification_type")
    String notification_type;

    @SerializedName("type_data")
    String type_data;

    @SerializedName("emotions")
    String emotions;

    @SerializedName("members")
    ArrayList<GroupListDataData> members;

    /**
     * The ten arguments follow the field declaration order, with members last.
     */
    public GroupListData(int id, String name, int emotion, int heartbeat, String stress_level, int my_mood, String notification_type, String type_data, String emotions, ArrayList<GroupListDataData> members) {
        this.id = id;
        this.name = name;
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.my_mood = my_mood;
        this.notification_type = notification_type;
        this.type_data = type_data;
        this.emotions = emotions;
        this.members = members;
    }
}
