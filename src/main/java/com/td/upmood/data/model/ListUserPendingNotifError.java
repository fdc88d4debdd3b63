/*
 * Holds the "email" list of error messages from a pending-notification response, and the list is
 * null when the key is absent.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ListUserPendingNotifError {

    public ArrayList<String> getEmail() {
        return email;
    }

    public ListUserPendingNotifError(ArrayList<String> email) {
        this.email = email;
    }

    @SerializedName(value = "email")
    ArrayList<String> email;
}
