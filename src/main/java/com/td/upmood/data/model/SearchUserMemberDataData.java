/*
 * Holds the record attached to a searched member: heartbeat count, stress level, ppi, emotion
 * value, set and level, a file path, a type and coordinates. Only heartbeat_count is numeric; the
 * rest stay as strings exactly as received.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserMemberDataData {
    /**
     * A primitive int, unlike the String heartbeat_count in RecordLogin; a missing or null key
     * reads as 0, so 0 cannot be told apart from an absent value.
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

    /**
     * The parameter emotionLevel differs in name from the field Emotion_level, so that assignment
     * needs no this prefix; the other arguments follow field order.
     */
    public SearchUserMemberDataData(int heartbeat_count, String stress_level, String filepath, String ppi, String type, String emotion_value, String emotion_set, String emotionLevel, String longitude, String latitude) {
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
        this.filepath = filepath;
        this.ppi = ppi;
        this.type = type;
        this.emotion_value = emotion_value;
        this.emotion_set = emotion_set;
        Emotion_level = emotionLevel;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getEmotion_level() {
        return Emotion_level;
    }

    public String getEmotion_set() {
        return emotion_set;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getHeartbeat_count() {
        return heartbeat_count;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPpi() {
        return ppi;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType() {
        return type;
    }
}
