/*
 * Carries a playlist reply with data, errors, message and status; there is no constructor or
 * setter, so instances come from Gson's default construction.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetPlaylistResponse {

    @SerializedName("data")
    GetPlaylistResponseData data;

    @SerializedName("errors")
    GenericModel.GenericModelError error;

    @SerializedName("message")
    String message;

    /**
     * Primitive, so absent means 0.
     */
    @SerializedName("status")
    int status;


    public GetPlaylistResponseData getData() {
        return data;
    }

    public GenericModel.GenericModelError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
