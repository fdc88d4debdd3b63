/*
 * Holds a response envelope whose "data" payload is a ManagePrivacyData, beside status, message,
 * module and an error object. Gson fills it from JSON, or the constructor builds it by hand. With
 * no setters, code outside the package can only read the values.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ManagePrivacy {


    @SerializedName("data")
    ManagePrivacyData data;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("status")
    int status;
    /**
     * The JSON key "errors" lands in the field named error and is read through getError.
     */
    @SerializedName("errors")
    ManagePrivacyError error;

    public ManagePrivacy(int status, String message, String module, ManagePrivacyError error, ManagePrivacyData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public ManagePrivacyData getData() {
        return data;
    }

    public ManagePrivacyError getError() {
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
