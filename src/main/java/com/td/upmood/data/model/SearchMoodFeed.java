package com.td.upmood.data.model;

import java.util.ArrayList;

import json.ApiField;

/**
 * Response wrapper for a mood-feed search; "data" is a flat list with no pagination.
 */
public class SearchMoodFeed {
    @ApiField("status")
    int status;
    @ApiField("message")
    String message;
    @ApiField("module")
    String module;
    /**
     * Reuses ListUserPendingNotifError as its error type.
     */
    @ApiField("errors")
    ListUserPendingNotifError error;
    @ApiField("data")
    ArrayList<SearchMoodFeedData> data;

    public SearchMoodFeed(int status, String message, String module, ListUserPendingNotifError error, ArrayList<SearchMoodFeedData> data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public ArrayList<SearchMoodFeedData> getData() {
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
