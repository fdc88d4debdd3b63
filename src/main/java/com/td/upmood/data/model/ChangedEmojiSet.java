/*
 * Response for changing an emoji set: message, module, status, errors and a data object holding a
 * record count and file path. The errors value reuses the ErrorLogin type.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ChangedEmojiSet {

    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * A primitive int, so an absent key reads as 0.
     */
    @SerializedName("status")
    int status;
    @SerializedName("errors")
    ErrorLogin errors;
    @SerializedName("data")
    ChangedEmojiSetData data;

    /**
     * Gson does not call this constructor when parsing; it only builds instances in code.
     */
    public ChangedEmojiSet(String message, String module, int status, ErrorLogin errors, ChangedEmojiSetData data){
        this.message = message;
        this.module = module;
        this.status = status;
        this.errors = errors;
        this.data = data;
    }

    public ChangedEmojiSetData getData() {
        return data;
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
}
