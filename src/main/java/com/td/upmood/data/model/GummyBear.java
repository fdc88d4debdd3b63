/*
 * A sticker entry mapped from JSON by Gson. It keeps the id, type, emotion, set name and file path
 * in its own fields and overrides the StickerType getters to return them, so code holding a
 * StickerType reference reads these values.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GummyBear extends StickerType {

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

    public GummyBear(int id, String type, String emotion, String set_name, String filepath) {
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
