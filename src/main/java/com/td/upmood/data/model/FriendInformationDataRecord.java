/*
 * Holds one set of mood readings: emotion_value and filepath as strings, heartbeat_count as an
 * int, and stress_level as a string. A numeric stress_level in the JSON still arrives as text.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class FriendInformationDataRecord {

    @SerializedName("emotion_value")
    String emotion_value;

    @SerializedName("filepath")
    String filepath;

    /**
     * Primitive int, so a missing heartbeat_count reads as 0, the same as a real reading of zero.
     */
    @SerializedName("heartbeat_count")
    int heartbeat_count;

    @SerializedName("stress_level")
    String stress_level;

    public FriendInformationDataRecord(String emotion_value, String filepath, int heartbeat_count, String stress_level) {
        this.emotion_value = emotion_value;
        this.filepath = filepath;
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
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

    public String getStress_level() {
        return stress_level;
    }
}
