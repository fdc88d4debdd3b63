/*
 * Holds one session record that Gson reads from JSON, binding each field to a snake_case key
 * through @SerializedName. It has only getters and setters and no logic of its own. Most fields
 * carry @Expose, but the nine declared last do not, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips those nine and leaves them at their defaults. Integer
 * fields stay null when their key is missing, while the int fields fall back to 0.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;


public class ViewSessionModelData {

    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("session_name")
    private String sessionName;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("user_status")
    private Integer userStatus;
    @Expose
    @SerializedName("active_users")
    private Integer activeUsers;
    @Expose
    @SerializedName("session_privacy")
    private Integer sessionPrivacy;

    @Expose
    @SerializedName("user_id")
    private Integer UserID;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("session_start")
    private String sessionStart;
    @Expose
    @SerializedName("session_end")
    private String sessionEnd;
    @Expose
    @SerializedName("joined_date")
    private String joinedDate;
    @Expose
    @SerializedName("gathering_type")
    private String gatheringType;
    @Expose
    @SerializedName("data_gathering")
    private String dataGathering;

    /**
     * Starts as an empty list, so when the response omits interval_days, getIntervalDays returns
     * an empty list instead of null. This relies on Gson running the implicit no-argument
     * constructor.
     */
    @Expose
    @SerializedName("interval_days")
    private List<String> intervalDays = new ArrayList<>();
    /**
     * Has the same empty default as intervalDays and holds the DistinctDay objects parsed from the
     * distinct_days array.
     */
    @Expose
    @SerializedName("distinct_days")
    private List<DistinctDay> distinctDays = new ArrayList<>();

    @SerializedName("interval_status")
    int intervalStatus;
    @SerializedName("is_start")
    int isStart;
    @SerializedName("session_type")
    String sessionType;
    @SerializedName("duration_type")
    int durationType;
    @SerializedName("duration")
    int duration;
    /**
     * Read as an int, so a missing passcode key gives 0, which looks the same as a real passcode
     * of 0.
     */
    @SerializedName("passcode")
    int passcode;
    /**
     * The first_record key fills firstGathering, which is read through getFirstRecord but written
     * through setFirstGathering; latest_record likewise pairs getLastRecord with setLastGathering.
     */
    @SerializedName("first_record")
    String firstGathering;
    @SerializedName("latest_record")
    String lastGathering;
    @SerializedName("created_at")
    String createdAt;

    public Integer getActiveUsers() {
        return activeUsers;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDataGathering() {
        return dataGathering;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes items changes
     * this object's data.
     */
    public List<DistinctDay> getDistinctDays() {
        return distinctDays;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationType() {
        return durationType;
    }

    public String getFirstRecord() {
        return firstGathering;
    }

    public String getGatheringType() {
        return gatheringType;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getIntervalDays() {
        return intervalDays;
    }

    public int getIntervalStatus() {
        return intervalStatus;
    }

    public int getIsStart() {
        return isStart;
    }

    public String getJoinedDate() {
        return joinedDate;
    }

    public String getLastRecord() {
        return lastGathering;
    }

    public int getPasscode() {
        return passcode;
    }

    public String getSessionEnd() {
        return sessionEnd;
    }

    public String getSessionName() {
        return sessionName;
    }

    public Integer getSessionPrivacy() {
        return sessionPrivacy;
    }

    public String getSessionStart() {
        return sessionStart;
    }

    public String getSessionType() {
        return sessionType;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUserID() {
        return UserID;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setActiveUsers(Integer activeUsers) {
        this.activeUsers = activeUsers;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDataGathering(String dataGathering) {
        this.dataGathering = dataGathering;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Replaces the list reference outright, so passing null makes getDistinctDays return null from
     * then on.
     */
    public void setDistinctDays(List<DistinctDay> distinctDays) {
        this.distinctDays = distinctDays;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public void setFirstGathering(String firstGathering) {
        this.firstGathering = firstGathering;
    }

    public void setGatheringType(String gatheringType) {
        this.gatheringType = gatheringType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntervalDays(List<String> intervalDays) {
        this.intervalDays = intervalDays;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public void setJoinedDate(String joinedDate) {
        this.joinedDate = joinedDate;
    }

    public void setLastGathering(String lastGathering) {
        this.lastGathering = lastGathering;
    }

    public void setPasscode(int passcode) {
        this.passcode = passcode;
    }

    public void setSessionEnd(String sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSessionPrivacy(Integer sessionPrivacy) {
        this.sessionPrivacy = sessionPrivacy;
    }

    public void setSessionStart(String sessionStart) {
        this.sessionStart = sessionStart;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Assigns the capitalised UserID field, which binds to the user_id key.
     */
    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
