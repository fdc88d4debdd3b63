/*
 * Response to adding a friend to a group: status, message and module, an errors object, and the
 * created link in data. It has no setters, so values stay as constructed or parsed.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupAddFriend {
    @SerializedName("data") GroupAddFriendData data;
    @SerializedName("errors") GroupAddFriendError errors;
    @SerializedName("message") String message;
    @SerializedName("module") String module;
    /**
     * Primitive int, so an absent "status" key reads as 0 rather than null.
     */
    @SerializedName("status") int status;

    public GroupAddFriend(int status, String message, String module, GroupAddFriendError errors, GroupAddFriendData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public GroupAddFriendData getData() {
        return data;
    }

    public GroupAddFriendError getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }
}
