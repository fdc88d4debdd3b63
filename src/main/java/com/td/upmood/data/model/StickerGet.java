/*
 * Wraps the sticker reply: status, message, module, a StickerGetError under "errors" and a
 * StickerGetData under "data". The constructor or Gson sets the values, and the getters read them.
 * The sticker lists sit two levels down, at getData().getSticker().
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class StickerGet {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    StickerGetError error;
    @SerializedName("data")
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
