/*
 * Watch-time record for one user: its id and user id, the stored time and timezone, the server
 * time, and created, updated and deleted timestamps. Every field is private, a boxed number, a
 * String or an Object, with a getter and setter, so absent keys read as null rather than 0.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class GetWatchTimeData {
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * serverTime and time are separate String keys, so code comparing them must parse both;
     * neither is converted here.
     */
    @Expose
    @SerializedName("server_time")
    private String serverTime;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("user_id")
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
