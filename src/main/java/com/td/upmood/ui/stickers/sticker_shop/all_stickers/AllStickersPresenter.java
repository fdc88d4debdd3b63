/*
 * Talks to the repository for the sticker list screen: loadStickerSets fetches all sets and
 * downloadStickerSet adds one set. Both run on the io scheduler and deliver results on the Android
 * main thread. A response is passed on only when its status field is 200. Any other status, and
 * any stream error, goes to the view's error callback instead, so the view cannot tell the two
 * apart.
 */
package com.td.upmood.ui.stickers.sticker_shop.all_stickers;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;

import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.dashboard.BasePresenter;

import api.UpmoodApi;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

public class AllStickersPresenter extends BasePresenter<AllStickersMvpView> {

    public AllStickersPresenter(Context context, AllStickersMvpView view, UpmoodApi api) {
        super(context, view, api);
    }

    public void loadStickerSets(String token){
        repository.listEmojiSetNames(
                token
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllEmojiStickerGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the shared disposables collection from the base presenter, which
                        // holds every subscription this presenter starts.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetAllEmojiStickerGroup stickerGroup) {
                        Log.e("success manage stickers", new Gson().toJson(stickerGroup));
                        // The request can complete yet carry a status other than 200 in its body,
                        // for example 500, which is shown as a server error rather than a list.
                        if(stickerGroup.getStatus() != 200){
                            view.showServerError();
                        }else{
                            view.showStickerSets(stickerGroup);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Update User Data Error", String.valueOf(e.getMessage()));
                        view.showServerError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * stickerData is not sent; it is only handed back to the view on success so the view can find
     * and mark the downloaded set.
     */
    void downloadStickerSet(String setName, EmojiStickerData stickerData){

        repository.addEmojiToSet(token, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        Log.e("downloadStickerSet", new Gson().toJson(genericModel));
                        if(genericModel.getStatus() != 200){
                            view.showDownloadError();
                        }else{
                            view.onDownloadSuccess(stickerData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows only the view's download toast; unlike loading, no error
                        // panel is involved.
                        view.showDownloadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
