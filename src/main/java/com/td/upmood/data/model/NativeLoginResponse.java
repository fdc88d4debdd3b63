/*
 * Login response envelope: Gson reads "data" into a NativeLoginUser, exposed through getUser, and
 * "errors" into ErrorLogin, beside status, message and module. The constructor takes the user
 * last, after errors.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class NativeLoginResponse {

    /**
     * The JSON key is "data", but the field and its getter are named user.
     */
    @SerializedName("data")
    NativeLoginUser user;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("status")
    int status;
    @SerializedName("errors")
    ErrorLogin errors;

    public NativeLoginResponse(int status, String message, String module, ErrorLogin errors, NativeLoginUser user) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.user = user;
    }

    public ErrorLogin getErrors() {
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

    public NativeLoginUser getUser() {
        return user;
    }
}
