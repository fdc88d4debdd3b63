/*
 * Holds one session record as read by Gson from a JSON object. Each field takes its value from the
 * key named in its @SerializedName, and plain getters and setters pass the values through without
 * conversion. Dates and times such as session_start, created_at and joined_date stay as unparsed
 * strings. The two lists hold the session's interval_days strings and its distinct_days entries,
 * each a DistinctDay. No method depends on another, so the accessors can be called in any order.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

public class CurrentSessionData {

    /**
     * Boxed Integer fields like this one stay null when their key is missing from the JSON. The
     * primitive int fields below default to 0, so only the boxed fields can tell a missing value
     * from a real 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    @SerializedName("session_start")
    @Expose
    private String sessionStart;
    @SerializedName("session_end")
    @Expose
    private String sessionEnd;
    @SerializedName("data_gathering")
    @Expose
    private String dataGathering;
    /**
     * The field is UserID with a capital U, so setUserID can assign it without this. because its
     * parameter userID differs only in case.
     */
    @SerializedName("user_id")
    @Expose
    private Integer UserID;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("gathering_type")
    @Expose
    private String gatheringType;
    @SerializedName("active_users")
    @Expose
    private Integer activeUsers;
    /**
     * Primitive int, so an absent interval_status reads back as 0.
     */
    @SerializedName("interval_status")
    int intervalStatus;
    @SerializedName("interval_days")
    @Expose
    private List<String> intervalDays= new ArrayList<>();
    @SerializedName("distinct_days")
    @Expose
    private List<DistinctDay> distinctDays= new ArrayList<>();

    @SerializedName("session_privacy")
    @Expose
    private Integer sessionPrivacy;
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("joined_date")
    @Expose
    private String joinedDate;
    @SerializedName("user_status")
    @Expose
    private Integer userStatus;

    @SerializedName("session_type")
    String sessionType;
    @SerializedName("passcode")
    int passcode;

    @SerializedName("company_name")
    @Expose
    private String companyName;

    /**
     * Read from latest_record, then returned by getLastRecord and set by setLastGathering.
     */
    @SerializedName("latest_record")
    String lastGathering;

    /**
     * Read from first_record, then returned by getFirstRecord and set by setFirstGathering.
     */
    @SerializedName("first_record")
    String firstGathering;

    @SerializedName("duration")
    int duration;

    @SerializedName("duration_type")
    int durationType;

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
     * Returns the list itself, not a copy, so changes the caller makes show up in this object.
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
     * Replaces the list reference, so after a null argument getDistinctDays returns null.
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

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
