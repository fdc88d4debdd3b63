/*
 * One chosen friend read from upper-case JSON keys: email, id, image and name as strings, plus a
 * nested record. No constructor is declared, so Gson or code creates it through the default one
 * and then fills it via the fields or setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ChosenMembers {

    @SerializedName("FRIEND_EMAIL")
    String  friend_email;
    /**
     * Held as a String; Gson also accepts a JSON number here and stores its text, so 42 becomes
     * "42".
     */
    @SerializedName("FRIEND_ID")
    String  friend_id;
    @SerializedName("FRIEND_IMAGE")
    String  friend_image;
    @SerializedName("FRIEND_NAME")
    String  friend_name;
    /**
     * Nested record parsed into chosenMemberRecord; it is null if "FRIEND_RECORD" is absent.
     */
    @SerializedName("FRIEND_RECORD")
    chosenMemberRecord record;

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

    public chosenMemberRecord getRecord() {
        return record;
    }

    /**
     * Setters assign without checks, so an instance can be assembled entirely in code.
     */
    public void setFriend_email(String friend_email) {
        this.friend_email = friend_email;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setFriend_image(String friend_image) {
        this.friend_image = friend_image;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public void setRecord(chosenMemberRecord record) {
        this.record = record;
    }
}
