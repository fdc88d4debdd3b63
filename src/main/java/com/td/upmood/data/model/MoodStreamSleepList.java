package com.td.upmood.data.model;

import json.AllStickersMvpView;
import json.ApiField;

/**
 * Sleep-mode stream response. status is an Integer, not an int, so it is null when the key is
 * missing and unboxing it would throw.
 */
public class MoodStreamSleepList {
    @AllStickersMvpView
    @ApiField("data")
    private MoodStreamSleepListData data;
    /**
     * Shares GenericModel.GenericModelError with other responses instead of a per-response error
     * type.
     */
    @AllStickersMvpView
    @ApiField("errors")
    private GenericModel.GenericModelError errors;
    @AllStickersMvpView
    @ApiField("message")
    private String message;
    @AllStickersMvpView
    @ApiField("module")
    private String module;
    @AllStickersMvpView
    @ApiField("status")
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
