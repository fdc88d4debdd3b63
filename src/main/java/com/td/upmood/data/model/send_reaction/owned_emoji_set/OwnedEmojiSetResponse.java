/*
 * Outer reply for the owned emoji sets, adding one data object to the fields inherited from
 * GenericResponse.
 */
package com.td.upmood.data.model.send_reaction.owned_emoji_set;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import com.td.upmood.data.model.GenericResponse;


public class OwnedEmojiSetResponse extends GenericResponse {
    /**
     * The inner object has its own data key that holds the list, so in the JSON the sets sit at
     * data.data.
     */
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
