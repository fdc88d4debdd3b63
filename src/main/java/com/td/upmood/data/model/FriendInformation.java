/*
 * Holds a response envelope whose data key carries one FriendInformationData object. It also holds
 * status, message, module, and an errors object of type ListUserPendingNotifError.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class FriendInformation {

    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("module")
    String module;

    @SerializedName("errors")
    ListUserPendingNotifError errors;

    /**
     * The field holds a single object read from data, not a list, whatever its name and its
     * getter's name suggest.
     */
    @SerializedName("data")
    FriendInformationData friendInformationDataList;

   public FriendInformation(int status, String s, String message, String module, ListUserPendingNotifError errors, FriendInformationData friendInformationDataList) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.friendInformationDataList = friendInformationDataList;
    }

    public ListUserPendingNotifError getErrors() {
        return errors;
    }

    public FriendInformationData getFriendInformationDataList() {
        return friendInformationDataList;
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
