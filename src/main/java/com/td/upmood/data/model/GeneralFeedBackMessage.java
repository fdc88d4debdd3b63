/*
 * Carries the server reply to a feedback submission: status, message and module text, per-field
 * validation errors and an empty data object, all read-only after Gson fills them or the
 * constructor sets them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GeneralFeedBackMessage {

    @SerializedName("data")
    GeneralFeedBackMessageData data;
    /**
     * The JSON key is "errors" while the Java field and getter use the singular name.
     */
    @SerializedName("errors")
    GeneralFeedBackMessageError error;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("status")
    int status;

    public GeneralFeedBackMessage(int status, String message, String module, GeneralFeedBackMessageError error, GeneralFeedBackMessageData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getModule() {
        return module;
    }

    public String getMessage() {
        return message;
    }

    public GeneralFeedBackMessageData getData() {
        return data;
    }

    public GeneralFeedBackMessageError getError() {
        return error;
    }
}
