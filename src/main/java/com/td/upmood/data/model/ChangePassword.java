/*
 * Response for a password change: status, message, module, a ChangePasswordError and a user data
 * object, each mapped from its JSON key. Every field is nullable and has a plain setter.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @Expose
    @SerializedName("data")
    private ChangePasswordData data;
    /**
     * ChangePasswordError declares no fields, so Gson keeps none of the error details under
     * "errors"; only null versus non-null remains.
     */
    @Expose
    @SerializedName("errors")
    private ChangePasswordError errors;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    /**
     * Boxed Integer: null when the key is missing.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public ChangePasswordData getData() {
        return data;
    }

    public ChangePasswordError getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(ChangePasswordData data) {
        this.data = data;
    }

    public void setErrors(ChangePasswordError errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
