/*
 * Models the JSON reply of a member search: status, message, module, errors as
 * SearchUserMemberError, and a single SearchUserMemberPage under data rather than a list. The
 * values are only read back through getters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserMember {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    SearchUserMemberError error;
    /**
     * Null when the data key is missing from the reply.
     */
    @SerializedName("data")
    SearchUserMemberPage data;


    public SearchUserMember(int status, String message, String module, SearchUserMemberError error, SearchUserMemberPage data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public SearchUserMemberPage getData() {
        return data;
    }

    public SearchUserMemberError getError() {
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
