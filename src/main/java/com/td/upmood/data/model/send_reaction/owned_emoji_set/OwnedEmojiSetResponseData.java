/*
 * Inner data object whose own data key holds the owned emoji sets.
 */
package com.td.upmood.data.model.send_reaction.owned_emoji_set;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import com.td.upmood.data.model.GenericResponseData;

import java.util.List;


public class OwnedEmojiSetResponseData extends GenericResponseData {

    @Expose
    @SerializedName("data")
    private List<OwnedEmojiSetModel> ownedEmojiSetModelList = null;

    public List<OwnedEmojiSetModel> getOwnedEmojiSetModelList() {
        return ownedEmojiSetModelList;
    }

    public void setOwnedEmojiSetModelList(List<OwnedEmojiSetModel> ownedEmojiSetModelList) {
        this.ownedEmojiSetModelList = ownedEmojiSetModelList;
    }
}
