package com.td.upmood.data.model;

import t7.c_2;

/**
 * Record for search results; heartbeat_count is an int here, unlike in the list record model.
 */
public class GroupSearchDataDataData {
    @c_2("heartbeat_count")
    int heartbeat_count;

    @c_2("stress_level")
    String stress_level;

    @c_2("filepath")
    String filepath;

    @c_2("ppi")
    String ppi;

    @c_2("type")
    String type;

    @c_2("emotion_value")
    String emotion_value;
    @c_2("emotion_set")
    String emotion_set;

    /**
     * Field is capitalised while its getter and JSON key are not.
     */
    @c_2("emotion_level")
    String Emotion_level;

    @c_2("longitude")
    String longitude;

    @c_2("latitude")
    String latitude;


    public int getHeartbeat_count() {
        return heartbeat_count;
    }


    public String getStress_level() {
        return stress_level;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getPpi() {
        return ppi;
    }

    public String getType() {
        return type;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public String getEmotion_set() {
        return emotion_set;
    }

    public String getEmotion_level() {
        return Emotion_level;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Values must be passed in this parameter order; longitude comes before latitude.
     */
    public GroupSearchDataDataData(int heartbeat_count, String stress_level, String filepath, String ppi, String type, String emotion_value, String emotion_set, String emotion_level, String longitude, String latitude){
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
        this.filepath = filepath;
        this.ppi = ppi;
        this.type = type;
        this.emotion_value = emotion_value;
        this.emotion_set = emotion_set;
        this.Emotion_level = emotion_level;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
