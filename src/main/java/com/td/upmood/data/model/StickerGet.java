package com.td.upmood.data.model;

import json.JsonKey;

/**
 * Sticker fetch reply wrapper; the typed error is bound to the "errors" key.
 */
public class StickerGet {

    @JsonKey("status")
    int status;
    @JsonKey("message")
    String message;
    @JsonKey("module")
    String module;
    @JsonKey("errors")
    StickerGetError error;
    /**
     * Holds the sticker groups under the "sticker" key.
     */
    @JsonKey("data")
    StickerGetData data;

    public StickerGet(int status, String message, String module, StickerGetError error, StickerGetData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public StickerGetData getData() {
        return data;
    }

    public StickerGetError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }
}
