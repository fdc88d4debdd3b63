/*
 * Response envelope mapped by Gson, with a status code, message, module name, a StoreRecordError
 * and a StoreRecordData payload. Fields are set only through the constructor or by Gson.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class StoreRecord {


    /**
     * Primitive int, so a reply without a status key leaves this at 0 rather than null.
     */
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;


    @SerializedName("module")
    String module;

    @SerializedName("errors")
    StoreRecordError errors;


    @SerializedName("data")
    StoreRecordData data;

    /**
     * Stores the references unchanged, so errors or data may be null when the server omits them.
     */
    public StoreRecord(int status, String message, String module, StoreRecordError errors, StoreRecordData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;

    }

    public StoreRecordData getData() {
        return data;
    }

    public StoreRecordError getErrors() {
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
