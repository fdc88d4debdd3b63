package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "records" object of MoodStreamListData: one page of mood stream records under its own
 * "data" key.
 */
public class MoodStreamListDataRecord {

    @Expose
    @SerializedName("data")
    private List<MoodStreamListDataRecordData> data = null;

    public List<MoodStreamListDataRecordData> getData() {
        return data;
    }
}
