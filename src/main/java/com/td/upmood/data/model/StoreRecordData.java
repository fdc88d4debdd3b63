/*
 * Payload nested inside StoreRecord, holding eleven values mapped by Gson. Two of them are ints
 * and the other nine, including the coordinates, are strings. No getter parses or converts
 * anything.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class StoreRecordData {

    /**
     * Int fields default to 0 when their key is absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("record_count")
    int record_count;

    /**
     * The Java name filePath differs from the JSON key filepath. Renaming the field keeps the
     * mapping, but editing the annotation string breaks it.
     */
    @SerializedName("filepath")
    String filePath;

    @SerializedName("heartbeat")
    int heartbeat;

    /**
     * Maps the JSON key emotion_set, the same key under which StoreRecordError reports its
     * messages.
     */
    @SerializedName("emotion_set")
    String emotionSet;

    /**
     * Emotion value and level are text, so any numeric comparison needs explicit parsing by the
     * caller.
     */
    @SerializedName("emotion_value")
    String emotion_value;

    @SerializedName("emotion_level")
    String emotion_level;

    /**
     * Longitude and latitude are kept as strings, so callers must parse them before doing
     * arithmetic; Double.parseDouble throws on null or non-numeric text.
     */
    @SerializedName("longitude")
    String longitude;

    @SerializedName("latitude")
    String latitude;

    @SerializedName("ppi")
    String ppi;


    @SerializedName("total_ppi")
    String total_ppi;

    @SerializedName("stress_level")
    String stress_level;


    /**
     * Argument order matters here: nine of the eleven parameters are Strings, so a swapped pair
     * compiles without any warning.
     */
    public StoreRecordData(int record_count, String filePath, int heartbeat, String emotionSet, String emotion_value, String emotion_level, String longitude, String latitude, String ppi, String total_ppi, String stress_level) {
        this.record_count = record_count;
        this.filePath = filePath;
        this.heartbeat = heartbeat;
        this.emotionSet = emotionSet;
        this.emotion_value = emotion_value;
        this.emotion_level = emotion_level;
        this.longitude = longitude;
        this.latitude = latitude;
        this.ppi = ppi;
        this.total_ppi = total_ppi;
        this.stress_level = stress_level;


    }

    public String getEmotionSet() {
        return emotionSet;
    }

    public String getEmotion_level() {
        return emotion_level;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeartbeat() {
        return heartbeat;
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

    public int getRecord_count() {
        return record_count;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getTotal_ppi() {
        return total_ppi;
    }
}
