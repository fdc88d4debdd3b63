/*
 * Models one sleep-mode record as Gson-mapped fields with getters and setters: id and user id,
 * start, end and timestamps, durations and times as strings, emotion readings, quality and several
 * counts. Counts such as changeBuffer, patternCount and recordCount are boxed Integers, so a
 * missing key gives null, and unboxing without a check throws NullPointerException.
 * emotionBeforeSleep and sleepCycleCount have getters but no setters. The @Expose marks matter
 * only when Gson is built to exclude fields that lack them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;


public class SleepModeRecord {

    /**
     * An Integer, not an int: null means the key was absent, while 0 is a value the reply actually
     * sent.
     */
    @Expose
    @SerializedName("change_buffer")
    private Integer changeBuffer;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("cycle_emotion")
    private String cycleEmotion;
    /**
     * A single string, not a list, so any structure inside it is left for the caller to parse.
     */
    @Expose
    @SerializedName("cycles")
    private String cycles;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;
    /**
     * Stored as text, so arithmetic on it needs parsing by the caller; nothing here checks the
     * format.
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    /**
     * No setter is declared, so outside code can read this value but has no method to change it
     * after deserialization.
     */
    @Expose
    @SerializedName("emotion_before_sleep")
    private String emotionBeforeSleep;
    @Expose
    @SerializedName("end")
    private String end;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("last_emotion")
    private String lastEmotion;
    @Expose
    @SerializedName("pattern_count")
    private Integer patternCount;
    @Expose
    @SerializedName("quality")
    private String quality;
    @Expose
    @SerializedName("record_count")
    private Integer recordCount;
    /**
     * A string, while the other counts are Integers, so comparing it with recordCount or
     * patternCount needs a conversion first.
     */
    @Expose
    @SerializedName("sleep_cycle_count")
    private String sleepCycleCount;
    @Expose
    @SerializedName("sleep_time")
    private String sleepTime;
    @Expose
    @SerializedName("start")
    private String start;
    /**
     * The Java name keeps the lowercase f of tofallAsleep, so the accessors are getTofallAsleep
     * and setTofallAsleep, while the JSON key stays "to_fall_asleep".
     */
    @Expose
    @SerializedName("to_fall_asleep")
    private String tofallAsleep;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("user_id")
    private Integer userId;


    public Integer getChangeBuffer() {
        return changeBuffer;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCycleEmotion() {
        return cycleEmotion;
    }

    public String getCycles() {
        return cycles;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDuration() {
        return duration;
    }

    public String getEmotionBeforeSleep() {
        return emotionBeforeSleep;
    }

    public String getEnd() {
        return end;
    }

    public Integer getId() {
        return id;
    }

    public String getLastEmotion() {
        return lastEmotion;
    }

    public Integer getPatternCount() {
        return patternCount;
    }

    public String getQuality() {
        return quality;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public String getSleepCycleCount() {
        return sleepCycleCount;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public String getStart() {
        return start;
    }

    public String getTofallAsleep() {
        return tofallAsleep;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setChangeBuffer(Integer changeBuffer) {
        this.changeBuffer = changeBuffer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCycleEmotion(String cycleEmotion) {
        this.cycleEmotion = cycleEmotion;
    }

    public void setCycles(String cycles) {
        this.cycles = cycles;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastEmotion(String lastEmotion) {
        this.lastEmotion = lastEmotion;
    }

    public void setPatternCount(Integer patternCount) {
        this.patternCount = patternCount;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }


    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTofallAsleep(String tofallAsleep) {
        this.tofallAsleep = tofallAsleep;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
