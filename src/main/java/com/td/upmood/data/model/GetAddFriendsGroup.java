/*
 * Wraps the "data" array of friend ids, one AddFriend per element, with no getters on either
 * class.
 */
package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAddFriendsGroup {

    @SerializedName("data")
    List<AddFriend> friendsAdd;

    public GetAddFriendsGroup(List<AddFriend> friendsAdd) {

        this.friendsAdd = friendsAdd;

    }

    public class AddFriend {

        /**
         * A JSON number here arrives as its text, e.g. 42 becomes "42".
         */
        @SerializedName("friend_id")
        String friend_id;

        public AddFriend(String friend_id) {
            this.friend_id = friend_id;
        }

    }
}
