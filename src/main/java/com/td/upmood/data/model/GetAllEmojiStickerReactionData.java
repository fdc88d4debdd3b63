/*
 * Holds emoji and sticker entries as lists of lists, so a lookup takes an outer index then an
 * inner one, e.g. getEmoji().get(1).get(0) is the first emoji of the second inner list.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllEmojiStickerReactionData {

    /**
     * Stays null when the JSON has no "sticker" key, since the initializer sets null.
     */
    @SerializedName("sticker")
    @Expose
    private ArrayList<ArrayList<Sticker>> sticker = null;
    @SerializedName("emoji")
    @Expose
    private ArrayList<ArrayList<Emoji>> emoji = null;

    public ArrayList<ArrayList<Emoji>> getEmoji() {
        return emoji;
    }

    public void setEmoji(ArrayList<ArrayList<Emoji>> emoji) {
        this.emoji = emoji;
    }

    public ArrayList<ArrayList<Sticker>> getSticker() {
        return sticker;
    }

    public void setSticker(ArrayList<ArrayList<Sticker>> sticker) {
        this.sticker = sticker;
    }

}
