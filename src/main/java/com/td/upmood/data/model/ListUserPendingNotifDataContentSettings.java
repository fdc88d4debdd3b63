/*
 * Holds a notification settings record in which each field is marked @Expose, bound to a
 * snake_case key and given a getter and setter pair. Every numeric field is an Integer wrapper, so
 * a missing or null key reads as null rather than 0, and callers must check before unboxing. The
 * emotions and typeData fields are typed Object, and Gson fills them with its generic structure.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListUserPendingNotifDataContentSettings {



    @Expose
    @SerializedName(value = "auto_reconnect")
    private Integer autoReconnect;

    @Expose
    @SerializedName(value = "created_at")
    private String createdAt;

    @Expose
    @SerializedName(value = "emotion")
    private Integer emotion;

    /**
     * Because the type is Object, Gson fills it with whatever shape the JSON holds: a map for an
     * object, a list for an array, a String, a Boolean, or by default a Double for a number.
     * Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName(value = "emotions")
    private Object emotions;

    @Expose
    @SerializedName(value = "heartbeat")
    private Integer heartbeat;

    @Expose
    @SerializedName(value = "id")
    private Integer id;

    @Expose
    @SerializedName(value = "notification_type")
    private String notificationType;

    @Expose
    @SerializedName(value = "privacy")
    private Integer privacy;

    @Expose
    @SerializedName(value = "stress_level")
    private Integer stressLevel;

    @Expose
    @SerializedName(value = "type_data")
    private Object typeData;

    @Expose
    @SerializedName(value = "updated_at")
    private String updatedAt;

    @Expose
    @SerializedName(value = "user_id")
    private Integer userId;


    /**
     * Returns an Integer, and assigning it to an int unboxes it and throws a NullPointerException
     * when the value is null.
     */
    public Integer getAutoReconnect() {
        return autoReconnect;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getEmotion() {
        return emotion;
    }

    public Object getEmotions() {
        return emotions;
    }

    public Integer getHeartbeat() {
        return heartbeat;
    }

    public Integer getId() {
        return id;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Integer getPrivacy() {
        return privacy;
    }

    public Integer getStressLevel() {
        return stressLevel;
    }

    public Object getTypeData() {
        return typeData;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setAutoReconnect(Integer autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmotion(Integer emotion) {
        this.emotion = emotion;
    }

    public void setEmotions(Object emotions) {
        this.emotions = emotions;
    }

    public void setHeartbeat(Integer heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    public void setStressLevel(Integer stressLevel) {
        this.stressLevel = stressLevel;
    }

    public void setTypeData(Object typeData) {
        this.typeData = typeData;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
