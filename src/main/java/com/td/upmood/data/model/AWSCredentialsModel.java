/*
 * Response envelope that extends BaseModel, adding one nested credentials object read from the
 * JSON key "data".
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AWSCredentialsModel extends BaseModel {

    @Expose
    @SerializedName("data")
    private AWSCredentialsModelData data;

    public AWSCredentialsModelData getData() {
        return data;
    }
}
