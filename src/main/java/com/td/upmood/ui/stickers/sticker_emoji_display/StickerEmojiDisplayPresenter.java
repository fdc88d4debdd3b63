/*
 * Stores the context, display view and API repository passed to it; it makes no requests and calls
 * nothing on the view.
 */
package com.td.upmood.ui.stickers.sticker_emoji_display;

import android.content.Context;

import api.UpmoodApi;

public class StickerEmojiDisplayPresenter  {
    StickerEmojiDisplayContract view;
    Context context;
    UpmoodApi repository;
    public StickerEmojiDisplayPresenter(Context context, StickerEmojiDisplayContract view, UpmoodApi repository) {
        this.context = context;
        this.view = view;
        this.repository = repository;
    }
}
