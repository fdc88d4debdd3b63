/*
 * Holds a response envelope read by Gson: an int status, a message, a module name, and nested
 * errors and data objects, each mapped from the JSON key in its annotation.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class DeactivateAccount {
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("module")
    String module;

    /**
     * The JSON key is errors, but the field is error. The nested type declares no fields, so none
     * of that object's contents are kept.
     */
    @SerializedName("errors")
    DeactivateAccountError error;

    @SerializedName("data")
    DeactivateAccountData data;

    public DeactivateAccount(int status, String message, String module, DeactivateAccountError error, DeactivateAccountData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public DeactivateAccountData getData() {
        return data;
    }

    public DeactivateAccountError getError() {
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
