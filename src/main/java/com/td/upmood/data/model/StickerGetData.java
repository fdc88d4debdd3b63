/*
 * Unwraps the "sticker" key of the reply's data object into a StickerGetDataSticker.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class StickerGetData {

    @SerializedName("sticker")
    StickerGetDataSticker sticker;

    public StickerGetData(StickerGetDataSticker sticker) {
        this.sticker = sticker;
    }

    public StickerGetDataSticker getSticker() {
        return sticker;
    }

}
