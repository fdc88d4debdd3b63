/*
 * Describes one user returned by a search: id, name, email, image, profile post and connection
 * status. It also holds nested privacy and group settings that reuse the GetUserConnectedFriends
 * types. The constructor or Gson sets every field. connection_status is the only field with a
 * setter, so it is the one value callers can change on an existing instance.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserResponseDataData {

    /**
     * Primitive int, so a missing "id" key yields 0, which callers cannot tell apart from a real
     * id of 0.
     */
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("email")
    String email;
    @SerializedName("image")
    String image;
    @SerializedName("profile_post")
    String profile_post;
    @SerializedName("connection_status")
    String connection_status;
    @SerializedName("privacy_settings")
    GetUserConnectedFriendsDataDataPrivacy privacySettings;
    @SerializedName("group_settings")
    GetUserConnectedFriendsDataDataData groupSettings;

    public SearchUserResponseDataData(int id, String name, String email, String image, String profile_post, String connection_status, GetUserConnectedFriendsDataDataPrivacy privacySettings, GetUserConnectedFriendsDataDataData groupSettings) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.image = image;
        this.profile_post = profile_post;
        this.connection_status = connection_status;
        this.privacySettings = privacySettings;
        this.groupSettings = groupSettings;
    }

    public String getConnection_status() {
        return connection_status;
    }

    public String getEmail() {
        return email;
    }

    public GetUserConnectedFriendsDataDataData getGroupSettings() {
        return groupSettings;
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

    public GetUserConnectedFriendsDataDataPrivacy getPrivacySettings() {
        return privacySettings;
    }

    public String getProfile_post() {
        return profile_post;
    }

    /**
     * Changes only the local copy; nothing here sends the new status anywhere.
     */
    public void setConnection_status(String connection_status) {
        this.connection_status = connection_status;
    }
}
