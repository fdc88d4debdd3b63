/*
 * Holds one emotion record as it arrives in a JSON reply, with heartbeat count, stress level,
 * emotion set and value, ppi, file path, emotion level, coordinates and timestamps. Every field is
 * a String, so numeric values stay as text and callers parse them when needed. The class only
 * stores and returns them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class RecordLogin {
    /**
     * The JSON key id lands in record_id, and the getter keeps that name as getRecord_id.
     */
    @SerializedName("id")
    String record_id;
    @SerializedName("type")
    String type;
    @SerializedName("heartbeat_count")
    String heartbeat_count;
    @SerializedName("stress_level")
    String stress_level;
    @SerializedName("emotion_set")
    String emotion_set;
    @SerializedName("ppi")
    String ppi;
    @SerializedName("emotion_value")
    String emotion_value;
    @SerializedName("created_at")
    String created_at;
    @SerializedName("updated_at")
    String updated_at;
    @SerializedName("filepath")
    String filepath;
    @SerializedName("emotion_level")
    String emotion_level;
    /**
     * Gson's string reading accepts a JSON number here and keeps its text, so 12.5 arrives as
     * "12.5"; latitude behaves the same.
     */
    @SerializedName("longitude")
    String longitude;
    @SerializedName("latitude")
    String latitude;

    /**
     * Takes thirteen positional String arguments in field order, ending with longitude and then
     * latitude. Swapping two of them still compiles because they all share one type. Gson bypasses
     * this constructor when reading JSON, so missing keys simply leave fields null.
     */
    public RecordLogin(String record_id, String type, String heartbeat_count, String stress_level, String emotion_set, String ppi, String emotion_value, String created_at, String updated_at, String filepath, String emotion_level, String longitude, String latitude) {
        this.record_id = record_id;
        this.type = type;
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
        this.emotion_set = emotion_set;
        this.ppi = ppi;
        this.emotion_value = emotion_value;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.filepath = filepath;
        this.emotion_level = emotion_level;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEmotion_level() {
        return emotion_level;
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

    public String getRecord_id() {
        return record_id;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
