package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" block of SearchUserMember: a page of member rows.
 */
public class SearchUserMemberPage {

    @Expose
    @SerializedName("data")
    private ArrayList<SearchUserMemberPageData> data = null;

    public ArrayList<SearchUserMemberPageData> getData() {
        return data;
    }
}
