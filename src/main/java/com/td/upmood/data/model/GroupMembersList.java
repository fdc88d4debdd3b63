/*
 * One friend entry that Gson fills from the upper-case JSON keys FRIEND_ID, FRIEND_NAME,
 * FRIEND_EMAIL and FRIEND_POST into lower-case fields. All four are strings, read back through
 * getters, and the constructor takes them in that same order.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupMembersList {

    @SerializedName("FRIEND_ID")
    String friend_id;

    @SerializedName("FRIEND_NAME")
    String friend_name;

    @SerializedName("FRIEND_EMAIL")
    String friend_email;

    @SerializedName("FRIEND_POST")
    String friend_post;

    public String getFriend_id() {
        return friend_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getFriend_email() {
        return friend_email;
    }

    public String getFriend_post() {
        return friend_post;
    }

    public GroupMembersList(String friend_id, String friend_name, String friend_email, String friend_post){
        this.friend_id = friend_id;
        this.friend_name = friend_name;
        this.friend_email = friend_email;
        this.friend_post = friend_post;
    }
}
