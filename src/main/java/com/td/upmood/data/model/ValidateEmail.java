package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the email check. Unlike most envelopes, status is a String; callers compare it as
 * text.
 */
public class ValidateEmail {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("errors")
    private ValidateEmailError errors;

    @SerializedName("data")
    private ValidateEmailData data;

    public String getStatus() {
        return status;
    }
}
