/*
 * Sign-up reply holding a status code, a message, an errors object and a data object, filled by
 * Gson or built through the constructor.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class signUp {

    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("errors")
    signUpError error;

    @SerializedName("data")
    signUpData data;

    /**
     * Because there is no no-argument constructor, Gson builds instances without calling this one,
     * so keys missing from the JSON leave status at 0.
     */
    public signUp(int status, String message, signUpError error, signUpData data) {
        this.status = status;
        this.message = message;
        this.error = error;
        this.data = data;
    }

    public signUpData getData() {
        return data;
    }

    public signUpError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
