/*
 * Response for reactions: a total count, an array of reaction entries and a paging block. Each
 * entry pairs a reaction with who sent it and the emoticon and heartbeat recorded with it. Every
 * number, including reaction_count and all paging values, is kept as a String, so callers parse
 * before comparing or doing arithmetic.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserReaction {
    @SerializedName("status") String status;
    /**
     * reaction_count is stored separately from reaction_list and is not computed from the array's
     * length.
     */
    @SerializedName("reaction_count") String reaction_count;
    @SerializedName("reaction_list") Reaction_list[] reaction_list;
    @SerializedName("pagination") Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public String getReaction_count() {
        return reaction_count;
    }

    public Reaction_list[] getReaction_list() {
        return reaction_list;
    }

    public String getStatus() {
        return status;
    }

    public class Reaction_list{
        @SerializedName("reaction") String reaction;
        @SerializedName("reaction_from") String reaction_from;
        @SerializedName("your_emoticon") String your_emoticon;
        @SerializedName("your_heartbeat") String your_heartbeat;

        public String getReaction() {
            return reaction;
        }

        public String getReaction_from() {
            return reaction_from;
        }

        public String getYour_emoticon() {
            return your_emoticon;
        }

        public String getYour_heartbeat() {
            return your_heartbeat;
        }
    }

    /**
     * All six paging values are Strings; compared as text they misorder, for example "10" sorts
     * before "9", so parse with Integer.parseInt first.
     */
    public class Pagination{
        @SerializedName("current_page") String current_page;
        @SerializedName("next_page") String next_page;
        @SerializedName("prev_page") String prev_page;
        @SerializedName("total_page") String total_page;
        @SerializedName("total_count") String total_count;
        @SerializedName("limit") String limit;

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
}
