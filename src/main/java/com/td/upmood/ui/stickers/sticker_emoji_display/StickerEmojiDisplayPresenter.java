package com.td.upmood.ui.stickers.sticker_emoji_display;

import android.content.Context;

import api.ApiService;

/**
 * Holds only the context, view and API service; it makes no requests itself.
 */
public class StickerEmojiDisplayPresenter  {
    StickerEmojiDisplayContract view;
    Context context;
    ApiService repository;
    public StickerEmojiDisplayPresenter(Context context, StickerEmojiDisplayContract view, ApiService repository) {
        this.context = context;
        this.view = view;
        this.repository = repository;
    }
}
