package com.td.upmood.data.model;

import json.ApiField;

/**
 * A reaction holds only its file name; the constructor applies no null check.
 */
public class MoodStreamReaction {


    @ApiField("filename")
    String filename;

    public MoodStreamReaction(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
