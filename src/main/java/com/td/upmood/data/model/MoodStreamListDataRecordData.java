package com.td.upmood.data.model;

import java.util.List;

import json.AllStickersMvpView;
import json.ApiField;

/**
 * One mood stream record. Every scalar, including id, latitude, longitude, heartbeatCount and ppi,
 * is stored as a String, so callers parse numbers themselves and must handle null or non-numeric
 * text.
 */
public class MoodStreamListDataRecordData {
    @AllStickersMvpView
    @ApiField("content")
    private String content;
    @AllStickersMvpView
    @ApiField("created_at")
    private String createdAt;
    @AllStickersMvpView
    @ApiField("date_created")
    private String dateCreated;
    @AllStickersMvpView
    @ApiField("emotion_value")
    private String emotionValue;
    @AllStickersMvpView
    @ApiField("emotion_level")
    private String emotionLevel;
    @AllStickersMvpView
    @ApiField("id")
    private String id;
    @AllStickersMvpView
    @ApiField("latitude")
    private String latitude;
    @AllStickersMvpView
    @ApiField("longitude")
    private String longitude;
    @AllStickersMvpView
    @ApiField("filepath")
    private String filepath;
    @AllStickersMvpView
    @ApiField("heartbeat_count")
    private String heartbeatCount;
    @AllStickersMvpView
    @ApiField("stress_level")
    private String stressLevel;
    @AllStickersMvpView
    @ApiField("ppi")
    private String ppi;
    @AllStickersMvpView
    @ApiField("reaction_path")
    private String reactionPath;
    @AllStickersMvpView
    @ApiField("reaction_resource_id")
    private String reactionResourceId;
    /**
     * Starts as null, not an empty list; check before iterating.
     */
    @AllStickersMvpView
    @ApiField("reactions")
    private List<MoodStreamReaction> reactions = null;
    @AllStickersMvpView
    @ApiField("time_created")
    private String timeCreated;
    @AllStickersMvpView
    @ApiField("type")
    private String type;
    @AllStickersMvpView
    @ApiField("updated_at")
    private String updatedAt;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getEmotionLevel() {
        return emotionLevel;
    }

    public String getEmotionValue() {
        return emotionValue;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getHeartbeatCount() {
        return heartbeatCount;
    }

    public String getId() {
        return id;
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

    /**
     * Returns Object although the field is a String, so callers get no String type without a cast.
     * The setter still takes a String.
     */
    public Object getReactionPath() {
        return reactionPath;
    }

    /**
     * Also widened to Object from a String field; cast before use.
     */
    public Object getReactionResourceId() {
        return reactionResourceId;
    }

    public List<MoodStreamReaction> getReactions() {
        return reactions;
    }

    public String getStressLevel() {
        return stressLevel;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getType() {
        return type;
    }

    /**
     * Also widened to Object, while setUpdatedAt accepts a String.
     */
    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setEmotionLevel(String emotionLevel) {
        this.emotionLevel = emotionLevel;
    }

    public void setEmotionValue(String emotionValue) {
        this.emotionValue = emotionValue;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setHeartbeatCount(String heartbeatCount) {
        this.heartbeatCount = heartbeatCount;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setReactionPath(String reactionPath) {
        this.reactionPath = reactionPath;
    }

    public void setReactionResourceId(String reactionResourceId) {
        this.reactionResourceId = reactionResourceId;
    }

    public void setReactions(List<MoodStreamReaction> reactions) {
        this.reactions = reactions;
    }

    public void setStressLevel(String stressLevel) {
        this.stressLevel = stressLevel;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
