/*
 * Inner sticker data whose data key holds a list of StickerModel items.
 */
package com.td.upmood.data.model.send_reaction.sticker_list;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import com.td.upmood.data.model.GenericResponseData;

import java.util.List;


public class StickerListResponseData extends GenericResponseData {

    /**
     * The blank line below does not detach these annotations from the field; the list starts null
     * and stays null when the key is absent.
     */
    @Expose
    @SerializedName("data")

    private List<StickerModel> stickerListModel = null;

    public List<StickerModel> getStickerListModel() {
        return stickerListModel;
    }

    public void setStickerListModel(List<StickerModel> stickerListModel) {
        this.stickerListModel = stickerListModel;
    }
}
