/*
 * Runs the sticker shop's two network calls on the IO scheduler and delivers each result to the
 * attached view on the Android main thread. fetchStickerGroups loads every sticker group, and
 * requestDownload asks the repository to download one set. In both, a body whose status is not
 * 200, or any error, is reported to the view as a failure; otherwise the success callback fires.
 * Each subscription's Disposable is added to the inherited disposables collection as soon as it
 * subscribes.
 */
package com.td.upmood.ui.stickers.sticker_shop.latest_stickers;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import io.reactivex.disposables.Disposable;

import app.dashboard.BasePresenter;

import api.UpmoodApi;

public class LatestStickersPresenter extends BasePresenter<LatestStickersMvpView> {


    public LatestStickersPresenter(Context context, LatestStickersMvpView mvpView, UpmoodApi upmoodApi) {
        super(context, mvpView, upmoodApi);

    }

    /**
     * The request sends the inherited token field and authString; stickerData is not sent, only
     * handed back to the view on success so it can mark that set as owned.
     */
    void requestDownload(String authString, EmojiStickerData stickerData) {
        repository.downloadStickerSet(token, authString).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onNext(GenericModel response) {
                        Log.e("success manage stickers", new Gson().toJson(response));
                        // Status is read from the response body, so a call that completes but
                        // carries any status other than 200 still counts as a failed download.
                        if (response.getStatus() != 200) {
                            view.onDownloadFailed();
                        } else {
                            view.onDownloadSuccess(stickerData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors reach the view the same way as a non-200
                        // status, so the view cannot tell them apart.
                        view.onDownloadFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the disposable to the inherited collection lets the presenter
                        // keep track of this in-flight call.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void fetchStickerGroups(String authHeader) {
        repository.getAllEmojiStickerGroups(authHeader).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllEmojiStickerGroup>() {
                    @Override
                    public void onNext(GetAllEmojiStickerGroup response) {
                        Log.e("success manage stickers", new Gson().toJson(response));
                        // A non-200 body status shows the same server-error panel as a thrown
                        // error, and the list stays empty.
                        if (response.getStatus() != 200) {
                            view.showLoadError();
                        } else {
                            view.onStickerGroupLoaded(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Update User Data Error", String.valueOf(e.getMessage()));
                        view.showLoadError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
