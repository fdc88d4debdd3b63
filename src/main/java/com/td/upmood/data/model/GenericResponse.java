/*
 * Models the common reply envelope with status, message, module and an errors object; Gson fills
 * it through the no-argument default constructor, and the setters let code build or alter one by
 * hand.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericResponse {

    @SerializedName("errors")
    @Expose
    private GenericResponseError errors;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("module")
    @Expose
    private String module;
    /**
     * Boxed Integer, so a reply with no "status" key leaves null, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public GenericResponseError getErrors() {
        return errors;
    }

    public void setErrors(GenericResponseError errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
