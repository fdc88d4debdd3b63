/*
 * A single reaction holding one file name, read from the JSON key "filename" or set once through
 * the constructor.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class MoodStreamReaction {


    @SerializedName("filename")
    String filename;

    public MoodStreamReaction(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
