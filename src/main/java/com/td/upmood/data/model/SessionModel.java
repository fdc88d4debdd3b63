/*
 * Holds a session reply read by Gson: status, message, module, a GenericModel.GenericModelError
 * under "errors" and a SessionData under "data". No constructor or setter is declared, so values
 * arrive through deserialization or through same-package code writing the package-private fields.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SessionModel {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    GenericModel.GenericModelError error;
    @SerializedName("data")
    SessionData sessionData;

    public GenericModel.GenericModelError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public int getStatus() {
        return status;
    }
}
