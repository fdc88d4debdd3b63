/*
 * Account data from a sign-up reply: id, email, facebook_id and api_token, all kept as strings.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class signUpData {

    @SerializedName("id")
    String id;

    @SerializedName("email")
    String email;

    @SerializedName("facebook_id")
    String facebook_id;

    @SerializedName("api_token")
    String api_token;

    /**
     * Gson does not run this constructor when parsing because it takes arguments, so keys absent
     * from the JSON leave their fields null.
     */
    public signUpData(String id, String email, String facebook_id, String api_token) {
        this.id = id;
        this.email = email;
        this.facebook_id = facebook_id;
        this.api_token = api_token;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getId() {
        return id;
    }
}
