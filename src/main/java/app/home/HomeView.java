/*
 * Declares the callbacks HomePresenter uses to report each home-screen request back to its screen,
 * mostly as pairs of success and failure. Which callback fires depends on the status in the
 * response body, and it is always called on the main thread.
 */
package app.home;

import com.td.upmood.data.model.AWSCredentialsModel;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.StoreRecord;

import app.dashboard.BaseView;

public interface HomeView extends BaseView {

    void onCredentialsLoaded(AWSCredentialsModel awsCredentialsModel);

    void onCredentialsFailed();

    /**
     * Receives only the nested data object, never the outer response.
     */
    void onWatchTimeLoaded(GetWatchTimeData getWatchtimeData);

    /**
     * Used when the watch time response has status 204.
     */
    void onWatchTimeEmpty();

    void onWatchTimeFailed();

    void onOfflineSyncSuccess();

    void onOfflineSyncFailed();

    void onSyncSuccess();

    void onSyncFailed();

    /**
     * HomePresenter fills the last two parameters with its backgroundImage and gifData arguments.
     */
    void onRecordSaved(StoreRecord record, String cloudTimestamp, String timezone);

    void onPairSuccess();

    void onPairFailed();

    void onStepsSaved();

    void onStepsError(String e);

    void onStepsFailed();

    void onSettingsUpdated(GenericModel genericModel);

    void onSettingsUpdateFailed();

    /**
     * Gets back the same first twelve values that were passed to storeRecord, in the same order.
     */
    void onRecordFailed(int moodValue, String mood, String moodId, String moodColorString, String locationData, String mediaType, String artistId, String recognisedSong, String artWork, int albumArtVisibility, String backgroundImage, String gifData);

    void onNativeLoginSuccess(NativeLoginResponse nativeLoginResponse);

    void onNativeLoginFailed();

    /**
     * Called when the user has pending (unread) notifications.
     */
    void showNotificationDot();
}
