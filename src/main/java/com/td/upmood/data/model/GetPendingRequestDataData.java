/*
 * Holds one pending-request entry: an id, a numeric type, the content object and the creation time
 * as text.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetPendingRequestDataData {

    @SerializedName("content")
    ListUserPendingNotifDataContent content;
    @SerializedName("created_at")
    String created_at;
    /**
     * Primitive ints, so a missing "id" or "type_id" reads as 0, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("id")
    int id;
    @SerializedName("type_id")
    int type_id;

    public GetPendingRequestDataData(int id, int type_id, ListUserPendingNotifDataContent content, String created_at) {
        this.id = id;
        this.type_id = type_id;
        this.content = content;
        this.created_at = created_at;
    }

    public ListUserPendingNotifDataContent getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getType_id() {
        return type_id;
    }
}
