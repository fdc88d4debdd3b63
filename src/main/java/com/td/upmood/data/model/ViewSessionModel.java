package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class View session model.
 */
public class ViewSessionModel {


    /**
     * This explicit null is the same as the default, and Gson replaces it when "data" is present.
     */
    @Expose
    @SerializedName("data")
    private ViewSessionModelData data = null;
    /**
     * This reuses the nested error type from GenericModel and does not define its own.
     */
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
     * Status is an Integer, so it is null when the key is missing.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Gets data.
     *
     * @return the data
     */
    public ViewSessionModelData getData() {
        return data;
    }

    /**
     * Gets errors.
     *
     * @return the errors
     */
    public GenericModel.GenericModelError getErrors() {
        return errors;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets module.
     *
     * @return the module
     */
    public String getModule() {
        return module;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(ViewSessionModelData data) {
        this.data = data;
    }

    /**
     * Sets errors.
     *
     * @param errors the errors
     */
    public void setErrors(GenericModel.GenericModelError errors) {
        this.errors = errors;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets module.
     *
     * @param module the module
     */
    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

}
