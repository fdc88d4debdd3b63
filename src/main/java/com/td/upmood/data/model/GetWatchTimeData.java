package com.td.upmood.data.model;

import t7.AllStickersMvpView;
import t7.JsonName;

/**
 * Watch-time record. Integer fields stay null when absent, and unboxing them then throws.
 */
public class GetWatchTimeData {
    @AllStickersMvpView
    @JsonName("created_at")
    private String createdAt;
    @AllStickersMvpView
    @JsonName("deleted_at")
    private Object deletedAt;
    @AllStickersMvpView
    @JsonName("id")
    private Integer id;
    /**
     * Times are kept as strings. server_time and time are separate values and timezone is kept
     * beside them.
     */
    @AllStickersMvpView
    @JsonName("server_time")
    private String serverTime;
    @AllStickersMvpView
    @JsonName("time")
    private String time;
    @AllStickersMvpView
    @JsonName("timezone")
    private String timezone;
    @AllStickersMvpView
    @JsonName("updated_at")
    private String updatedAt;
    @AllStickersMvpView
    @JsonName("user_id")
    private Integer userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
