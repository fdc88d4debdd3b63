/*
 * Same envelope shape as the emoji-sticker group reply, but its "data" array holds
 * GetAllEmojiStickerReactionData entries, each with nested lists of emoji and stickers.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAllEmojiStickerReaction {

    /**
     * Primitive int: an absent "status" key reads as 0.
     */
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * Filled from "errors" using the ErrorLogin type.
     */
    @SerializedName("errors")
    ErrorLogin errorLogin;
    @SerializedName("data")
    private ArrayList<GetAllEmojiStickerReactionData> data;

    public GetAllEmojiStickerReaction(int status, String message, String module, ErrorLogin errorLogin, ArrayList<GetAllEmojiStickerReactionData> data) {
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
     * Returns the held list, not a copy, or null when the reply carried no "data" key.
     */
    public List<GetAllEmojiStickerReactionData> getData() {
        return data;
    }
}
