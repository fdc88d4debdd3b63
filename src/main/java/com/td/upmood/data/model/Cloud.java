/*
 * A sticker entry with an id, type, emotion, set name and file path, read from JSON. Its getters
 * override StickerType's, so code holding a StickerType reference gets these values.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class Cloud extends StickerType {

    /**
     * A primitive int, so an absent "id" reads as 0.
     */
    @SerializedName("id")
    int id;
    @SerializedName("type")
    String type;
    @SerializedName("emotion")
    String emotion;
    @SerializedName("set_name")
    String set_name;
    @SerializedName("filepath")
    String filepath;

    /**
     * Gson does not call this constructor when parsing; it only builds instances in code.
     */
    public Cloud(int id, String type, String emotion, String set_name, String filepath){
        this.id = id;
        this.type = type;
        this.emotion = emotion;
        this.set_name = set_name;
        this.filepath = filepath;
    }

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
