/*
 * Callbacks for the sticker reaction screen: loading, empty and error states for the owned emoji
 * sets, full and updated set data, and the outcome of sending a reaction.
 */
package send.reaction.sticker;

import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetResponseData;

public interface OwnedEmojiSetView  {
    void showOwnedEmojiSets(OwnedEmojiSetResponseData ownedEmojiSetData);
    void showLoading();
    void hideLoading();
    void showEmptyState();
    void showError();
    void showEmojiSetUpdate(OwnedEmojiSetResponseData ownedEmojiSetData);
    /** The reaction was delivered. */
    void onReactionSent();
    /** Sending the reaction failed. */
    void showSendReactionError();
}
