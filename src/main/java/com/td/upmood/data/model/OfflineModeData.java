package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mood reading taken while the phone was offline. The dashboard keeps a list of these and
 * uploads it as a JSON array in one batch once the connection is back; every value is kept as
 * the string it is sent as.
 */
public class OfflineModeData {

    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("heartbeat_count")
    private String heartbeat_count;
    @Expose
    @SerializedName("stress_level")
    private String stress_level;
    @Expose
    @SerializedName("stress_level_value")
    private String stress_level_value;
    @Expose
    @SerializedName("emotion_set")
    private String emotion_set;
    @Expose
    @SerializedName("emotion_value")
    private String emotion_value;
    @Expose
    @SerializedName("emotion_level")
    private String emotion_level;
    @Expose
    @SerializedName("ppi")
    private String ppi;
    @Expose
    @SerializedName("total_ppi")
    private String total_ppi;
    @Expose
    @SerializedName("filepath")
    private String filepath;
    @Expose
    @SerializedName("post")
    private String post;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("created_at")
    private String created_at;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHeartbeat_count(String heartbeat_count) {
        this.heartbeat_count = heartbeat_count;
    }

    public String getStress_level() {
        return stress_level;
    }

    public void setStress_level(String stress_level) {
        this.stress_level = stress_level;
    }

    public void setStress_level_value(String stress_level_value) {
        this.stress_level_value = stress_level_value;
    }

    public void setEmotion_set(String emotion_set) {
        this.emotion_set = emotion_set;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public void setEmotion_value(String emotion_value) {
        this.emotion_value = emotion_value;
    }

    public void setEmotion_level(String emotion_level) {
        this.emotion_level = emotion_level;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public void setTotal_ppi(String total_ppi) {
        this.total_ppi = total_ppi;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
