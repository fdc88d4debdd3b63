package com.td.upmood.data.model;

import json.ApiField;

/**
 * One feed entry. heartbeat_count, id, postid and record_id are primitive ints, so an absent value
 * cannot be told apart from 0.
 */
public class MoodFeedModelData {
    @ApiField("email")
    String email;
    @ApiField("emotion_value")
    String emotion_value;
    @ApiField("heartbeat_count")
    int heartbeat_count;
    @ApiField("id")
    int id;
    @ApiField("image")
    String image;
    @ApiField("name")
    String name;
    @ApiField("stress_level")
    String stress_level;
    @ApiField("profile_post")
    String profile_post;
    /**
     * The JSON key is "post_id" while the field and getter use postid; the annotation, not the
     * field name, decides the binding.
     */
    @ApiField("post_id")
    int postid;
    @ApiField("record_id")
    int record_id;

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
