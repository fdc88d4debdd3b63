/*
 * Carries a server reply to a friend-request call; Gson maps the JSON keys named in the
 * annotations onto the fields, and callers only read them back, since no setters exist.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class FriendRequest {

    @SerializedName("data")
    AcceptRequestData data;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * A primitive int, so a reply without "status" reads as 0 rather than null.
     */
    @SerializedName("status")
    int status;
    @SerializedName("errors")
    ListUserPendingNotifError errors;

    public FriendRequest(int status, String message, String module, ListUserPendingNotifError errors, AcceptRequestData data) {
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

    public ListUserPendingNotifError getErrors() {
        return errors;
    }

    public AcceptRequestData getData() {
        return data;
    }

}
