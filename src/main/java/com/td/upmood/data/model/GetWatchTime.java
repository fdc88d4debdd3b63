/*
 * Wraps a watch-time record: the "data" key is parsed into a GetWatchTimeData, alongside whatever
 * BaseModel declares.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class GetWatchTime extends BaseModel {

    @Expose
    @SerializedName("data")
    private GetWatchTimeData getWatchTimeData;

    public GetWatchTimeData getGetWatchTimeData() {
        return getWatchTimeData;
    }

    public void setGetWatchTimeData(GetWatchTimeData getWatchTimeData) {
        this.getWatchTimeData = getWatchTimeData;
    }
}
