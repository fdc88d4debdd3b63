/*
 * One feed entry: ten fields bound to JSON keys, mixing text values with integer ids and a
 * heartbeat count. The text values are email, name, image, the emotion and stress values, and
 * profile_post. Primitive int fields read as 0 when their key is missing.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class MoodFeedModelData {
    @SerializedName("email")
    String email;
    @SerializedName("emotion_value")
    String emotion_value;
    /**
     * Parsed as an int, so a non-numeric JSON value here makes Gson throw JsonSyntaxException.
     */
    @SerializedName("heartbeat_count")
    int heartbeat_count;
    @SerializedName("id")
    int id;
    @SerializedName("image")
    String image;
    @SerializedName("name")
    String name;
    @SerializedName("stress_level")
    String stress_level;
    @SerializedName("profile_post")
    String profile_post;
    /**
     * The JSON key "post_id" maps to postid, with no underscore, and is read through getPostid.
     */
    @SerializedName("post_id")
    int postid;
    @SerializedName("record_id")
    int record_id;

    /**
     * Parameter order differs from field order. The three int values heartbeat_count, postid and
     * record_id come sixth, ninth and tenth, so mixing them up compiles unnoticed.
     */
    public MoodFeedModelData(int id, String name, String image, String email, String emotion_value, int heartbeat_count, String stress_level, String profile_post, int postid, int record_id) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.email = email;
        this.emotion_value = emotion_value;
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
        this.profile_post = profile_post;
        this.postid = postid;
        this.record_id = record_id;
    }

    public int getPostid() {
        return postid;
    }

    public int getRecord_id() {
        return record_id;
    }

    public String getProfile_post() {
        return profile_post;
    }

    public String getEmail() {
        return email;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public int getHeartbeat_count() {
        return heartbeat_count;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getStress_level() {
        return stress_level;
    }
}
