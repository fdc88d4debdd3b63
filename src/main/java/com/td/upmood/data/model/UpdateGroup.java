/*
 * Response envelope with status, message and module, an UpdateGroupData payload and an
 * UpdateGroupError. Gson maps each field and each has a getter and setter.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateGroup {

    @Expose
    @SerializedName("data")
    private UpdateGroupData data;
    /**
     * UpdateGroupError declares no fields, so whatever the errors object contains is dropped
     * during mapping. Because that type is package-private, code outside this package cannot name
     * the getter's return type.
     */
    @Expose
    @SerializedName("errors")
    private UpdateGroupError errors;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    /**
     * Boxed, so this is null when the key is absent; compare it with equals or check for null
     * first.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public UpdateGroupData getData() {
        return data;
    }

    public UpdateGroupError getErrors() {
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

    public void setData(UpdateGroupData data) {
        this.data = data;
    }

    public void setErrors(UpdateGroupError errors) {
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
