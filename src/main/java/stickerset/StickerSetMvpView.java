package stickerset;

import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GetAllEmojiStickerReactionData;

import app.dashboard.BaseView;

/**
 * What StickerSetPresenter reports to the sticker set screen: the set's details and the results of
 * downloading the set, deleting it and setting it as the theme.
 */
public interface StickerSetMvpView extends BaseView {

    /** The set's emojis and stickers arrived. */
    void onDetailsLoaded(GetAllEmojiStickerReactionData data);

    /** The set's details could not be loaded. */
    void onDetailsFailed();

    /** The set was added to the user's account. */
    void onDownloadSuccess();

    /** Adding the set failed. */
    void onDownloadFailed();

    /** The set was removed from the user's account. */
    void onDeleteSuccess();

    /** Removing the set failed. */
    void onDeleteFailed();

    /** The set is now the basic emoji set. */
    void onSetThemeSuccess(ChangeBasicEmoji response);

    /** Setting the set as the theme failed. */
    void onSetThemeFailed();
}
