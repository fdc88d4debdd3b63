/*
 * Groups stickers into three lists under the keys "regular", "gummybear" and "cloud", each with
 * its own element type. A key absent from the JSON leaves its list null rather than empty, so
 * iterating it without a check throws NullPointerException. The getters return the stored lists
 * themselves, not copies.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;


public class StickerGetDataSticker {

    @SerializedName("regular")
    ArrayList<StickerGetDataStickerRegular> regular;
    @SerializedName("gummybear")
    ArrayList<StickerGetDataStickerGummyBear> gummybear;
    @SerializedName("cloud")
    ArrayList<StickerGetDataStickerCloud> cloud;

    public StickerGetDataSticker(ArrayList<StickerGetDataStickerRegular> regular, ArrayList<StickerGetDataStickerGummyBear> gummybear, ArrayList<StickerGetDataStickerCloud> cloud) {
        this.regular = regular;
        this.gummybear = gummybear;
        this.cloud = cloud;
    }

    public ArrayList<StickerGetDataStickerCloud> getCloud() {
        return cloud;
    }

    public ArrayList<StickerGetDataStickerGummyBear> getGummybear() {
        return gummybear;
    }

    public ArrayList<StickerGetDataStickerRegular> getRegular() {
        return regular;
    }

}
