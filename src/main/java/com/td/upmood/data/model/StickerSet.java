/*
 * Groups nested Sticker lists, wrapping each inner list in its own StickerInstance in iteration
 * order.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

public class StickerSet {

    ArrayList<StickerInstance> sticker;

    public StickerSet(ArrayList<ArrayList<Sticker>> sticker) {

        this.sticker = new ArrayList<>();
        for (ArrayList<Sticker> sticker1 : sticker) {
            this.sticker.add(new StickerInstance(sticker1));
        }

    }


    public ArrayList<StickerInstance> getSticker() {
        return sticker;
    }

    /**
     * Appends to the existing wrappers rather than replacing them. For example, two lists at
     * construction plus one list here gives three instances.
     */
    public void setSticker(ArrayList<ArrayList<Sticker>> sticker) {
        for (ArrayList<Sticker> sticker1 : sticker) {
            this.sticker.add(new StickerInstance(sticker1));
        }
    }
}
