/*
 * A StickerType holding an id, type, set_name, filepath and emotion read from JSON, with getters
 * only.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class Regular extends StickerType {

    @SerializedName("id")
    int id;
    @SerializedName("type")
    String type;
    @SerializedName("set_name")
    String set_name;
    @SerializedName("filepath")
    String filepath;
    @SerializedName("emotion")
    String emotion;

    public Regular(int id, String type, String set_name, String filepath, String emotion) {
        this.id = id;
        this.type = type;
        this.set_name = set_name;
        this.filepath = filepath;
        this.emotion = emotion;
    }

    /**
     * Each getter here overrides one declared by StickerType, so code holding a StickerType reads
     * these fields through it.
     */
    @Override
    public String getEmotion() {
        return emotion;
    }

    @Override
    public String getFilepath() {
        return filepath;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getSet_name() {
        return set_name;
    }

    @Override
    public String getType() {
        return type;
    }

}
