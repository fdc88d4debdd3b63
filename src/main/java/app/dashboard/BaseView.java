package app.dashboard;

import com.td.upmood.data.model.EmojiStickerData;

import java.util.List;

/**
 * Base contract of every screen a presenter talks to. A screen overrides the callbacks that apply
 * to it; the others do nothing.
 */
public interface BaseView {

    /** Emoji sets were loaded (landing and setup screens). */
    default void showEmojiSets(List<EmojiStickerData> emojiSets) {
    }

    /** A request failed. */
    default void showError() {
    }

    /** A request failed; the argument is the string resource of the message. */
    default void showError(int messageRes) {
    }

    /** Password reset: a request is running. */
    default void showResetLoading() {
    }

    /** Password reset: the request finished. */
    default void hideResetLoading() {
    }

    /** Password reset: clears the error shown for the e-mail field. */
    default void hideResetError() {
    }
}
