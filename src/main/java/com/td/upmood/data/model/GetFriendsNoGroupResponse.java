/*
 * Maps a paged list of friends that belong to no group: the top level holds a count, status,
 * pagination block and the friend entries. Every value, counts and page numbers included, is kept
 * as a String, so callers parse before any arithmetic. With no constructor declared, Gson fills
 * the top level through the default constructor, and only getters are offered there, while each
 * friend entry also has setters for editing in place.
 */
package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetFriendsNoGroupResponse {

    /**
     * A JSON number here arrives as its text, e.g. 25 becomes "25".
     */
    @SerializedName("count")
    String count;
    @SerializedName("pagination")
    Pagination paginationList;
    @SerializedName("status")
    String status;
    @SerializedName("data")
    List<FriendsNoGroupData> friendsnogroupDataList;

    public String getCount() {
        return count;
    }

    public Pagination getPaginationList() {
        return paginationList;
    }

    public String getStatus() {
        return status;
    }

    public List<FriendsNoGroupData> getFriendsnogroupDataList() {
        return friendsnogroupDataList;
    }

    /**
     * Non-static inner class; creating one by hand needs an enclosing GetFriendsNoGroupResponse,
     * written outer.new Pagination(...).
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

        /**
         * Parameters run total_count, total_page, current_page, limit, prev_page, next_page, which
         * differs from the field order above, so positional calls must follow this list.
         */
        public Pagination(String total_count, String total_page, String current_page, String limit, String prev_page, String next_page) {

            this.total_count = total_count;
            this.total_page = total_page;
            this.current_page = current_page;
            this.limit = limit;
            this.prev_page = prev_page;
            this.next_page = next_page;

        }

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

    public class FriendsNoGroupData {

        /**
         * Keys are matched case-sensitively, so the JSON must use these upper-case names; a
         * lower-case "friend_id" would be ignored and leave the field null.
         */
        @SerializedName("FRIEND_ID")
        String friend_id;
        @SerializedName("FRIEND_NAME")
        String friend_name;
        @SerializedName("FRIEND_EMAIL")
        String friend_email;
        @SerializedName("FRIEND_IMAGE")
        String friend_image;

        public FriendsNoGroupData(String friend_id, String friend_name, String friend_email, String friend_image) {

            this.friend_id = friend_id;
            this.friend_name = friend_name;
            this.friend_email = friend_email;
            this.friend_image = friend_image;

        }

        public String getFriend_email() {
            return friend_email;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public String getFriend_image() {
            return friend_image;
        }

        public String getFriend_name() {
            return friend_name;
        }

        /**
         * Setters change this entry in place, so any list holding it sees the new values.
         */
        public void setFriend_email(String friend_email) {
            this.friend_email = friend_email;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public void setFriend_image(String friend_image) {
            this.friend_image = friend_image;
        }

        public void setFriend_name(String friend_name) {
            this.friend_name = friend_name;
        }

    }
}
