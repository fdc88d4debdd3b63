package com.td.upmood.data.model.send_reaction.sticker_list;

import com.td.upmood.data.model.GenericResponse;

import gson.Expose;
import gson.SerializedName;

/**
 * Adds the data payload to GenericResponse. That key holds a wrapper, and the sticker list is one
 * level deeper.
 */
public class StickerListResponse extends GenericResponse {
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
