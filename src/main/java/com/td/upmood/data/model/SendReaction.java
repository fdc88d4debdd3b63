/*
 * Wraps the reply to sending a reaction: status, message, module, the "errors" object typed as
 * ListUserPendingNotifError, and a "data" payload. SendReactionData declares no fields, so only
 * status, message, module and the error object carry information.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SendReaction {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    ListUserPendingNotifError error;
    @SerializedName("data")
    SendReactionData data;

    public SendReaction(int status, String message, String module, ListUserPendingNotifError error, SendReactionData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public SendReactionData getData() {
        return data;
    }

    public ListUserPendingNotifError getError() {
        return error;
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
