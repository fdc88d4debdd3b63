package com.td.upmood.data.model;

import java.util.ArrayList;

import json.ApiField;

/**
 * Response envelope for the mood feed; data is a list, and the "errors" key is read into a
 * ListUserPendingNotifError.
 */
public class MoodFeedModel {

    @ApiField("data")
    ArrayList<MoodFeedModelData> data;
    @ApiField("message")
    String message;
    @ApiField("module")
    String module;
    @ApiField("status")
    int status;
    @ApiField("errors")
    ListUserPendingNotifError error;

    /**
     * Stores the list reference as passed, with no null check.
     */
    public MoodFeedModel(int status, String message, String module, ListUserPendingNotifError error, ArrayList<MoodFeedModelData> data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public ArrayList<MoodFeedModelData> getData() {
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
