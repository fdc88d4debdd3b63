/*
 * Turns a list of emoji lists into a list of EmojiInstance groups, one per inner list, in input
 * order.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

public class EmojiSet {

    ArrayList<EmojiInstance> emoji = new ArrayList<>();

    public EmojiSet(ArrayList<ArrayList<Emoji>> emoji) {
        for (ArrayList<Emoji> mEmoji: emoji) {
            this.emoji.add(new EmojiInstance(mEmoji));
        }
    }

    public ArrayList<EmojiInstance> getEmoji() {
        return emoji;
    }

    /**
     * Adds new groups to the existing list rather than replacing it, so calling this after the
     * constructor keeps the earlier groups.
     */
    public void setEmoji(ArrayList<ArrayList<Emoji>> emoji) {
        for (ArrayList<Emoji> mEmoji: emoji) {
            this.emoji.add(new EmojiInstance(mEmoji));
        }
    }
}
