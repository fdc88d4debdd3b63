/*
 * Holds one sticker entry that Gson fills from the JSON keys id, type, emotion, set_name and
 * filepath. There are no setters, so after construction only code in this package can change the
 * fields.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class StickerGetDataStickerCloud {

    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;

    @SerializedName("emotion")
    String emotion;


    @SerializedName("set_name")
    String set_name;


    @SerializedName("filepath")
    String filepath;


    /**
     * Assigns all five values as given, with no checks, so any of them may be null.
     */
    public StickerGetDataStickerCloud(String id, String type, String emotion, String set_name, String filepath) {
        this.id = id;
        this.type = type;
        this.emotion = emotion;


        this.set_name = set_name;
        this.filepath = filepath;


    }

    public String getEmotion() {
        return emotion;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getId() {
        return id;
    }

    public String getSet_name() {
        return set_name;
    }

    public String getType() {
        return type;
    }
}
