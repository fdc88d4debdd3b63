package com.td.upmood.data.model;

import java.util.ArrayList;

import t7.c_2;

/**
 * One group entry in a list: id, name, mood and heartbeat values, settings strings and members.
 */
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

    @c_2("id")
    int id;

    @c_2("name")
    String name;

    /**
     * Numeric here, while the matching keys in the search models are strings.
     */
    @c_2("emotion")
    int emotion;

    @c_2("heartbeat")
    int heartbeat;

    @c_2("stress_level")
    String stress_level;

    @c_2("my_mood")
    int my_mood;

    @c_2("notification_type")
    String notification_type;

    @c_2("type_data")
    String type_data;

    @c_2("emotions")
    String emotions;

    /**
     * Member entries, each with its own record.
     */
    @c_2("members")
    ArrayList<GroupListDataData> members;

    /**
     * Arguments are assigned in the same order the fields are declared.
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
