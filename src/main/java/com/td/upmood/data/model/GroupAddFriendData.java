package com.td.upmood.data.model;

import t7.JsonName;

/**
 * Link between a group and a friend. The ids are strings here.
 */
public class GroupAddFriendData {
    @JsonName("id") String id;
    @JsonName("user_id") String userId;
    @JsonName("group_id") String groupId;
    @JsonName("friend_id") String friendId;
    @JsonName("created_at") String createdAt;

    /**
     * friendId comes first and id last; mixing up these string arguments will not fail to compile.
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
