/*
 * Callbacks the presenter uses to report sticker-group loading and sticker-set download results
 * back to the fragment that implements them.
 */
package com.td.upmood.ui.stickers.sticker_shop.latest_stickers;

import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import app.dashboard.BaseView;

interface LatestStickersMvpView extends BaseView {
    void showLoadError();
    void onStickerGroupLoaded(GetAllEmojiStickerGroup getAllEmojisList);
    void onDownloadSuccess(EmojiStickerData emojiStickerData);
    void onDownloadFailed();
}
