/*
 * Carries a reply of pending requests with status, message and errors; it has no module field, so
 * a "module" key in the JSON is ignored.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetPendingRequest {

    @SerializedName("data")
    GetPendingRequestData data;
    /**
     * The annotation fixes the key "errors", so renaming the field erros does not change parsing.
     */
    @SerializedName("errors")
    ListUserPendingNotifError erros;
    @SerializedName("message")
    String message;
    @SerializedName("status")
    int status;

    public GetPendingRequest(int status, String message, ListUserPendingNotifError erros, GetPendingRequestData data) {
        this.status = status;
        this.message = message;
        this.erros = erros;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ListUserPendingNotifError getErros() {
        return erros;
    }

    public GetPendingRequestData getData() {
        return data;
    }


}
