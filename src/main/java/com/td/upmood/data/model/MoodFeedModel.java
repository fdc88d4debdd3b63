/*
 * Wraps a feed response. Gson reads the "data" array into a list of MoodFeedModelData and the
 * "errors" object into ListUserPendingNotifError, beside status, message and module. The
 * constructor stores the list it is given as-is, so later changes by the caller show through
 * getData.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MoodFeedModel {

    @SerializedName("data")
    ArrayList<MoodFeedModelData> data;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("status")
    int status;
    @SerializedName("errors")
    ListUserPendingNotifError error;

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
