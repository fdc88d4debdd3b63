package com.td.upmood.data.model;

/**
 * Snapshot of a friend's mood reading.
 */
public class FriendInformationDataRecord {

    @json.JsonName("emotion_value")
    String emotion_value;

    @json.JsonName("filepath")
    String filepath;

    /**
     * An int, so a missing heartbeat count reads as 0.
     */
    @json.JsonName("heartbeat_count")
    int heartbeat_count;

    /**
     * Kept as a string, so no numeric range is enforced here.
     */
    @json.JsonName("stress_level")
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
