/*
 * Envelope holding status, message, module, a VerifyEmailError and a VerifyEmailData payload. Each
 * can be read and replaced, and toString gives a one-line display of all five.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class VerifyEmail {

    @SerializedName("message")
    private String message;

    @SerializedName("module")
    private String module;

    @SerializedName("errors")

    private VerifyEmailError errors;


    /**
     * Primitive int, so a reply without a status key reads as 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private VerifyEmailData data;


    public VerifyEmailData getData() {
        return data;
    }

    public VerifyEmailError getErrors() {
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

    public void setData(VerifyEmailData data) {
        this.data = data;
    }

    public void setErrors(VerifyEmailError errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Adds errors and data through their own toString methods. VerifyEmailError defines none, so
     * it prints as the default class name and hash, or as null when absent.
     */
    @Override
    public String toString() {
        return "ClassPojo [message = " + message + ", module = " + module + ", errors = " + errors + ", status = " + status + ", data = " + data + "]";
    }
}
