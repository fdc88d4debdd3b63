package stickers;

import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import app.dashboard.BaseView;

/**
 * What ManageStickersPresenter reports to the manage-stickers screen: the sticker sets, the result
 * of removing a set and the result of choosing the basic emoji set.
 */
public interface StickerSetListener extends BaseView {

    /** The user's sticker sets arrived. */
    void onStickerSetsLoaded(GetAllEmojiStickerGroup response);

    /** The sticker sets could not be loaded. */
    void onLoadError();

    /** The set was removed from the user's account. */
    void onRemoveSuccess();

    /** Removing the set failed. */
    void onRemoveError();

    /** The basic emoji set was changed. */
    void onBasicEmojiSet(ChangeBasicEmoji response);

    /** Changing the basic emoji set failed. */
    void onBasicEmojiError();
}
