/*
 * Holds one member found by a search: id, name, image and email, a record, group and privacy
 * settings, and an online flag kept as a String. It implements Comparable so member lists can be
 * sorted by that flag. setIsOnline is the only setter, so the flag can change after parsing, and
 * that changes the sort order.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserMemberData implements Comparable<SearchUserMemberData> {

    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("image")
    String image;
    @SerializedName("email")
    String email;
    @SerializedName("record")
    SearchUserMemberDataData record;
    @SerializedName("group_settings")
    SearchUserMemberDataGroup groupSetting;
    @SerializedName("privacy_settings")
    SearchUserMemberDataPrivacy privacySetting;
    @SerializedName("is_online")
    String isOnline;

    public SearchUserMemberData(int id, String name, String image, String email, SearchUserMemberDataData record, SearchUserMemberDataGroup groupSetting, SearchUserMemberDataPrivacy privacySetting, String isOnline) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.email = email;
        this.record = record;
        this.groupSetting = groupSetting;
        this.privacySetting = privacySetting;
        this.isOnline = isOnline;
    }

    // online members sort first
    @Override
    public int compareTo(SearchUserMemberData data) {
        // Compares the other member's flag to this one's, which reverses natural order: this "1"
        // against other "0" gives Integer.compare(0, 1) = -1, so this sorts first, and equal flags
        // return 0. A null or non-numeric flag makes Integer.parseInt throw NumberFormatException
        // during sorting.
        return Integer.compare(Integer.parseInt(data.getIsOnline()), Integer.parseInt(this.getIsOnline()));
    }

    public String getEmail() {
        return email;
    }

    public SearchUserMemberDataGroup getGroupSetting() {
        return groupSetting;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getName() {
        return name;
    }

    public SearchUserMemberDataPrivacy getPrivacySetting() {
        return privacySetting;
    }

    public SearchUserMemberDataData getRecord() {
        return record;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }
}
