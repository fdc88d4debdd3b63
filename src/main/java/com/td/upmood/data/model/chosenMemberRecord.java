/*
 * Holds one recorded reading for a chosen member as Gson maps it from JSON, with only getters and
 * setters. Every field is a String, including the coordinates, heartbeat count and ppi, so callers
 * must parse any numbers themselves, and a missing key leaves its field null. None of the fields
 * carry @Expose, so a Gson that keeps only exposed fields reads nothing into this class.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class chosenMemberRecord {

    @SerializedName("emotion_set")
    String emotion_set;
    @SerializedName("emotion_value")
    String emotion_value;
    @SerializedName("stress_level")
    String stress_level;
    /**
     * The field name starts with a capital letter but still binds to the lowercase emotion_level
     * key; getEmotion_level and setEmotion_level reach it.
     */
    @SerializedName("emotion_level")
    String Emotion_level;
    /**
     * Longitude and latitude arrive as text, so they must go through a number parser before any
     * arithmetic, and that parser rejects malformed text.
     */
    @SerializedName("longitude")
    String longitude;
    @SerializedName("latitude")
    String latitude;
    @SerializedName("filepath")
    String filepath;
    @SerializedName("heartbeat_count")
    String heartbeat_count;
    @SerializedName("ppi")
    String ppi;
    @SerializedName("type")
    String type;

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

    public String getHeartbeat_count() {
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

    public void setEmotion_level(String emotion_level) {
        Emotion_level = emotion_level;
    }

    public void setEmotion_set(String emotion_set) {
        this.emotion_set = emotion_set;
    }

    public void setEmotion_value(String emotion_value) {
        this.emotion_value = emotion_value;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setHeartbeat_count(String heartbeat_count) {
        this.heartbeat_count = heartbeat_count;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public void setStress_level(String stress_level) {
        this.stress_level = stress_level;
    }

    public void setType(String type) {
        this.type = type;
    }
}
