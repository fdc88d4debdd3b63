package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Update group MEMBERS.
 */
public class UpdateGroupMembers {


    /**
     * The Module.
     */
    @Expose
    @SerializedName("module")

    private String module = null;
    /**
     * The Data.
     */
    @Expose
    @SerializedName("data")

    private Object data = null;
    /**
     * The Errors.
     */
    @Expose
    @SerializedName("errors")
    private UpdateGroupMembersErrors errors;
    /**
     * The Message.
     */
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The Status.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Gets data.
     *
     * @return the data
     */
    public Object getData() {
        // Data is typed Object, so Gson yields maps, lists or primitives depending on the JSON.
        return data;
    }

    /**
     * Gets errors.
     *
     * @return the errors
     */
    public UpdateGroupMembersErrors getErrors() {
        // This returns UpdateGroupMembersErrors, which is package-private and has no fields, so
        // the returned object carries no details.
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
        // This is null when the response has no "status" key.
        return status;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Sets errors.
     *
     * @param errors the errors
     */
    public void setErrors(UpdateGroupMembersErrors errors) {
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
