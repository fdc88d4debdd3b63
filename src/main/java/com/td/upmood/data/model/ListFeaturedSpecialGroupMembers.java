/*
 * Maps a response that carries a String status, an array of member entries and one group object.
 * Gson builds the nested Group and Data objects from the "group" and "data" keys. Each member
 * entry repeats group_id and group_name next to its user and emoji fields, so a caller can read
 * the group either from getGroup or from any entry. Absent keys leave the array or the group null
 * rather than empty.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ListFeaturedSpecialGroupMembers {

    @SerializedName(value = "status")
    String status;

    @SerializedName(value = "data")
    Data [] data;

    @SerializedName(value = "group")
    Group group;

    /**
     * This is a non-static inner class, so code that builds one by hand needs an enclosing
     * instance, as in outer.new Group().
     */
    public class Group {
        @SerializedName(value = "group_id")
        String group_id;

        @SerializedName(value = "group_name")
        String group_name;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }
    }

    public class Data {
        @SerializedName(value = "emoji_emoji")
        String emoji_emoji;

        @SerializedName(value = "emoji_heartbeat_count")
        String emoji_heartbeat_count;


        @SerializedName(value = "group_id")
        String group_id;

        @SerializedName(value = "group_name")
        String group_name;

        @SerializedName(value = "user_emojiset")
        String user_emojiset;

        @SerializedName(value = "user_id")
        String user_id;

        @SerializedName(value = "user_image")
        String user_image;

        @SerializedName(value = "user_name")
        String user_name;

        @SerializedName(value = "user_ownemoji")
        String user_ownemoji;

        @SerializedName(value = "user_post")
        String user_post;

        public String getEmoji_emoji() {
            return emoji_emoji;
        }

        public String getEmoji_heartbeat_count() {
            return emoji_heartbeat_count;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getUser_emojiset() {
            return user_emojiset;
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

        public String getUser_ownemoji() {
            return user_ownemoji;
        }

        public String getUser_post() {
            return user_post;
        }
    }

    public String getStatus() {
        return status;
    }

    public Data[] getData() {
        return data;
    }

    public Group getGroup() {
        return group;
    }
}
