package com.td.upmood.data.model;

import json.ApiField;

/**
 * Search result with its own pagination block, which differs from the Laravel-style pages used
 * elsewhere.
 */
public class SearchConnectedUser {
    @ApiField("data")
    Data[] data;
    @ApiField("pagination")
    Pagination pagination;
    @ApiField("status")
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
     * Every paging value, counts included, arrives as a String; parse before doing any arithmetic.
     */
    public class Pagination {
        @ApiField("current_page")
        String current_page;
        @ApiField("limit")
        String limit;
        @ApiField("next_page")
        String next_page;
        @ApiField("prev_page")
        String prev_page;
        @ApiField("total_count")
        String total_count;
        @ApiField("total_page")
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

    /**
     * Inner non-static class, so it needs an enclosing SearchConnectedUser instance to exist.
     */
    public class Data {
        @ApiField("user_email")
        String user_email;
        /**
         * user_featured is a String here, while SearchMoodFeedData holds featured as an int.
         */
        @ApiField("user_featured")
        String user_featured;
        @ApiField("user_id")
        String user_id;
        @ApiField("user_image")
        String user_image;
        @ApiField("user_name")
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
