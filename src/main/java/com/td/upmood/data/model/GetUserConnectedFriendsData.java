/*
 * One page of connected friends: the entry list together with the paging fields returned with it.
 * Page number and page size are ints, while from, to and the neighbouring page URLs are kept as
 * strings exactly as sent.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GetUserConnectedFriendsData {
    @SerializedName("current_page")
    int current_page;
    @SerializedName("data") ArrayList<GetUserConnectedFriendsDataData> data;
    /**
     * from and to are Strings, so any arithmetic on them needs parsing first; a missing key leaves
     * them null.
     */
    @SerializedName("from") String from;
    @SerializedName("next_page_url") String next_page_url;
    @SerializedName("path") String path;
    /**
     * Like current_page, an absent per_page key leaves the int at 0, which a caller dividing by it
     * must guard against.
     */
    @SerializedName("per_page") int per_page;
    @SerializedName("prev_page_url") String prev_page_url;
    @SerializedName("to") String to;

    public GetUserConnectedFriendsData(int currentPage, ArrayList<GetUserConnectedFriendsDataData> data, String from,
                                       String next_page_url, String path, int per_page, String prev_page_url, String to) {
        this.current_page = currentPage;
        this.data = data;
        this.from = from;
        this.next_page_url = next_page_url;
        this.path = path;
        this.per_page = per_page;
        this.prev_page_url = prev_page_url;
        this.to = to;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public ArrayList<GetUserConnectedFriendsDataData> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getPrev_page_url() {
        return prev_page_url;
    }

    public String getTo() {
        return to;
    }


}
