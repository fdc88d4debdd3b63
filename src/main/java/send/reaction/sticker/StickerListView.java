/*
 * Screen callbacks for receiving a sticker list and hiding its loading indicator.
 */
package send.reaction.sticker;

import com.td.upmood.data.model.send_reaction.sticker_list.StickerListResponseData;

import app.dashboard.BaseView;

public interface StickerListView extends BaseView  {
    void showStickers(StickerListResponseData stickers);
    void hideStickerLoading();
}
