/*
 * Wraps one list of Emoji objects as a group. EmojiSet builds one of these per inner list, and the
 * list is stored and returned as given.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

public class EmojiInstance {

    ArrayList<Emoji> emojiInstanceData;

    public EmojiInstance(ArrayList<Emoji> emojiInstanceData) {
        this.emojiInstanceData = emojiInstanceData;
    }

    public ArrayList<Emoji> getEmojiInstanceData() {
        return emojiInstanceData;
    }
}
