/*
 * Response for changing the basic emoji set. It declares its own errors, message, module and
 * status fields, using the same JSON keys as BaseModel, rather than extending it, plus a "data"
 * object.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeBasicEmoji {

    @Expose
    @SerializedName("data")
    private ChangeBasicEmojiData data;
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
     * Boxed, so a missing status is null; check it before comparing with an int.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public ChangeBasicEmojiData getData() {
        return data;
    }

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
     * Setters let code build or adjust a response by hand, since no constructor is declared and
     * the default one leaves every field null.
     */
    public void setData(ChangeBasicEmojiData data) {
        this.data = data;
    }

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
