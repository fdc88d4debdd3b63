package com.td.upmood.data.model;

import json.ApiField;

/**
 * Response wrapper whose payload is a SearchUserMemberPage; status is a primitive int and defaults
 * to 0.
 */
public class SearchUserMember {
    @ApiField("status")
    int status;
    @ApiField("message")
    String message;
    @ApiField("module")
    String module;
    @ApiField("errors")
    SearchUserMemberError error;
    @ApiField("data")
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
