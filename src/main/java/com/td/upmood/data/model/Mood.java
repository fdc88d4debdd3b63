package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A MoodMix mood: its name and the image paths shown when it is not selected and when it is.
 */
public class Mood {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("default_image")
    @Expose
    private String defaultImage;
    @SerializedName("selected_image")
    @Expose
    private String selectedImage;

    public String getName() {
        return name;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getSelectedImage() {
        return selectedImage;
    }
}
