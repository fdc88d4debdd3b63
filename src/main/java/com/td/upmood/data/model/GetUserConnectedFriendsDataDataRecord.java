/*
 * The latest record attached to a friend entry: heartbeat, stress and emotion readings, a file
 * path, a location, a creation time, and the ids that tie it to a record and a post. Most values
 * are Strings, while both ids are ints. Only the two ids and createdAt have setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserConnectedFriendsDataDataRecord {

    /**
     * A String here, while the friend entry's own heartbeat_count is an int, so comparing the two
     * needs a parse.
     */
    @SerializedName("heartbeat_count") String heartbeat_count;
    /**
     * The JSON key is plain "id", so searching payloads for recordID finds nothing.
     */
    @SerializedName("id") private int recordID;
    @SerializedName("post_id") private int postID;
    @SerializedName("stress_level") String stress_level;
    @SerializedName("filepath") String filepath;
    @SerializedName("ppi") String ppi;
    @SerializedName("type") String type;
    @SerializedName("emotion_value") String emotion_value;
    @SerializedName("emotion_set") String emotion_set;
    @SerializedName("emotion_level") String emotion_level;
    /**
     * Coordinates come as Strings and must be parsed, for example with Double.parseDouble, before
     * any calculation.
     */
    @SerializedName("longitude") String longitude;
    @SerializedName("latitude") String latitude;
    @SerializedName("created_at") private String createdAt;

  /**
   * createdAt is not a constructor argument, so an instance built here has a null createdAt until
   * setCreatedAt is called; the two trailing ints are postID and then recordID.
   */
  public GetUserConnectedFriendsDataDataRecord(String heartbeat_count, String stress_level, String filepath, String ppi,
                                               String type, String emotion_value, String emotion_set, String emotion_level,
                                               String longitude, String latitude, int postID, int recordID) {
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
        this.filepath = filepath;
        this.ppi = ppi;
        this.type = type;
        this.emotion_value = emotion_value;
        this.emotion_set = emotion_set;
        this.emotion_level = emotion_level;
        this.longitude = longitude;
        this.latitude = latitude;
        this.postID = postID;
        this.recordID = recordID;
    }

    public String getHeartbeat_count() {
        return heartbeat_count;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getPpi() {
        return ppi;
    }

    public String getType() {
        return type;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public String getEmotion_set() {
        return emotion_set;
    }

    public String getEmotion_level() {
        return emotion_level;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getPostId() {
        return postID;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setPostID(int postID) {
        this.postID = postID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
