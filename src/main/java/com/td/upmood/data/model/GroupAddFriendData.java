/*
 * The stored link between a user, a group and a friend, with its own id and creation time; all ids
 * are Strings.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupAddFriendData {
    @SerializedName("id") String id;
    @SerializedName("user_id") String userId;
    @SerializedName("group_id") String groupId;
    @SerializedName("friend_id") String friendId;
    @SerializedName("created_at") String createdAt;

    /**
     * Argument order differs from the fields: friendId comes first and id last, so swapping them
     * silently stores the wrong ids.
     */
    public GroupAddFriendData(String friendId, String userId, String groupId, String createdAt, String id) {
        this.userId = userId;
        this.id = id;
        this.groupId = groupId;
        this.friendId = friendId;
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
