/*
 * Holds one user's details read by Gson: an int id plus name, email, image and profile_post as
 * strings. A nested records object carries that user's emotion, heartbeat and stress values.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class FriendInformationData {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("email")
    String email;

    @SerializedName("image")
    String image;

    @SerializedName("profile_post")
    String profile_post;

    /**
     * Nested object read from records. It stays null when the key is absent, so callers must check
     * it before reading its values.
     */
    @SerializedName("records")
    FriendInformationDataRecord records;

    /**
     * Arguments are stored as given; none is checked for null.
     */
    public FriendInformationData(int id, String name, String email, String image, String profile_post, FriendInformationDataRecord records) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.image = image;
        this.profile_post = profile_post;
        this.records = records;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getProfile_post() {
        return profile_post;
    }

    public FriendInformationDataRecord getRecords() {
        return records;
    }
}
