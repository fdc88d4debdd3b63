package stickertheme;

import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import app.dashboard.BaseView;

/**
 * What StickerThemePresenter reports to the theme picker: the owned sticker sets and the result of
 * choosing one as the basic emoji set.
 */
public interface StickerThemeView extends BaseView {

    /** The sticker sets arrived; the screen keeps the owned ones. */
    void onStickersLoaded(GetAllEmojiStickerGroup emojiStickerGroup);

    /** The owned sticker sets could not be loaded. */
    void onOwnedStickersFailed();

    /** The chosen set is now the basic emoji set. */
    void onSetThemeSuccess(ChangeBasicEmoji emojiData);

    /** Setting the theme failed. */
    void onSetThemeFailed();
}
