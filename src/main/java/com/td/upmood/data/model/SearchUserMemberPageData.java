package com.td.upmood.data.model;

import java.util.ArrayList;

import json.Exposed;
import json.JsonKey;

public class SearchUserMemberPageData {
    @Exposed
    @JsonKey("emotion")
    private Integer emotion;
    @Exposed
    @JsonKey("emotions")
    private String emotions;
    @Exposed
    @JsonKey("heartbeat")
    private Integer heartbeat;
    @Exposed
    @JsonKey("id")
    private Integer id;
    /**
     * Stays null, not an empty list, when the JSON has no "members" key; callers must check before
     * iterating.
     */
    @Exposed
    @JsonKey("members")
    private ArrayList<SearchUserMemberData> members = null;
    @Exposed
    @JsonKey("my_mood")
    private Integer myMood;
    @Exposed
    @JsonKey("name")
    private String name;
    @Exposed
    @JsonKey("notification_type")
    private String notificationType;
    @Exposed
    @JsonKey("stress_level")
    private Integer stressLevel;
    @Exposed
    @JsonKey("type_data")
    private String typeData;

    public Integer getEmotion() {
        return emotion;
    }

    public String getEmotions() {
        return emotions;
    }

    public Integer getHeartbeat() {
        return heartbeat;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<SearchUserMemberData> getMembers() {
        return members;
    }

    public Integer getMyMood() {
        return myMood;
    }

    public String getName() {
        return name;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Integer getStressLevel() {
        return stressLevel;
    }

    public String getTypeData() {
        return typeData;
    }

    public void setEmotion(Integer emotion) {
        this.emotion = emotion;
    }

    public void setEmotions(String emotions) {
        this.emotions = emotions;
    }

    public void setHeartbeat(Integer heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMembers(ArrayList<SearchUserMemberData> members) {
        this.members = members;
    }

    public void setMyMood(Integer myMood) {
        this.myMood = myMood;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setStressLevel(Integer stressLevel) {
        this.stressLevel = stressLevel;
    }

    public void setTypeData(String typeData) {
        this.typeData = typeData;
    }
}
