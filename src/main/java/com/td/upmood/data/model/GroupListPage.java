package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the group list; next_page_url is null on the last page.
 */
public class GroupListPage {

    @SerializedName("data")
    ArrayList<GroupListData> data;
    @SerializedName("next_page_url")
    String nextPageUrl;

    public ArrayList<GroupListData> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
