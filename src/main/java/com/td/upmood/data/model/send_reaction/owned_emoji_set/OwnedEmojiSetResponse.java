package com.td.upmood.data.model.send_reaction.owned_emoji_set;

import com.td.upmood.data.model.GenericResponse;

import gson.Expose;
import gson.SerializedName;

/**
 * Adds the data payload to the fields inherited from GenericResponse. The key data maps to a
 * wrapper object, not to the list itself.
 */
public class OwnedEmojiSetResponse extends GenericResponse {
    @Expose
    @SerializedName("data")
    private OwnedEmojiSetResponseData ownedEmojiSetResponseData;

    public OwnedEmojiSetResponseData getOwnedEmojiSetResponseData() {
        return ownedEmojiSetResponseData;
    }

    public void setOwnedEmojiSetResponseData(OwnedEmojiSetResponseData ownedEmojiSetResponseData) {
        this.ownedEmojiSetResponseData = ownedEmojiSetResponseData;
    }
}
