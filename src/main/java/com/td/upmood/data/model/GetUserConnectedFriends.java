/*
 * Top level of the connected-friends response: status, message and module sit beside an errors
 * object and a paged data block that holds the friend entries. The class has no setters, so values
 * are fixed once the object is filled.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserConnectedFriends {
    @SerializedName("data") GetUserConnectedFriendsData data;
    @SerializedName("errors") GetUserConnectedFriendsError errors;
    /**
     * Primitive int, so a missing "status" key reads as 0 rather than null.
     */
    @SerializedName("status") int status;
    @SerializedName("message") String message;
    @SerializedName("module") String module;

    public GetUserConnectedFriends(int status, String message, String module, GetUserConnectedFriendsError errors,
                                   GetUserConnectedFriendsData data) {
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


    public GetUserConnectedFriendsData getData() {
        return data;
    }
}
