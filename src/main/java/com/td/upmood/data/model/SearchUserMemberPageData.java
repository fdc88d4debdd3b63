/*
 * Carries an id, a name, several setting values and a member list, with every field annotated for
 * Gson and given a plain getter and setter. The numbers are boxed Integers, so a key missing from
 * the JSON leaves null rather than 0. Callers that unbox them without a null check will throw
 * NullPointerException. The @Expose marks change nothing unless the Gson instance is built to
 * exclude fields that lack them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.ArrayList;


public class SearchUserMemberPageData {
    @Expose
    @SerializedName("emotion")
    private Integer emotion;
    @Expose
    @SerializedName("emotions")
    private String emotions;
    @Expose
    @SerializedName("heartbeat")
    private Integer heartbeat;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Stays null, not an empty list, when the JSON has no "members" key. getMembers returns this
     * same list object, so changes made through it change this instance too.
     */
    @Expose
    @SerializedName("members")
    private ArrayList<SearchUserMemberData> members = null;
    /**
     * Bound to "my_mood" as an Integer, while SearchUserMemberDataGroup reads the same key into a
     * String.
     */
    @Expose
    @SerializedName("my_mood")
    private Integer myMood;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("notification_type")
    private String notificationType;
    @Expose
    @SerializedName("stress_level")
    private Integer stressLevel;
    @Expose
    @SerializedName("type_data")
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
