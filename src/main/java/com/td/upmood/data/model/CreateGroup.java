/*
 * Group-creation response holding status, message, module, an error object and the created group's
 * data.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class CreateGroup {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * CreateGroupErrors is package-private, so code outside this package cannot name the type that
     * getErrors returns.
     */
    @SerializedName("errors")
    CreateGroupErrors errors;
    @SerializedName("data")
    CreateGroupData data;

    /**
     * Gson does not call this constructor when parsing; it only builds instances in code.
     */
    public CreateGroup(int status, String message, String module, CreateGroupErrors errors, CreateGroupData data){
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public CreateGroupData getData() {
        return data;
    }

    public CreateGroupErrors getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }
}
