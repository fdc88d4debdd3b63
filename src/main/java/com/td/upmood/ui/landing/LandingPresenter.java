/*
 * Sends the emoji set request for the landing screen on an I/O thread and delivers the result on
 * the main thread to the BaseView. When the body status is 200, the sets go to showEmojiSets. Any
 * other status goes to showError, and a failed request calls showError with 0, which the view
 * shows as a connection error. The subscription's Disposable is kept so that dispose can cancel it
 * when the activity is destroyed.
 */
package com.td.upmood.ui.landing;

import android.app.Activity;
import android.util.Log;

import api.UpmoodApi;

import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import logging.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.dashboard.BaseView;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches emoji sets and reports them, or an error status, to the view. The activity passed in
 * must implement BaseView, or the cast in the constructor fails.
 */
public class LandingPresenter {

    Activity activity;
    UpmoodApi api;
    Disposable emojiDisposable, sessionDisposable;
    BaseView view;
    private Disposable statusDisposable;

    public LandingPresenter(Activity context, UpmoodApi apiService) {
        this.activity = context;
        this.api = apiService;
        this.view = (BaseView) activity;
    }

    /**
     * Each dispose call is wrapped on its own, so a Disposable that is still null is skipped
     * without stopping the others. This happens, for example, when fetchEmojiStickers was never
     * called.
     */
    public void dispose() {
        try {
            emojiDisposable.dispose();
        } catch (NullPointerException ignore) {
        }
        try {
            sessionDisposable.dispose();
        } catch (NullPointerException ignore) {
        }
        try {
            statusDisposable.dispose();
        } catch (NullPointerException ignore) {
        }
    }

    void fetchEmojiStickers(String token) {
        // The token is sent as a bearer credential, so a token abc becomes "Bearer abc".
        api.getEmojiSetNameList(String.format("Bearer %s", token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllEmojiStickerGroup>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("Emoji Error " + e.getMessage());
                        // Status 0 marks a request that failed before any body arrived.
                        // LandingView shows its connection error alert for it.
                        view.showError(0);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that dispose can cancel the request if the activity is
                        // destroyed before the response arrives.
                        emojiDisposable = d;
                    }

                    @Override
                    public void onNext(GetAllEmojiStickerGroup response) {
                        // This is the status field in the body. Non-200 values go to showError,
                        // and for a 200 response the first set, if any, is logged.
                        if (response.getStatus() == 200) {
                            if (!response.getData().isEmpty()) {
                                Log.e("Emojis", new Gson().toJson(response.getData().get(0)));
                            }
                            view.showEmojiSets(response.getData());
                        } else {
                            view.showError(response.getStatus());
                        }
                    }
                });
    }
}
