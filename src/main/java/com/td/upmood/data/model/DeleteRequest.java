package com.td.upmood.data.model;

import json.AllStickersMvpView;

/**
 * Response envelope for a delete request. Its status is a boxed Integer, so it is null when the
 * key is absent, unlike the int status in the other envelopes.
 */
public class DeleteRequest {

    @json.JsonName("status")
    @AllStickersMvpView
    private Integer status;
    @json.JsonName("message")
    @AllStickersMvpView
    private String message;
    @json.JsonName("module")
    @AllStickersMvpView
    private String module;
    @json.JsonName("errors")
    @AllStickersMvpView
    private DeleteRequestErrors errors;
    @json.JsonName("data")
    @AllStickersMvpView
    private DeleteRequestData data;

    public DeleteRequestData getData() {
        return data;
    }

    public DeleteRequestErrors getErrors() {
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

    public void setData(DeleteRequestData data) {
        this.data = data;
    }

    public void setErrors(DeleteRequestErrors errors) {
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
