package com.td.upmood.data.model;

/**
 * Profile fields from Facebook, all kept as raw strings. The JSON key "id" maps to facebook_id.
 */
public class FacebookUserProfile {

    @json.JsonName("id")
    String facebook_id;

    @json.JsonName("email")
    String email;

    @json.JsonName("name")
    String name;

    @json.JsonName("birthday")
    String birthday;

    @json.JsonName("gender")
    String gender;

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
