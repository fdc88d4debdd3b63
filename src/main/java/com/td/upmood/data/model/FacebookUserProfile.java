/*
 * Holds a user profile read by Gson, where the JSON id key fills facebook_id. The email, name,
 * birthday and gender fields are kept as unparsed strings. The class offers getters only, with no
 * setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class FacebookUserProfile {

    @SerializedName("id")
    String facebook_id;

    @SerializedName("email")
    String email;

    @SerializedName("name")
    String name;

    @SerializedName("birthday")
    String birthday;

    @SerializedName("gender")
    String gender;

    /**
     * Arguments are stored as given; none is checked for null or format.
     */
    public FacebookUserProfile(String facebook_id, String email, String name, String birthday, String gender) {
        this.facebook_id = facebook_id;
        this.email = email;
        this.name = name;
        this.birthday = birthday;
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }
}
