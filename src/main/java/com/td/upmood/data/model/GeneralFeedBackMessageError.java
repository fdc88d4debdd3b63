/*
 * Holds validation messages per input field; each is a list, as one input may fail several checks,
 * and an absent key leaves its list null.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GeneralFeedBackMessageError {

    @SerializedName("type")
    ArrayList<String> type;
    @SerializedName("email")
    ArrayList<String> email;
    @SerializedName("content")
    ArrayList<String> content;

    public GeneralFeedBackMessageError(ArrayList<String> type, ArrayList<String> email, ArrayList<String> content) {
        this.type = type;
        this.email = email;
        this.content = content;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<String> getContent() {
        return content;
    }

    public ArrayList<String> getEmail() {
        return email;
    }

    public ArrayList<String> getType() {
        return type;
    }
}
