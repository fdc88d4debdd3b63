package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of notifications; next_page_url is null on the last page.
 */
public class ListUserPendingNotifData {

    @SerializedName(value = "data")
    List<ListUserPendingNotifDataData> data;
    @SerializedName(value = "next_page_url")
    String next_page_url;

    public List<ListUserPendingNotifDataData> getData() {
        return data;
    }

    public String getNext_page_url() {
        return next_page_url;
    }
}
