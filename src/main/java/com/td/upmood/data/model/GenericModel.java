package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain response envelope for calls whose only result is a status: callers treat status 200 as
 * success and any other value as failure. Status is a primitive int, so a missing key reads as 0.
 */
public class GenericModel {

    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("errors")
    GenericModelError error;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GenericModelError getError() {
        return error;
    }

    /**
     * Error block shared by many envelopes under the "errors" key. It has no fields, so any error
     * details are dropped during parsing; only presence versus null survives.
     */
    public static class GenericModelError {
    }
}
