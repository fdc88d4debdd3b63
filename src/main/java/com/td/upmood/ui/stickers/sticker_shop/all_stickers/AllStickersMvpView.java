/*
 * Contract the sticker list screen implements so its presenter can hand it loaded sets, server
 * errors and download results.
 */
package com.td.upmood.ui.stickers.sticker_shop.all_stickers;

import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import app.dashboard.BaseView;

interface AllStickersMvpView extends BaseView {

     void showStickerSets(GetAllEmojiStickerGroup stickerGroup);
     void showServerError();

     void onDownloadSuccess(EmojiStickerData emojiStickerData);

     void showDownloadError();

}
