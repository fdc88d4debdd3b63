/*
 * Envelope for a group-list JSON reply. Gson fills an int status, message and module strings, an
 * errors object and a data page from the keys named in the annotations. Getters return the parsed
 * parts as they stand, and there are no setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupList {
    public GroupListPage getData() {
        return data;
    }

    public GroupListError getErrors() {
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

    /**
     * An absent "status" key leaves this 0.
     */
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("module")
    String module;

    @SerializedName("errors")
    GroupListError errors;

    @SerializedName("data")
    GroupListPage  data;

    public GroupList(int status, String message, String module, GroupListError errors, GroupListPage data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }
}
