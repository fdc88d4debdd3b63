/*
 * Wraps one JSON reply about a public session: status, message and module, an errors object read
 * as GenericModel.GenericModelError and the session itself under data. The fields are
 * package-private with getters only, so Gson or same-package code fills them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class PublicSessionModel {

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
