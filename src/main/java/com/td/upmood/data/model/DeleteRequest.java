/*
 * Holds a response envelope with status, message, module, errors and data. Gson reads it through
 * the annotated private fields, and the public setters can also fill it.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DeleteRequest {

    /**
     * Status is a boxed Integer, so it stays null when the key is missing, unlike the primitive
     * int status of the other envelopes in this package.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("module")
    @Expose
    private String module;
    /**
     * DeleteRequestErrors and DeleteRequestData are package-private. Code outside this package can
     * still call getErrors and getData, but it cannot name the type they return.
     */
    @SerializedName("errors")
    @Expose
    private DeleteRequestErrors errors;
    @SerializedName("data")
    @Expose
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
