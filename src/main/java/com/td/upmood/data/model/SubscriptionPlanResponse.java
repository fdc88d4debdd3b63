/*
 * Envelope holding a list of SubscriptionPlan entries plus status, message, module and an untyped
 * errors value. Gson fills all of them and each can be replaced through a setter.
 */
package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlanResponse {


    /**
     * Starts as null, so a reply without a data key makes getData return null rather than an empty
     * list; callers must check before iterating.
     */
    @Expose
    @SerializedName("data")

    private List<SubscriptionPlan> data = null;
    /**
     * Typed as Object, so the error payload may come back as a map, string or list depending on
     * the JSON.
     */
    @Expose
    @SerializedName("errors")
    private Object errors;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("module")
    private String module;
    /**
     * Boxed Integer: an absent status gives null, and unboxing it into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public List<SubscriptionPlan> getData() {
        return data;
    }

    public Object getErrors() {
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

    public void setData(List<SubscriptionPlan> data) {
        this.data = data;
    }

    public void setErrors(Object errors) {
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
