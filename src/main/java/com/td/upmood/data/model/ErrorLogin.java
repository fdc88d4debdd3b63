/*
 * Holds lists of error strings keyed by facebook_id, email and name. Gson fills each list from its
 * key, and a key absent from the JSON leaves that list null.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ErrorLogin {

    @SerializedName("facebook_id")
    private ArrayList<String> facebook_id;
    @SerializedName("email")
    private ArrayList<String> email;
    @SerializedName("name")
    private ArrayList<String> name;

    /**
     * Takes email, name and facebook_id in that order, which is not the order the fields are
     * declared in.
     */
    public ErrorLogin(ArrayList<String> email, ArrayList<String> name, ArrayList<String> facebook_id) {
        this.email = email;
        this.name = name;
        this.facebook_id = facebook_id;
    }

    public ArrayList<String> getEmail() {
        return email;
    }

    public ArrayList<String> getFacebook_id() {
        return facebook_id;
    }

    public ArrayList<String> getName() {
        return name;
    }
}
