package com.td.upmood.data.model;

import java.util.ArrayList;

import t7.AllStickersMvpView;
import t7.JsonName;

/**
 * Response envelope for the themes list. Each field is matched to the JSON key named in its
 * annotation, so renaming a Java field is safe but changing the key string is not.
 */
public class GetThemesResponse {
    @AllStickersMvpView
    @JsonName("data")
    private ArrayList<Theme> data = null;
    @AllStickersMvpView
    @JsonName("errors")
    private GenericModel.GenericModelError errors;
    @AllStickersMvpView
    @JsonName("message")
    private String message;
    @AllStickersMvpView
    @JsonName("module")
    private String module;
    /**
     * Boxed Integer, so a missing "status" stays null and unboxing it into an int throws.
     */
    @AllStickersMvpView
    @JsonName("status")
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
