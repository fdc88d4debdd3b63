package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of pending friend requests; next_page_url is null on the last page.
 */
public class GetPendingRequestData {

    @SerializedName("data")
    List<PendingRequestDataData> data;
    @SerializedName("next_page_url")
    String next_page_url;

    public List<PendingRequestDataData> getData() {
        return data;
    }

    public String getNext_page_url() {
        return next_page_url;
    }
}
