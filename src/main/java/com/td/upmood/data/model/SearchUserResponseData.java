package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of user search hits with its page number; the caller asks for current_page + 1 next.
 */
public class SearchUserResponseData {

    @SerializedName("current_page")
    int current_page;
    @SerializedName("data")
    List<SearchUserResponseDataData> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<SearchUserResponseDataData> getData() {
        return data;
    }
}
