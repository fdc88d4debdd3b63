/*
 * Shared response envelope: errors, message, module and status, each mapped from its JSON key.
 * Subclasses such as AWSCredentialsModel add their own data field on top of these.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @Expose
    @SerializedName("errors")
    private GenericModel.GenericModelError errors;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    /**
     * Kept boxed so a missing "status" key stays null rather than 0; unboxing a null status into
     * an int throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public GenericModel.GenericModelError getErrors() {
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

    /**
     * Setters assign without checks, letting code build or change an envelope after parsing.
     */
    public void setErrors(GenericModel.GenericModelError errors) {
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
