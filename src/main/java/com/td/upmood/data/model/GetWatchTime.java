package com.td.upmood.data.model;

import t7.AllStickersMvpView;
import t7.JsonName;

/**
 * Watch-time response. The shared envelope fields come from BaseModel and "data" maps here.
 */
public class GetWatchTime extends BaseModel {

    @AllStickersMvpView
    @JsonName("data")
    private GetWatchTimeData getWatchTimeData;

    public GetWatchTimeData getGetWatchTimeData() {
        return getWatchTimeData;
    }

    public void setGetWatchTimeData(GetWatchTimeData getWatchTimeData) {
        this.getWatchTimeData = getWatchTimeData;
    }
}
