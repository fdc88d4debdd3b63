package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One pending friend request: the other user's id, name and image path.
 */
public class PendingRequestDataData {

    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("image")
    String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
