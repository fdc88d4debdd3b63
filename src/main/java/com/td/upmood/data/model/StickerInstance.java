/*
 * Wraps one Sticker list. The getter returns the same list reference the constructor received, so
 * callers share that list and can change it.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

public class StickerInstance {

    ArrayList<Sticker> stickerInstanceData;

    public StickerInstance(ArrayList<Sticker> stickerInstanceData) {
        this.stickerInstanceData = stickerInstanceData;
    }

    public ArrayList<Sticker> getStickerInstanceData() {
        return stickerInstanceData;
    }
}
