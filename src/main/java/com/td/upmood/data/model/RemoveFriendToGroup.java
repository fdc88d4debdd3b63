/*
 * Models the JSON reply to removing a friend from a group: status, message, module, an errors
 * object and an int under data, set by the constructor or Gson and read through getters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class RemoveFriendToGroup {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * RemoveGroupError declares no fields, so only whether an errors object was present, which
     * leaves this non-null, survives parsing.
     */
    @SerializedName("errors")
    RemoveGroupError errors;
    @SerializedName("data")
    int data;

    public RemoveFriendToGroup(int status, String message, String module, RemoveGroupError errors, int data) {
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
