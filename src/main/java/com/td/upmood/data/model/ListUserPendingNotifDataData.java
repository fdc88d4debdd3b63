/*
 * Holds one pending notification entry: its id, type_id, creation time, the content object and two
 * settings objects. The Java names differ from the keys, since groupSetting reads "group_settings"
 * and privacySetting reads "settings". Gson fills the fields by key, so any absent object stays
 * null.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ListUserPendingNotifDataData {

    public ListUserPendingNotifDataData(int id, int type_id, ListUserPendingNotifDataContent content, String created_at, GetUserConnectedFriendsDataDataData groupSetting, GetUserConnectedFriendsDataDataPrivacy privacySetting) {
        this.id = id;
        this.type_id = type_id;
        this.content = content;
        this.created_at = created_at;
        this.groupSetting = groupSetting;
        this.privacySetting = privacySetting;
    }

    public int getId() {
        return id;
    }

    @SerializedName(value = "id")
    int id;

    public int getType_id() {
        return type_id;
    }

    @SerializedName(value = "type_id")
    int type_id;

    public String getCreated_at() {
        return created_at;
    }

    @SerializedName(value = "created_at")
    String created_at;

    public GetUserConnectedFriendsDataDataData getGroupSetting() {
        return groupSetting;
    }

    /**
     * Both settings types are reused from the connected-friends model classes.
     */
    @SerializedName(value = "group_settings")
    GetUserConnectedFriendsDataDataData groupSetting;

    public GetUserConnectedFriendsDataDataPrivacy getPrivacySetting() {
        return privacySetting;
    }

    @SerializedName(value = "settings")
    GetUserConnectedFriendsDataDataPrivacy privacySetting;

    public ListUserPendingNotifDataContent getContent() {
        return content;
    }

    @SerializedName(value = "content")
    ListUserPendingNotifDataContent content;

}
