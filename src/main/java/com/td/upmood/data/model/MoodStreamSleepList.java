/*
 * Response envelope with private @Expose fields and setters. Gson reads "data" into
 * MoodStreamSleepListData and "errors" into GenericModel.GenericModelError, beside message, module
 * and status. Code can also assemble or adjust an instance through the setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class MoodStreamSleepList {
    @Expose
    @SerializedName("data")
    private MoodStreamSleepListData data;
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
     * Boxed Integer, so it is null when the key is absent, and comparing getStatus() with an int
     * literal unboxes it and throws on null. Comparing two Integer statuses with == tests
     * identity, so two values of 200 may compare unequal; use equals or intValue.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public MoodStreamSleepListData getData() {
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

    public void setData(MoodStreamSleepListData data) {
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
