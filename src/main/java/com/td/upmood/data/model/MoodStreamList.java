package com.td.upmood.data.model;

import json.ApiField;

/**
 * Response envelope for the mood stream; the "errors" key fills the field named error.
 */
public class MoodStreamList {

    @ApiField("data")
    MoodStreamListData data;
    @ApiField("message")
    String message;
    @ApiField("module")
    String module;
    @ApiField("status")
    int status;
    @ApiField("errors")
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
