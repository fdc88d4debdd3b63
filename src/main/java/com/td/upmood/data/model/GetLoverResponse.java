/*
 * Carries a reply holding one user record in data, with errors, message, module and status; Gson
 * fills it through the default constructor, and the setters let code build or change one
 * afterwards.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLoverResponse {

    @SerializedName("data")
    @Expose
    private GetLoverResponseData data;
    /**
     * Errors use GenericModel's nested GenericModelError type rather than a class of their own.
     */
    @SerializedName("errors")
    @Expose
    private GenericModel.GenericModelError errors;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("module")
    @Expose
    private String module;
    /**
     * Boxed, so an absent "status" stays null; unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public GetLoverResponseData getData() {
        return data;
    }

    public void setData(GetLoverResponseData data) {
        this.data = data;
    }

    public GenericModel.GenericModelError getErrors() {
        return errors;
    }

    public void setErrors(GenericModel.GenericModelError errors) {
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
