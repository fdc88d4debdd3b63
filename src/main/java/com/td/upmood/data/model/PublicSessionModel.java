package com.td.upmood.data.model;

import json.ApiField;

/**
 * Response wrapper for a single session; the payload arrives under "data" and any failure detail
 * under "errors".
 */
public class PublicSessionModel {

    @ApiField("status")
    int status;
    @ApiField("message")
    String message;
    @ApiField("module")
    String module;
    @ApiField("errors")
    GenericModel.GenericModelError error;
    @ApiField("data")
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
