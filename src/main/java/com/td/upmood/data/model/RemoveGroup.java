/*
 * Models the JSON reply for group removal, with the same shape as RemoveFriendToGroup: status,
 * message, module, an errors object and an int under data.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


// remove group
public class RemoveGroup {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    RemoveGroupError errors;
    /**
     * A primitive int, so a missing or null data key reads as 0; a JSON object here instead would
     * make Gson fail to parse the whole reply.
     */
    @SerializedName("data")
    int data;

    public RemoveGroup(int status, String message, String module, RemoveGroupError errors, int data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public int getData() {
        return data;
    }

    public RemoveGroupError getErrors() {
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
