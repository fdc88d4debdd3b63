/*
 * One connected friend: profile fields, an online flag, the latest record, group and privacy
 * settings, and request and partner flags. Implementing Comparable lets a list of friends be
 * sorted by online state with Collections.sort. Every value except the id and the three int
 * counters and flags arrives as a String, including age and is_online.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserConnectedFriendsDataData implements Comparable<GetUserConnectedFriendsDataData> {

    @SerializedName("id") int id;
    @SerializedName("name") String name;
    @SerializedName("gender") String gender;
    @SerializedName("email") String email;
    @SerializedName("phonenumber") String phonenumber;
    @SerializedName("birthday") String birthday;
    @SerializedName("age") String age;
    @SerializedName("image") String image;
    @SerializedName("resource_file") String resource_file;
    @SerializedName("is_online") String is_online;
    @SerializedName("profile_post") String profile_post;
    @SerializedName("record") GetUserConnectedFriendsDataDataRecord record;
    @SerializedName("group_settings") GetUserConnectedFriendsDataDataData groupSetting;
    @SerializedName("privacy_settings") GetUserConnectedFriendsDataDataPrivacy privacySetting;
    /**
     * isRequested and hasLover are the only fields with setters, so they can be changed in place
     * after a list is loaded while everything else stays as parsed.
     */
    @SerializedName("is_requested") int isRequested;
    @SerializedName("has_lover") int hasLover;
    @SerializedName("heartbeat_count") int heartbeat_count;

    public int getHeartbeat_count() {
        return heartbeat_count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getImage() {
        return image;
    }

    public String getResource_file() {
        return resource_file;
    }

    public String getIs_online() {
        return is_online;
    }

    public GetUserConnectedFriendsDataDataRecord getRecord() {
        return record;
    }

    public GetUserConnectedFriendsDataDataData getGroupSetting() {
        return groupSetting;
    }

    public GetUserConnectedFriendsDataDataPrivacy getPrivacySetting() {
        return privacySetting;
    }

    public int getIsRequested() {
        return isRequested;
    }

    public int getHasLover() {
        return hasLover;
    }

    public void setHasLover(int hasLover) {
        this.hasLover = hasLover;
    }

    public void setIsRequested(int isRequested) {
        this.isRequested = isRequested;
    }

    public String getProfile_post() {
        return profile_post;
    }

    /**
     * Integer.parseInt throws NumberFormatException if either is_online is null or not an integer,
     * which aborts the whole sort. Because Collections.sort is stable, friends with equal flags
     * keep their input order: [A "0", B "1", C "1"] becomes [B, C, A].
     */
    @Override
   public int compareTo(GetUserConnectedFriendsDataData d) {
        // A higher value sorts first, so "1" comes before "0". Equal values return 0.
        return Integer.compare(Integer.parseInt(d.getIs_online()), Integer.parseInt(this.getIs_online()));
    }
}
