package com.td.upmood.ui.stickers.sticker_shop.latest_stickers;

import android.content.Context;
import android.util.Log;

import bc.g_2;

import com.google.gson.Gson;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import ec.c_2;

import j9.BasePresenter;

import api.UpmoodApi;

/**
 * Talks to the sticker API and reports results to the view; a non-200 status in the body counts as
 * a failure just like a transport error.
 */
public class LatestStickersPresenter extends BasePresenter<LatestStickersMvpView> {


    public LatestStickersPresenter(Context context, LatestStickersMvpView mvpView, UpmoodApi upmoodApi) {
        super(context, mvpView, upmoodApi);

    }

    void requestDownload(String authString, EmojiStickerData stickerData) {
        // Runs the request on the vc scheduler and delivers results on the dc scheduler; the view
        // callbacks touch widgets, so delivery must stay on the main thread.
        api.downloadStickerSet(context, authString).d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GenericModel>() {
                    @Override
                    public void b(GenericModel response) {
                        Log.e("success manage stickers", new Gson().toJson(response));
                        if (response.getStatus() != 200) {
                            mvpView.onDownloadFailed();
                        } else {
                            mvpView.onDownloadSuccess(stickerData);
                        }
                    }

                    @Override
                    public void c(Throwable e) {
                        mvpView.onDownloadFailed();
                    }

                    @Override
                    public void d(c_2 disposable) {
                        // Each subscription is kept in disposables so detaching the presenter can
                        // cancel it.
                        disposables.a(disposable);
                    }

                    @Override
                    public void a() {

                    }
                });
    }

    public void fetchStickerGroups(String authHeader) {
        api.getAllEmojiStickerGroups(authHeader).d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GetAllEmojiStickerGroup>() {
                    @Override
                    public void b(GetAllEmojiStickerGroup response) {
                        Log.e("success manage stickers", new Gson().toJson(response));
                        if (response.getStatus() != 200) {
                            mvpView.showLoadError();
                        } else {
                            mvpView.onStickerGroupLoaded(response);
                        }
                    }

                    @Override
                    public void c(Throwable e) {
                        // getMessage may be null, which Log.e does not accept as a message.
                        Log.e("Update User Data Error", e.getMessage());
                        mvpView.showLoadError();
                    }

                    @Override
                    public void d(c_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void a() {

                    }
                });
    }
}
