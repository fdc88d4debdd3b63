package com.td.upmood.data.model;

import json.JsonKey;

/**
 * Wraps a single "sticker" object.
 */
public class StickerGetData {

    @JsonKey("sticker")
    StickerGetDataSticker sticker;

    public StickerGetData(StickerGetDataSticker sticker) {
        this.sticker = sticker;
    }

    public StickerGetDataSticker getSticker() {
        return sticker;
    }

}
