/*
 * Response for a user's groups and their members. Two lists share the same GroupResponse shape:
 * "data_special" fills mainGroup and "data" fills data. Each group carries a name, a friend count
 * and summary values, plus a nested list of GroupOfFriends entries for its members. Keys inside
 * groups and friends are upper case, so the annotations, not the field names, decide the mapping.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetUserGroupsMembersResponse {

    @SerializedName("status") String status;
    /**
     * The field name differs from its key: mainGroup comes from "data_special", which is why
     * getMainGroup and getData return separate lists.
     */
    @SerializedName("data_special") List<GroupResponse> mainGroup;
    @SerializedName("data") List<GroupResponse> data;

    /**
     * The third argument, named group, is stored in data, while mainGroup is the second.
     */
    public GetUserGroupsMembersResponse(String status, List<GroupResponse> mainGroup, List<GroupResponse> group) {
        this.status = status;
        this.mainGroup = mainGroup;
        this.data = group;
    }

    public List<GroupResponse> getData() {
        return data;
    }

    public List<GroupResponse> getMainGroup() {
        return mainGroup;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing response, as in
     * response.new GroupResponse(...).
     */
    public class GroupResponse{
        @SerializedName("GROUP_ID") String group_id;
        @SerializedName("GROUP_NAME") String group_name;
        /**
         * The friend count is a String stored separately from group_friends and is not computed
         * from that list; the number of members actually present is getGroup_friends().size().
         */
        @SerializedName("GROUP_FRIEND_COUNT") String group_friend_count;
        @SerializedName("GROUP_FRIENDS") List<GroupOfFriends> group_friends;
        @SerializedName("GROUP_HEARTBEAT") String group_heart_beat;
        @SerializedName("GROUP_EMOTICON") String group_emoticon;
        @SerializedName("GROUP_POST") String group_post;
        @SerializedName("GROUP_REACTION") String group_reaction;
        @SerializedName("GROUP_NEGA_EMOTION") String group_nega_emotion;

        /**
         * The last argument, groupNegaEmotion, fills group_nega_emotion; the other arguments
         * follow the field order.
         */
        public GroupResponse(String group_id, String group_name, String group_friend_count,
                             List<GroupOfFriends> group_friends, String group_heart_beat,
                             String group_emoticon, String group_post, String group_reaction,
                             String groupNegaEmotion) {
            this.group_id = group_id;
            this.group_name = group_name;
            this.group_friend_count = group_friend_count;
            this.group_friends = group_friends;
            this.group_heart_beat = group_heart_beat;
            this.group_emoticon = group_emoticon;
            this.group_post = group_post;
            this.group_reaction = group_reaction;
            this.group_nega_emotion = groupNegaEmotion;
        }

        public String getGroup_emoticon() {
            return group_emoticon;
        }

        public String getGroup_friend_count() {
            return group_friend_count;
        }

        public List<GroupOfFriends> getGroup_friends() {
            return group_friends;
        }

        public String getGroup_heart_beat() {
            return group_heart_beat;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_nega_emotion() {
            return group_nega_emotion;
        }

        public String getGroup_post() {
            return group_post;
        }

        public String getGroup_reaction() {
            return group_reaction;
        }

        /**
         * One member of a group, nested two levels deep, so code creating one needs a
         * GroupResponse instance, as in group.new GroupOfFriends(...). Every value, the id
         * included, is a String.
         */
        public class GroupOfFriends{
            @SerializedName("FRIEND_ID") String friend_id;
            @SerializedName("FRIEND_NAME") String friend_name;
            @SerializedName("FRIEND_EMAIL") String friend_email;
            @SerializedName("FRIEND_POST") String friend_post;
            @SerializedName("FRIEND_IMAGE") String friend_image;

            public GroupOfFriends(String friend_id, String friend_name, String friend_email, String friend_post, String friend_image) {
                this.friend_id = friend_id;
                this.friend_name = friend_name;
                this.friend_email = friend_email;
                this.friend_post = friend_post;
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

            public String getFriend_post() {
                return friend_post;
            }
        }
    }


}
