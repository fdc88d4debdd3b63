/*
 * Holds a themes-list response that Gson fills from JSON, matching each field to the key named in
 * its @SerializedName. Callers read the theme list through getData and can check status, message,
 * module and errors alongside it.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.ArrayList;

public class GetThemesResponse {
    @Expose
    @SerializedName("data")
    private ArrayList<Theme> data = null;
    @Expose
    @SerializedName("errors")
    private GenericModel.GenericModelError errors;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("status")
    private Integer status;

    public ArrayList<Theme> getData() {
        return data;
    }

    public void setData(ArrayList<Theme> data) {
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
