/*
 * Runs the four sticker-set requests for DisplayStickerSetView: loading details, downloading,
 * deleting, and setting a set as the theme. Each call subscribes on the io scheduler and observes
 * on the Android main thread, so the view callbacks can update widgets directly. Each subscription
 * adds its Disposable to the inherited disposables as soon as it subscribes. For every request, a
 * response whose status is not 200 and a stream error both lead to the same failure callback, and
 * onComplete does nothing.
 */
package com.td.upmood.ui.stickers.display_stickers;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerReaction;
import com.td.upmood.data.model.GetAllEmojiStickerReactionData;

import io.reactivex.disposables.Disposable;

import api.UpmoodApi;

import logging.Logger;

import stickerset.StickerSetMvpView;

import app.dashboard.BasePresenter;

import com.google.gson.Gson;

public class StickerSetPresenter extends BasePresenter<StickerSetMvpView> {


    /**
     * Passes the context, view and API service up to BasePresenter, the source of the repository,
     * view, token and disposables that the methods below use without declaring them.
     */
    public StickerSetPresenter(Context context, StickerSetMvpView view, UpmoodApi api) {
        super(context, view, api);
    }

    /**
     * Calls addEmojiToSet for the named set with the stored token; status 200 calls
     * onDownloadSuccess, and any other status or an error calls onDownloadFailed.
     */
    void downloadSet(String setName) {
        repository.addEmojiToSet(token, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onDownloadFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        // Logs the whole response as JSON at error level under the
                        // removeStickerSet tag before checking its status.
                        Log.e("removeStickerSet", new Gson().toJson(genericModel));

                        if (genericModel.getStatus() != 200) {
                            view.onDownloadFailed();
                        } else {
                            view.onDownloadSuccess();
                        }
                    }
                });
    }

    /**
     * Uses the token argument, which shadows the stored token that the other three requests send.
     */
    void loadSetDetails(String token, String setName, String category) {
        repository.getEmojiReactions(token, setName, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllEmojiStickerReaction>() {
                    @Override
                    public void onError(Throwable e) {
                        // Logs the error message before reporting the failure to the view.
                        Logger.log("HELLO " + e.getMessage());
                        view.onDetailsFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetAllEmojiStickerReaction stickerSet) {
                        if (stickerSet.getStatus() != 200) {
                            view.onDetailsFailed();
                        } else {
                            // Only the first element of the data list is passed on, cast to
                            // GetAllEmojiStickerReactionData, so a successful response needs a
                            // non-empty data list.
                            view.onDetailsLoaded((GetAllEmojiStickerReactionData) stickerSet.getData().get(0));
                        }
                    }
                });
    }

    /**
     * Calls removeEmojiFromSet for the set; status 200 leads to onDeleteSuccess, which resets the
     * screen to the not-owned state.
     */
    void deleteSet(String setName) {

        repository.removeEmojiFromSet(token, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        Log.e("removeStickerSet", new Gson().toJson(genericModel));

                        if (genericModel.getStatus() != 200) {
                            view.onDeleteFailed();
                        } else {
                            view.onDeleteSuccess();
                        }
                    }
                });
    }

    /**
     * Calls changeBasicEmoji for the set and hands the whole response to onSetThemeSuccess, which
     * reads the new file path from it.
     */
    void setAsTheme(String setName) {

        repository.changeBasicEmoji(token, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeBasicEmoji>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onSetThemeFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ChangeBasicEmoji basicEmojiResponse) {
                        Log.e("setBasicEmoji", new Gson().toJson(basicEmojiResponse));

                        // The status here is an object that is unboxed with intValue before it is
                        // compared with 200.
                        if (basicEmojiResponse.getStatus().intValue() != 200) {
                            view.onSetThemeFailed();
                        } else {
                            view.onSetThemeSuccess(basicEmojiResponse);
                        }
                    }
                });


    }

}
