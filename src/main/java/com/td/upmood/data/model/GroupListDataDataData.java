/*
 * One reading attached to a group member, mapped by Gson from JSON keys: heartbeat count, stress
 * level, a file path, ppi, a type, three emotion values, and longitude and latitude. Every value
 * is held as a String, including heartbeat_count and the coordinates, so any arithmetic needs the
 * caller to parse them first. Getters return the stored strings unchanged.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupListDataDataData {
    @SerializedName("heartbeat_count")
    String heartbeat_count;

    @SerializedName("stress_level")
    String stress_level;

    @SerializedName("filepath")
    String filepath;

    @SerializedName("ppi")
    String ppi;

    @SerializedName("type")
    String type;

    @SerializedName("emotion_value")
    String emotion_value;

    @SerializedName("emotion_set")
    String emotion_set;

    /**
     * The field is spelled Emotion_level with a capital E. Both getEmotion_level and the
     * constructor parameter emotion_level reach it.
     */
    @SerializedName("emotion_level")
    String Emotion_level;

    @SerializedName("longitude")
    String longitude;


    public String getHeartbeat_count() {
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

    @SerializedName("latitude")
    String latitude;
    /**
     * Parameter order matches the getters, with emotion_level eighth and latitude last. The
     * latitude field itself is declared after the getters.
     */
    public GroupListDataDataData(String heartbeat_count, String stress_level, String filepath, String ppi, String type, String emotion_value, String emotion_set, String emotion_level, String longitude, String latitude){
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
