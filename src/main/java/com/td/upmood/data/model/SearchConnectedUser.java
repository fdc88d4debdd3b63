/*
 * Models a search result of connected users: an array of user items, a pagination block and a
 * status string. Every value, including ids and page counts, is a String, so callers must parse
 * numbers themselves.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchConnectedUser {
    /**
     * A plain array, not a list; it is null when the data key is missing, and its length is the
     * number of items returned.
     */
    @SerializedName("data")
    Data[] data;
    @SerializedName("pagination")
    Pagination pagination;
    @SerializedName("status")
    String status;

    public Data[] getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A non-static inner class, like Data below, so building either by hand requires an enclosing
     * SearchConnectedUser. The paging values stay text, so a total_page of "3" must go through
     * Integer.parseInt before any arithmetic.
     */
    public class Pagination {
        @SerializedName("current_page")
        String current_page;
        @SerializedName("limit")
        String limit;
        @SerializedName("next_page")
        String next_page;
        @SerializedName("prev_page")
        String prev_page;
        @SerializedName("total_count")
        String total_count;
        @SerializedName("total_page")
        String total_page;

        public String getCurrent_page() {
            return current_page;
        }

        public String getLimit() {
            return limit;
        }

        public String getNext_page() {
            return next_page;
        }

        public String getPrev_page() {
            return prev_page;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getTotal_page() {
            return total_page;
        }
    }

    public class Data {
        @SerializedName("user_email")
        String user_email;
        @SerializedName("user_featured")
        String user_featured;
        @SerializedName("user_id")
        String user_id;
        @SerializedName("user_image")
        String user_image;
        @SerializedName("user_name")
        String user_name;

        public String getUser_email() {
            return user_email;
        }

        public String getUser_featured() {
            return user_featured;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getUser_name() {
            return user_name;
        }
    }

}
