/*
 * One record in a mood stream. Gson fills eighteen fields from snake_case keys; all are Strings
 * except the reactions list, and a public getter and setter reads and replaces each one.
 * Numeric-looking values such as id, heartbeat count, stress level, ppi, latitude and longitude
 * stay as text, so callers must parse them. Three getters return Object even though their fields
 * are String: reaction path, reaction resource id and updated at.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.List;

public class MoodStreamListDataRecordData {
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("date_created")
    private String dateCreated;
    @Expose
    @SerializedName("emotion_value")
    private String emotionValue;
    @Expose
    @SerializedName("emotion_level")
    private String emotionLevel;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("filepath")
    private String filepath;
    /**
     * Kept as text, unlike the int heartbeat_count in MoodFeedModelData. Compare numerically only
     * after parsing: as strings, "72" sorts before "9" because '7' precedes '9'.
     */
    @Expose
    @SerializedName("heartbeat_count")
    private String heartbeatCount;
    @Expose
    @SerializedName("stress_level")
    private String stressLevel;
    @Expose
    @SerializedName("ppi")
    private String ppi;
    @Expose
    @SerializedName("reaction_path")
    private String reactionPath;
    @Expose
    @SerializedName("reaction_resource_id")
    private String reactionResourceId;
    /**
     * Stays null when the "reactions" key is missing, while an empty JSON array yields an empty
     * list, so check for null before iterating.
     */
    @Expose
    @SerializedName("reactions")
    private List<MoodStreamReaction> reactions = null;
    @Expose
    @SerializedName("time_created")
    private String timeCreated;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("updated_at")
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
     * Returns the String field widened to Object, so callers must cast it to String to use it as
     * text; the setter still accepts only a String.
     */
    public Object getReactionPath() {
        return reactionPath;
    }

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
     * Like getReactionPath, this widens a String field to Object, so callers cast before treating
     * it as text.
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
