/*
 * The "data" object of a sleep stream response: lists of records, post strings and SleepModeRecord
 * entries, plus three averages held as text. Field declarations are split around the getters,
 * which changes nothing for Gson, since it matches fields by key, not position.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.List;

public class MoodStreamSleepListData {
    /**
     * records and posts start as null and stay null when their keys are missing; an empty JSON
     * array yields an empty list.
     */
    @Expose
    @SerializedName("records")
    private List<MoodStreamSleepListDataRecord> records = null;
    @Expose
    @SerializedName("posts")
    private List<String> posts = null;
    /**
     * The JSON key "sleep_mode" differs from the field name. With no initializer, the field is
     * null when that key is absent.
     */
    @Expose
    @SerializedName("sleep_mode")
    private List<SleepModeRecord> sleepModeRecords;

    public String getAverageEmotion() {
        return averageEmotion;
    }

    public String getAverageEmotionPath() {
        return averageEmotionPath;
    }

    public String getAverageStress() {
        return averageStress;
    }

    public List<String> getPosts() {
        return posts;
    }

    public List<MoodStreamSleepListDataRecord> getRecords() {
        return records;
    }


    /**
     * The three averages are strings, not numbers, so a value such as "3.5" must be parsed before
     * any arithmetic.
     */
    @Expose
    @SerializedName("average_emotion")
    private String averageEmotion;

    @Expose
    @SerializedName("average_emotion_path")
    private String averageEmotionPath;
    @Expose
    @SerializedName("average_stress")
    private String averageStress;

    public List<SleepModeRecord> getSleepModeRecords() {
        return sleepModeRecords;
    }

    public void setAverageEmotion(String averageEmotion) {
        this.averageEmotion = averageEmotion;
    }

    public void setAverageEmotionPath(String averageEmotionPath) {
        this.averageEmotionPath = averageEmotionPath;
    }

    public void setAverageStress(String averageStress) {
        this.averageStress = averageStress;
    }

    public void setPosts(List<String> posts) {
        this.posts = posts;
    }

    public void setRecords(List<MoodStreamSleepListDataRecord> records) {
        this.records = records;
    }

    public void setSleepModeRecords(List<SleepModeRecord> sleepModeRecords) {
        this.sleepModeRecords = sleepModeRecords;
    }
}
