package com.td.upmood.data.model;

import json.JsonKey;

/**
 * There is no constructor, so every field is filled only by the JSON mapper.
 */
public class SessionModel {

    @JsonKey("status")
    int status;
    @JsonKey("message")
    String message;
    @JsonKey("module")
    String module;
    @JsonKey("errors")
    GenericModel.GenericModelError error;
    /**
     * Bound to "data" and exposed through getSessionData.
     */
    @JsonKey("data")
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
