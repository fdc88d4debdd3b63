package com.td.upmood.data.model.send_reaction.sticker_list;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;


/**
 * One sticker that can be sent as a reaction; filepath is relative to resource_url and may be
 * null.
 */
public class StickerModel {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("filepath")
    private String filepath;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFilepath() {
        return filepath;
    }
}
