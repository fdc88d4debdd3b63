package com.td.upmood.data.model;

import json.Exposed;
import json.JsonKey;

/**
 * Every field is nullable. Most timing values, such as duration, start, end and sleep_time, are
 * strings and are not parsed here.
 */
public class SleepModeRecord {

    /**
     * Integer rather than int, so a missing value stays null; guard before unboxing.
     */
    @Exposed
    @JsonKey("change_buffer")
    private Integer changeBuffer;
    @Exposed
    @JsonKey("code")
    private String code;
    @Exposed
    @JsonKey("created_at")
    private String createdAt;
    @Exposed
    @JsonKey("cycle_emotion")
    private String cycleEmotion;
    @Exposed
    @JsonKey("cycles")
    private String cycles;
    @Exposed
    @JsonKey("deleted_at")
    private String deletedAt;
    @Exposed
    @JsonKey("duration")
    private String duration;
    @Exposed
    @JsonKey("emotion_before_sleep")
    private String emotionBeforeSleep;
    @Exposed
    @JsonKey("end")
    private String end;
    @Exposed
    @JsonKey("id")
    private Integer id;
    @Exposed
    @JsonKey("last_emotion")
    private String lastEmotion;
    @Exposed
    @JsonKey("pattern_count")
    private Integer patternCount;
    @Exposed
    @JsonKey("quality")
    private String quality;
    @Exposed
    @JsonKey("record_count")
    private Integer recordCount;
    /**
     * There is no setter for this field or for emotionBeforeSleep, so they change only through the
     * JSON mapper.
     */
    @Exposed
    @JsonKey("sleep_cycle_count")
    private String sleepCycleCount;
    @Exposed
    @JsonKey("sleep_time")
    private String sleepTime;
    @Exposed
    @JsonKey("start")
    private String start;
    /**
     * The Java name tofallAsleep is bound to the "to_fall_asleep" key.
     */
    @Exposed
    @JsonKey("to_fall_asleep")
    private String tofallAsleep;
    @Exposed
    @JsonKey("updated_at")
    private String updatedAt;
    @Exposed
    @JsonKey("user_id")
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
