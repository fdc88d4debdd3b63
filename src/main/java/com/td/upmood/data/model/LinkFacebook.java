/*
 * Gson target for a response with a status, message, module, and data and errors blocks. Every
 * field is marked Expose and has a public setter. The data and errors classes declare no fields,
 * so Gson creates them but keeps none of the JSON keys inside them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class LinkFacebook {

    @Expose
    @SerializedName("data")
    private LinkFacebookData data;
    @Expose
    @SerializedName("errors")
    private LinkFacebookErrors errors;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("status")
    private Integer status;

    public LinkFacebookData getData() {
        return data;
    }

    public LinkFacebookErrors getErrors() {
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

    public void setData(LinkFacebookData data) {
        this.data = data;
    }

    public void setErrors(LinkFacebookErrors errors) {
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
