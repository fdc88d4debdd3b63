package com.td.upmood.data.model;

import java.util.ArrayList;
import java.util.List;

import json.AllStickersMvpView;

/**
 * Model of one session as it arrives in JSON. Boxed fields are null when their key is absent,
 * while int fields fall back to 0, so a missing value cannot be told apart from a real zero.
 */
public class CurrentSessionData {

    @json.JsonName("id")
    @AllStickersMvpView
    private Integer id;
    @json.JsonName("session_name")
    @AllStickersMvpView
    private String sessionName;
    @json.JsonName("session_start")
    @AllStickersMvpView
    private String sessionStart;
    @json.JsonName("session_end")
    @AllStickersMvpView
    private String sessionEnd;
    @json.JsonName("data_gathering")
    @AllStickersMvpView
    private String dataGathering;
    @json.JsonName("user_id")
    @AllStickersMvpView
    private Integer UserID;
    @json.JsonName("description")
    @AllStickersMvpView
    private String description;
    @json.JsonName("created_at")
    String createdAt;
    @json.JsonName("gathering_type")
    @AllStickersMvpView
    private String gatheringType;
    @json.JsonName("active_users")
    @AllStickersMvpView
    private Integer activeUsers;
    /**
     * Primitive int, so an absent "interval_status" reads as 0.
     */
    @json.JsonName("interval_status")
    int intervalStatus;
    /**
     * Starts as an empty list, so it is never null unless a setter passes null in.
     */
    @json.JsonName("interval_days")
    @AllStickersMvpView
    private List<String> intervalDays= new ArrayList<>();
    /**
     * Starts empty, like intervalDays, and can only become null through setDistinctDays.
     */
    @json.JsonName("distinct_days")
    @AllStickersMvpView
    private List<DistinctDay> distinctDays= new ArrayList<>();

    @json.JsonName("session_privacy")
    @AllStickersMvpView
    private Integer sessionPrivacy;
    @json.JsonName("status")
    @AllStickersMvpView
    private Integer status;

    @json.JsonName("joined_date")
    @AllStickersMvpView
    private String joinedDate;
    @json.JsonName("user_status")
    @AllStickersMvpView
    private Integer userStatus;

    @json.JsonName("session_type")
    String sessionType;
    /**
     * Kept as an int, so a passcode loses any leading zeros and reads 0 when absent.
     */
    @json.JsonName("passcode")
    int passcode;

    @json.JsonName("company_name")
    @AllStickersMvpView
    private String companyName;

    /**
     * Maps the "latest_record" key. Its getter is getLastRecord and its setter is
     * setLastGathering.
     */
    @json.JsonName("latest_record")
    String lastGathering;

    /**
     * Maps the "first_record" key. Its getter is getFirstRecord and its setter is
     * setFirstGathering.
     */
    @json.JsonName("first_record")
    String firstGathering;

    @json.JsonName("duration")
    int duration;

    @json.JsonName("duration_type")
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
     * Returns the live list, so changes made by the caller show up in this object.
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
     * Stores the given reference without copying it, and accepts null.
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

    /**
     * The field is spelled UserID with a capital U, so the assignment needs no "this.".
     */
    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
