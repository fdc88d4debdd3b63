package com.td.upmood.data.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One page of sessions. Serializable so ListMySessionData can travel in a Bundle; next_page_url is
 * null on the last page.
 */
public class SessionData implements Serializable {

    @SerializedName("data")
    ArrayList<ViewSessionModelData> data;

    @SerializedName("next_page_url")
    String nextPageUrl;

    @SerializedName("total")
    Integer total;

    public ArrayList<ViewSessionModelData> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public Integer getTotal() {
        return total;
    }
}
