/*
 * Models the JSON reply of a session search: status, message, module, errors as
 * GenericModel.GenericModelError, and the matching sessions as ViewSessionModelData items. Status
 * is an Integer, so it can be null when absent.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.ArrayList;


public class SearchSessionModel {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("errors")
    private GenericModel.GenericModelError errors;
    /**
     * The empty-list initializer does not survive construction. The constructor overwrites it with
     * its argument, and Gson, having no no-argument constructor to call, skips initializers, so a
     * reply without data yields null.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<ViewSessionModelData> data = new ArrayList<>();

    public SearchSessionModel(Integer status, String message, String module, GenericModel.GenericModelError errors, ArrayList<ViewSessionModelData> data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public ArrayList<ViewSessionModelData> getData() {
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
}
