/*
 * The "data" object of a MoodStreamList: a records object, an integer meter, a file path, and an
 * average emotion with its own file path.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class MoodStreamListData {

    /**
     * The key is plural, but it maps to a single MoodStreamListDataRecord object rather than a
     * list.
     */
    @SerializedName("records")
    MoodStreamListDataRecord record;
    @SerializedName("upmood_meter")
    int upmood_meter;
    @SerializedName("average_emotion")
    String averageEmotion;
    @SerializedName("filepath")
    String filepath;
    @SerializedName("average_emotion_filepath")
    String averageEmotionFilepath;

    /**
     * Sets only record, meter and filepath; averageEmotion and averageEmotionFilepath stay null in
     * objects built this way.
     */
    public MoodStreamListData(MoodStreamListDataRecord record, int upmood_meter, String filepath) {
        this.record = record;
        this.upmood_meter = upmood_meter;
        this.filepath = filepath;
    }

    public String getAverageEmotion() {
        return averageEmotion;
    }

    public String getAverageEmotionFilepath() {
        return averageEmotionFilepath;
    }

    public String getFilepath() {
        return filepath;
    }

    public MoodStreamListDataRecord getRecord() {
        return record;
    }

    public int getUpmood_meter() {
        return upmood_meter;
    }
}
