package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of changing the basic emoji set: the path of the newly chosen set, relative to
 * resource_url.
 */
public class ChangeBasicEmojiData {

    @Expose
    @SerializedName("filepath")
    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
