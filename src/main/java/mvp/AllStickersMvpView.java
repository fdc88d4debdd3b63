package mvp;

import android.bluetooth.BluetoothDevice;

import com.td.upmood.data.model.ReactionHistoryModel;
import com.td.upmood.data.model.Theme;

import app.dashboard.BaseView;

/**
 * Callbacks shared by several screens under one contract: the reaction history, the device
 * pickers and the MoodMix mood/theme lists. Each screen overrides the ones that apply to it; the
 * others do nothing.
 */
public interface AllStickersMvpView extends BaseView {

    /** Reaction history: the first page of reactions to a record. */
    default void onHistoryLoaded(ReactionHistoryModel historyModel) {
    }

    /** Reaction history: a further page. */
    default void onNextPageLoaded(ReactionHistoryModel response) {
    }

    default void onNextPageError() {
    }

    /** Reaction history: the record has no reactions; the record itself is still in the answer. */
    default void onNoRecords(ReactionHistoryModel historyModel) {
    }

    default void showStatus(String statusMessage) {
    }

    default void onDeviceSelected(BluetoothDevice device) {
    }

    default void onPairingRequested(BluetoothDevice device) {
    }

    default void onMoodSelected(String mood) {
    }

    default void onThemeSelected(String theme) {
    }

    default void onThemeDoubleClicked(Theme theme) {
    }

    default void onLockedThemeClicked() {
    }
}
