/*
 * Holds one emoji set's name and file path, which Gson reads from the set_name and filepath keys;
 * each instance is one item in OwnedEmojiSetResponseData's list.
 */
package com.td.upmood.data.model.send_reaction.owned_emoji_set;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;


public class OwnedEmojiSetModel {

    @Expose
    @SerializedName("set_name")
    private String setName;
    @Expose
    @SerializedName("filepath")
    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public String getSetName() {
        return setName;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }
}
