/*
 * Carries a friend-profile reply; its data and errors reuse the types of the connected-friends
 * reply, so a change to those types changes what this class parses.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetFriendProfile {
    @SerializedName("data")
    GetUserConnectedFriendsDataData data;
    @SerializedName("errors")
    GetUserConnectedFriendsError errors;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * A reply without "status" leaves this at 0, since the field is a primitive int.
     */
    @SerializedName("status")
    int status;

    public GetFriendProfile(int status, String message, String module, GetUserConnectedFriendsError errors, GetUserConnectedFriendsDataData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getModule() {
        return module;
    }

    public String getMessage() {
        return message;
    }

    public GetUserConnectedFriendsError getErrors() {
        return errors;
    }

    /**
     * Null if the reply had no "data" object.
     */
    public GetUserConnectedFriendsDataData getData() {
        return data;
    }
}
