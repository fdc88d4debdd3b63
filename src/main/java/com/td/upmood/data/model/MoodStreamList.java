/*
 * Response envelope: Gson reads "data" into a MoodStreamListData and "errors" into the empty
 * MoodStreamListError, beside status, message and module. The constructor stores each argument as
 * given, so the data object is shared with the caller.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class MoodStreamList {

    @SerializedName("data")
    MoodStreamListData data;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("status")
    int status;
    @SerializedName("errors")
    MoodStreamListError error;

    public MoodStreamList(int status, String message, String module, MoodStreamListError error, MoodStreamListData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public MoodStreamListData getData() {
        return data;
    }

    public MoodStreamListError getError() {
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
