/*
 * Response for accepting a request: status, message, an error object and an empty data object, all
 * filled by Gson from the JSON keys named in the annotations.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class AcceptRequest {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("errors")
    ListUserPendingNotifError error;
    @SerializedName("data")
    AcceptRequestData data;

    /**
     * Gson does not call this constructor when parsing; it only serves code that builds instances
     * directly.
     */
    public AcceptRequest(int status, String message, ListUserPendingNotifError error, AcceptRequestData data){
        this.status = status;
        this.message = message;
        this.error = error;
        this.data = data;
    }

    public AcceptRequestData getData() {
        return data;
    }

    public ListUserPendingNotifError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
