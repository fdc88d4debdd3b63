/*
 * Carries a reply listing emoji and sticker entries plus status, message, module and errors,
 * read-only once built.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAllEmojiStickerGroup {

    /**
     * Primitive, so a missing "status" key reads as 0.
     */
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * The "errors" object is read into the ErrorLogin type.
     */
    @SerializedName("errors")
    ErrorLogin errorLogin;
    @SerializedName("data")
    private ArrayList<EmojiStickerData> data;

    public GetAllEmojiStickerGroup(int status, String message, String module, ErrorLogin errorLogin, ArrayList<EmojiStickerData> data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errorLogin = errorLogin;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public ErrorLogin getErrorLogin() {
        return errorLogin;
    }

    /**
     * Returns the held ArrayList as a List, not a copy; null if the reply had no "data" key.
     */
    public List<EmojiStickerData> getData() {
        return data;
    }
}
