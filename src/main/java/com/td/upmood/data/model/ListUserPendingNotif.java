/*
 * Wraps a pending-notification response: an int status, a message, an errors object carrying a
 * list of email messages, and a data object, each bound by its JSON key through Gson. Missing keys
 * leave errors or data null, so callers check them before use.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ListUserPendingNotif {

    @SerializedName(value = "status")
    int status;

    @SerializedName(value = "message")
    String message;

    @SerializedName(value = "errors")
    ListUserPendingNotifError errors;

    @SerializedName(value = "data")
    ListUserPendingNotifData data;

    public ListUserPendingNotif(int status, String message, ListUserPendingNotifError errors, ListUserPendingNotifData data) {
        this.status = status;
        this.message = message;
        this.errors = errors;
        this.data = data;
    }

    public ListUserPendingNotifData getData() {
        return data;
    }

    public ListUserPendingNotifError getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
