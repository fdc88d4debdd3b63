/*
 * One group member as Gson maps it from JSON: string id, name, image, email and online flag, plus
 * a single nested record object under the "record" key, returned by getRecords. All scalar values
 * are kept as strings and are only read through getters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GroupListDataData {
    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getName() {
        return name;
    }

    public GroupListDataDataData getRecords() {
        return records;
    }

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("image")
    String image;
    @SerializedName("email")
    String email;
    /**
     * The JSON key is is_online, while the field and getter use isOnline.
     */
    @SerializedName("is_online")
    String isOnline;
    @SerializedName("record")
    GroupListDataDataData records;

    public GroupListDataData(String id, String name, String image, String email, GroupListDataDataData records){
        this.id = id;
        this.name = name;
        this.image = image;
        this.email = email;
        this.records = records;
    }
}
