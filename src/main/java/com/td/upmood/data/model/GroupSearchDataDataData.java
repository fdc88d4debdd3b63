/*
 * One reading record for a search result, mapped by Gson from JSON keys: an int heartbeat count
 * plus string stress level, file path, ppi, type, three emotion values, and longitude and
 * latitude. It has the same keys as GroupListDataDataData, except that heartbeat_count is an int
 * here. Fields have only getters and are set through the constructor or by Gson.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupSearchDataDataData {
    /**
     * As an int, this needs a numeric JSON value. An absent key leaves 0.
     */
    @SerializedName("heartbeat_count")
    int heartbeat_count;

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

    @SerializedName("emotion_level")
    String Emotion_level;

    @SerializedName("longitude")
    String longitude;

    @SerializedName("latitude")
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
     * The emotion_level argument goes into the capitalised Emotion_level field. Argument order
     * matches the getters.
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
