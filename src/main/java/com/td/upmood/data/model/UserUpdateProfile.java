/*
 * Envelope with an int status, message, module, a UserUpdateProfileError and a
 * UserUpdateProfileData payload. The fields are set once, either in the constructor or by Gson.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class UserUpdateProfile {


    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;


    @SerializedName("module")
    String module;

    /**
     * The field is named error while its JSON key is errors. The annotation links the two, and the
     * getter is getError, not getErrors.
     */
    @SerializedName("errors")
    UserUpdateProfileError error;


    @SerializedName("data")
    UserUpdateProfileData data;


    public UserUpdateProfile(int status, String message, String module, UserUpdateProfileError error, UserUpdateProfileData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public UserUpdateProfileData getData() {
        return data;
    }

    public UserUpdateProfileError getError() {
        return error;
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
