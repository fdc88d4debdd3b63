package com.td.upmood.data.model;

import java.util.ArrayList;

import json.AllStickersMvpView;
import json.ApiField;

/**
 * Search response for sessions. Fields are boxed, so status may be null.
 */
public class SearchSessionModel {

    @AllStickersMvpView
    @ApiField("status")
    private Integer status;
    @AllStickersMvpView
    @ApiField("message")
    private String message;
    @AllStickersMvpView
    @ApiField("module")
    private String module;
    @AllStickersMvpView
    @ApiField("errors")
    private GenericModel.GenericModelError errors;
    /**
     * The initializer's empty list is overwritten by the constructor, so a null argument leaves
     * data null.
     */
    @AllStickersMvpView
    @ApiField("data")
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
