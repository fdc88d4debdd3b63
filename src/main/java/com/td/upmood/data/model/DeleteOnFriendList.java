/*
 * Holds a response envelope read by Gson: an int status, a message, a module name, and nested
 * errors and data objects, each mapped from the JSON key in its annotation.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class DeleteOnFriendList {
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("module")
    String module;

    /**
     * The JSON key is errors, but the field is error. The nested type declares no fields, so none
     * of that object's contents are kept.
     */
    @SerializedName("errors")
    DeleteOnFriendListError error;

    @SerializedName("data")
    DeleteOnFriendListData data;

    public DeleteOnFriendList(int status, String message, String module, DeleteOnFriendListError error, DeleteOnFriendListData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public DeleteOnFriendListData getData() {
        return data;
    }

    public DeleteOnFriendListError getError() {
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
