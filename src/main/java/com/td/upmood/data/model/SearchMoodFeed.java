/*
 * Models the JSON reply of a mood feed search: status, message, module, an errors object read as
 * ListUserPendingNotifError, and a list of SearchMoodFeedData matches under data. The values are
 * only read back through getters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;


public class SearchMoodFeed {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    ListUserPendingNotifError error;
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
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
