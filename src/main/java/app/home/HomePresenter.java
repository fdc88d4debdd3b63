/*
 * Sends the home screen's network requests through the inherited repository, normally with the
 * inherited token, and maps each result to HomeView callbacks. Every method builds its own
 * Observer. A body status of 200 is success, and any other status or an onError is failure.
 * sendLover, submitPass and prefetchLogin only log or ignore the result. Handles are collected so
 * resetSubscription can cancel them all at once. The offline sync keeps its handle apart so that
 * clearSubscription cancels only that request.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import api.UpmoodApi;

import app.dashboard.BasePresenter;

import io.reactivex.Observer;

import retrofit2.HttpException;

import com.td.upmood.data.model.AWSCredentialsModel;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetWatchTime;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.ListUserPendingNotif;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.model.StoreRecord;

import com.google.gson.Gson;

import logging.Logger;

import java.util.ArrayList;
import java.util.TimeZone;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the home screen. Every request subscribes on Schedulers.io() and delivers on
 * AndroidSchedulers.mainThread(). Most subscriptions go into disposables, but the offline sync
 * keeps its own handle in subscription.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Written only in syncOfflineData's onSubscribe, so it holds at most the latest sync request;
     * resetSubscription and clearSubscription dispose it, and disposing it twice does nothing.
     */
    Disposable subscription;

    public HomePresenter(Context context, HomeView view, UpmoodApi api) {
        super(context, view, api);

        }

    /**
     * Cancels the pending offline sync, if any; the caught NullPointerException is what lets this
     * run before any sync has started.
     */
    public void clearSubscription() {

        // subscription stays null until syncOfflineData has subscribed
        try {
            subscription.dispose();
        } catch (NullPointerException e) {

        }
    }


    /**
     * Maps the credentials response to the view: status 200 gives onCredentialsLoaded, and any
     * other status, such as 500, or any onError gives onCredentialsFailed. onComplete only logs.
     */
    public void fetchAwsCredentials() {

        repository.getAwsCredentials(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<AWSCredentialsModel>() {

                    @Override
                    public void onComplete() {

                        Logger.log("offline shite oncomplete");


                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("get aws credentials failed" + e.getMessage());
                        view.onCredentialsFailed();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        // Adding the handle here lets resetSubscription cancel this request; once
                        // cancelled, no callback reaches the view.
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(AWSCredentialsModel awsCredentialsModel) {


                        Logger.log("get aws credentials " + awsCredentialsModel.getStatus());

                        int status = awsCredentialsModel.getStatus();

                        // This checks the status field inside the response body, so a body saying
                        // 403 still arrives through onNext and is reported the same way as a
                        // transport error.
                        if (status == 200) {

                            view.onCredentialsLoaded(awsCredentialsModel);

                        } else {

                            view.onCredentialsFailed();
                        }

                    }
                });


    }

    /**
     * Fetches the profile and reports a status-200 body to onNativeLoginSuccess; any other status
     * or an error calls onNativeLoginFailed, and onError logs nothing first.
     */
    public void nativeLogin() {

        repository.getProfileDetails(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NativeLoginResponse>() {

                    @Override
                    public void onComplete() {

                        Logger.log("offline shite oncomplete");

                    }

                    @Override
                    public void onError(Throwable e) {

                       view.onNativeLoginFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);

                    }

                    @Override
                    public void onNext(NativeLoginResponse nativeLoginResponse) {

                        int status = nativeLoginResponse.getStatus();

                        if (status == 200) {

                            view.onNativeLoginSuccess(nativeLoginResponse);

                        } else  view.onNativeLoginFailed();

                    }


                });

    }

    /**
     * Three outcomes reach the view: 200 passes the nested GetWatchTimeData to onWatchTimeLoaded,
     * 204 calls onWatchTimeEmpty, and anything else, such as 404, or an onError calls
     * onWatchTimeFailed.
     */
    public void fetchWatchTime() {

        repository.getWatchTime(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetWatchTime>() {


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("getManualTime onError");

                        view.onWatchTimeFailed();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }


                    @Override
                    public void onNext(GetWatchTime getWatchTime) {
                        // Logs the whole response as JSON at error level before the status is
                        // checked, so it appears for every status.
                        Log.e("getManualTime onSuccess", new Gson().toJson(getWatchTime));

                        int status = getWatchTime.getStatus();
                        switch (status) {

                            case 200:
                                GetWatchTimeData getWatchTimeData = getWatchTime.getGetWatchTimeData();
                                view.onWatchTimeLoaded(getWatchTimeData);
                                break;
                            case 204:
                                view.onWatchTimeEmpty();
                                break;

                            default:
                                view.onWatchTimeFailed();
                                break;

                        }


                    }



                });




    }

    /**
     * Order matters: the old composite is disposed first, then the sync handle, and then a fresh
     * composite replaces it. A disposed CompositeDisposable disposes whatever is added to it
     * later, so without the new one every later request would be cancelled as soon as it
     * subscribed.
     */
    public void resetSubscription() {

        try {
            disposables.dispose();
            clearSubscription();
            disposables = new CompositeDisposable();
        } catch (NullPointerException e) {

        }
    }


    /**
     * Calls clearSubscription before subscribing, so starting a new sync cancels any sync still
     * running and only the newest one can report onOfflineSyncSuccess or onOfflineSyncFailed. The
     * list goes to the server as one Gson JSON array, so an empty list is sent as [].
     */
    public void syncOfflineData(ArrayList<OfflineModeData> offlineModeData) {

        clearSubscription();
        repository.batchStoreRecords(token, new Gson().toJson(offlineModeData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onComplete() {

                        Logger.log("offline shite oncomplete");

                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("offline shite local" + e.getLocalizedMessage());
                        Logger.log("offline shite cause" + e.getCause());
                        Logger.log("offline shite " + e.getMessage());

                        view.onOfflineSyncFailed();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        // Kept out of disposables so that this one request can be cancelled by the
                        // next sync without touching the others.
                        subscription = d;


                    }

                    @Override
                    public void onNext(GenericModel genericModel) {

                        Logger.log("offline shite " + new Gson().toJson(genericModel));

                        int status = genericModel.getStatus();

                        if (status == 200) {

                            view.onOfflineSyncSuccess();

                        } else {

                            view.onOfflineSyncFailed();
                        }

                    }
                });


    }

    /**
     * Calls the same batch endpoint as syncOfflineData, but nothing is cancelled first and the
     * handle goes into disposables. Overlapping uploads therefore all run, and results arrive at
     * onSyncSuccess or onSyncFailed instead of the offline-sync callbacks.
     */
    public void uploadOfflineData(ArrayList<OfflineModeData> offlineModeData) {

        repository.batchStoreRecords(token, new Gson().toJson(offlineModeData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onComplete() {

                        Logger.log("offline shite oncomplete");

                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("offline shite local" + e.getLocalizedMessage());
                        Logger.log("offline shite cause" + e.getCause());
                        Logger.log("offline shite " + e.getMessage());

                        view.onSyncFailed();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);


                    }

                    @Override
                    public void onNext(GenericModel genericModel) {

                        Logger.log("offline shite " + new Gson().toJson(genericModel));

                        int status = genericModel.getStatus();

                        if (status == 200) {

                            view.onSyncSuccess();

                        } else {

                            view.onSyncFailed();
                        }

                    }
                });


    }


    /**
     * Forwards all fourteen values unchanged to one store request. A status-200 body shows a toast
     * and calls onRecordSaved. Any other status shows an error toast and calls onRecordFailed. An
     * onError only logs before calling onRecordFailed, with no toast.
     */
    public void storeRecord(final int moodValue, final String mood, final String moodId, final String moodColorString, final String locationData, final String mediaType, final String artistId, final String recognisedSong, final String artWork, final int albumArtVisibility, final String backgroundImage, final String gifData, final String watchName, final String watchHash) {

        repository.storeRecord(token, moodValue, mood,
                moodId, moodColorString,
                locationData, mediaType,
                artistId, recognisedSong,
                artWork, albumArtVisibility,
                backgroundImage, gifData, watchName, watchHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreRecord>() {


                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);


                    }

                    @Override
                    public void onNext(StoreRecord storeRecord) {

                        int status = storeRecord.getStatus();

                        if (status == 200) {
                            Log.e("status on record ", String.valueOf(status));

                            // Showing a Toast needs the main thread, which the observeOn above
                            // guarantees for every callback.
                            Toast.makeText(context, "Successful gather " + storeRecord.getMessage(), Toast.LENGTH_LONG).show();
                            // backgroundImage and gifData are passed in the positions the view
                            // declares as cloudTimestamp and timezone.
                            view.onRecordSaved(storeRecord, backgroundImage, gifData);
                        } else {
                            Log.e("onRecord", new Gson().toJson(storeRecord));
                            Toast.makeText(context, "ERROR gather" + storeRecord.getMessage(), Toast.LENGTH_LONG).show();
                            // Hands back the first twelve inputs unchanged, leaving out watchName
                            // and watchHash, so the view gets the record's data for its failure
                            // handling.
                            view.onRecordFailed(moodValue, mood,
                                    moodId, moodColorString,
                                    locationData, mediaType,
                                    artistId, recognisedSong,
                                    artWork, albumArtVisibility,
                                    backgroundImage, gifData);

                        }


                    }


                    @Override
                    public void onError(Throwable e) {

                        Log.e("error ", String.valueOf(e.getMessage()));
                        view.onRecordFailed(moodValue, mood,
                                moodId, moodColorString,
                                locationData, mediaType,
                                artistId, recognisedSong,
                                artWork, albumArtVisibility,
                                backgroundImage, gifData);

                    }


                });





    }

    /**
     * Registers the device with the platform always sent as "android". Only a status-200 body
     * calls onPairSuccess; every other status and every error calls onPairFailed.
     */
    public void pairDevice(String watchName, String OSVersion, String watchHash, int majorVersion, int minorVersion) {

        repository.registerDevice(token, watchName, OSVersion, "android", watchHash, majorVersion, minorVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        // The throwable is logged in detail only when it is an HttpException. Other
                        // types are just logged by class message, and in both cases onPairFailed is
                        // still called.
                        try {
                            HttpException error = (HttpException) e;
                            Logger.log("error " + error.response());
                            Logger.log("error " + error.getLocalizedMessage());
                        } catch (ClassCastException e1) {
                            Logger.log("class " + e1.getMessage());
                        }

                        view.onPairFailed();

                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GenericModel genericModel) {


                        int status = genericModel.getStatus();

                        if (status == 200) {

                            view.onPairSuccess();
                        } else {

                            status = genericModel.getStatus();

                            view.onPairFailed();

                        }

                    }
                });



    }

    /**
     * Triggers the watch notification request and reports nothing to the view on any path; the
     * response status and error message only go to the log.
     */
    public void sendLover() {

        Logger.log("sendlover api call");
        repository.watchLoverFcm(token)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("send lover error" + e.getLocalizedMessage());


                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GenericModel genericModel) {

                        Logger.log("sendLover response" + genericModel.getStatus());

                        genericModel.getStatus();

                    }
                });


    }

    /**
     * Forwards passState and data to the session progress request; success and failure only log a
     * fixed message and leave the view untouched.
     */
    public void submitPass(int passState, String data) {

        repository.getSessionProgressValue(token,passState, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

                    @Override
                    public void onComplete() {

                        Logger.log("offline shite oncomplete");

                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("ERROR NICE PASS");

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);

                    }


                    @Override
                    public void onNext(GenericModel genericModel) {

                        Logger.log("SUCCESS NICE PASS");


                    }
                });


    }

    /**
     * The list is serialised with Gson twice, once for the log and once for the request body.
     */
    public void uploadFitnessParams(ArrayList<FitnessParams> fitnessParams) {

        Logger.log("fitnessParams " + new Gson().toJson(fitnessParams));

        repository.addFitnessData(token, new Gson().toJson(fitnessParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("error " + e.getMessage());

                        // The message handed to the view comes from the throwable and can be null
                        // when the exception carries none.
                        view.onStepsError(e.getMessage());


                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GenericModel genericModel) {

                        Logger.log("steps presenter " + new Gson().toJson(genericModel));

                        // A status-200 body calls onStepsSaved and any other status calls
                        // onStepsFailed; transport errors go to onStepsError instead.
                        if (genericModel.getStatus() == 200) {

                            view.onStepsSaved();

                        } else {


                            view.onStepsFailed();

                        }


                    }
                });


    }

    public void updateUserSettings(String token, String field, String value) {

        // This is the only call here that does not send the presenter's own token.
        repository.updateUserSettings(token, field, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {


                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log(e.getMessage());
                        view.onSettingsUpdateFailed();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GenericModel genericModel) {

                        Log.e("update user settings", new Gson().toJson(genericModel));

                        // Same mapping as the other calls, only written with the condition
                        // inverted: a non-200 status gives onSettingsUpdateFailed and 200 gives
                        // onSettingsUpdated with the full response.
                        if (genericModel.getStatus() != 200) {
                            view.onSettingsUpdateFailed();
                        } else {
                            view.onSettingsUpdated(genericModel);
                        }

                    }


                });

    }

    /**
     * Asks for the user's pending notifications and, when there is at least one, has the view
     * show its unread marker. Failures and empty results change nothing.
     */
    public void loadUnreadCount() {

        // Sends the device's default time zone ID, for example "Europe/London", along with the
        // token.
        repository.getPendingNotifications(token, TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListUserPendingNotif>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.log("unread count " + e.getMessage());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);

                    }

                    @Override
                    public void onNext(ListUserPendingNotif listUserPendingNotif) {

                        // The checks short-circuit in order, so a null wrapper or null inner list
                        // never gets dereferenced. A status of 200 with an empty list leaves the
                        // dot unchanged.
                        if (listUserPendingNotif.getStatus() == 200
                                && listUserPendingNotif.getData() != null
                                && listUserPendingNotif.getData().getData() != null
                                && !listUserPendingNotif.getData().getData().isEmpty()) {
                            view.showNotificationDot();
                        }

                    }


                });

    }

    /**
     * Sends the same profile request as nativeLogin but ignores its result and its errors; the
     * view is never notified, and the handle can still be cancelled through disposables.
     */
    public void prefetchLogin() {

        repository.getProfileDetails(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NativeLoginResponse>() {

                    @Override
                    public void onComplete() {



                    }

                    @Override
                    public void onError(Throwable e) {



                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);

                    }

                    @Override
                    public void onNext(NativeLoginResponse nativeLoginResponse) {




                    }


                });

    }



}
