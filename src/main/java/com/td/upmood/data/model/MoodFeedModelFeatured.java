/*
 * A reduced feed entry built from the same seven keys as MoodFeedModelData, minus profile_post,
 * post_id and record_id. The JSON key "emotion_value" lands in the field imaemotion_valuege and is
 * read through getImaemotion_valuege. The constructor takes that value fifth, after email.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class MoodFeedModelFeatured {
    @SerializedName("email")
    String email;
    @SerializedName("emotion_value")
    String imaemotion_valuege;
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

    public MoodFeedModelFeatured(int id, String name, String image, String email, String imaemotion_valuege, int heartbeat_count, String stress_level) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.email = email;
        this.imaemotion_valuege = imaemotion_valuege;
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
    }

    public String getEmail() {
        return email;
    }

    public int getHeartbeat_count() {
        return heartbeat_count;
    }

    public int getId() {
        return id;
    }

    public String getImaemotion_valuege() {
        return imaemotion_valuege;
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
