/*
 * Carries a reply whose data is a list of Mood entries, with the shared GenericModelError errors,
 * message, module and status; setters let code replace any part after parsing.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMoodsResponse {

    /**
     * Starts null and stays null if the reply has no "data" key, so check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Mood> data = null;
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
     * Boxed Integer, null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public ArrayList<Mood> getData() {
        return data;
    }

    public void setData(ArrayList<Mood> data) {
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
