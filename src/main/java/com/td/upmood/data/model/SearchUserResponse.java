/*
 * Wraps one search-user reply: an int status, message and module text, an error object under
 * "errors" and the payload under "data". The constructor or Gson sets these values, and getters
 * read them. Because status is a primitive, a reply without that key reads as 0.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchUserResponse {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    SearchUserError errors;
    @SerializedName("data")
    SearchUserResponseData data;

    public SearchUserResponse(int status, String message, String module, SearchUserError errors, SearchUserResponseData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public SearchUserResponseData getData() {
        return data;
    }

    public SearchUserError getErrors() {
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
}
