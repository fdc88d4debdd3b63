/*
 * Outer sticker list reply, adding one data object to GenericResponse's fields.
 */
package com.td.upmood.data.model.send_reaction.sticker_list;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import com.td.upmood.data.model.GenericResponse;


public class StickerListResponse extends GenericResponse {
    /**
     * Gson fills this from the outer data key, and the stickers themselves sit one level deeper,
     * under data.data.
     */
    @Expose
    @SerializedName("data")
    private StickerListResponseData stickerListResponseData;

    public StickerListResponseData getStickerListResponseData() {
        return stickerListResponseData;
    }

    public void setStickerListResponseData(StickerListResponseData stickerListResponseData) {
        this.stickerListResponseData = stickerListResponseData;
    }
}
