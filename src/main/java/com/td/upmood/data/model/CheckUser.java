/*
 * Response for a user check, holding status, message, module, an error object and a data object.
 * Both nested types are empty classes, so only status, message and module carry values.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class CheckUser {

    /**
     * A primitive int, so an absent key reads as 0.
     */
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    CheckUserError error;
    @SerializedName("data")
    CheckUserData data;

    /**
     * Gson does not call this constructor when parsing; it only builds instances in code.
     */
    public CheckUser(int status, String message, String module, CheckUserError error, CheckUserData data){
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public CheckUserData getData() {
        return data;
    }

    public CheckUserError getError() {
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
