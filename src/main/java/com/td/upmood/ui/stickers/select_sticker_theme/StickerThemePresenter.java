/*
 * Fetches the user's emoji sticker sets and changes their basic emoji set through the UpmoodApi
 * repository held by BasePresenter, reporting each outcome to a StickerThemeView. Each request
 * runs on the io scheduler, and its Disposable joins the shared disposables collection as soon as
 * it subscribes. A response reaches the success callback only when its status is 200; any other
 * status, and any stream error, goes to the matching failure callback.
 */
package com.td.upmood.ui.stickers.select_sticker_theme;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;
import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import io.reactivex.disposables.Disposable;

import stickertheme.StickerThemeView;

import app.dashboard.BasePresenter;

public class StickerThemePresenter extends BasePresenter<StickerThemeView> {
    public StickerThemePresenter(Context ctx, StickerThemeView view, UpmoodApi repo) {
        super(ctx, view, repo);
    }

    /**
     * Results are delivered on the thread from AndroidSchedulers.mainThread(); the callbacks call view methods
     * directly.
     */
    public void loadOwnedStickers(String userToken) {
        // The caller's string, such as "Bearer abc" from SelectStickerThemeView, is passed
        // unchanged.
        repository.getEmojiSetNameList(userToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<GetAllEmojiStickerGroup>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(GetAllEmojiStickerGroup stickerGroup) {
                    Log.e("success manage stickers", new Gson().toJson(stickerGroup));
                    // A delivered body with a non-200 status is handled the same as a network
                    // error.
                    if (stickerGroup.getStatus() != 200) {
                        view.onOwnedStickersFailed();
                    }

                    else
                    view.onStickersLoaded(stickerGroup);

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("Update User Data Error", String.valueOf(e.getMessage()));
                    view.onOwnedStickersFailed();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Uses the token field inherited from BasePresenter, not the token string the view built.
     */
    void setBasicEmoji(String emojiSet) {
        repository.changeBasicEmoji(token, emojiSet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeBasicEmoji>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ChangeBasicEmoji emojiData) {
                        Log.e("setBasicEmoji", new Gson().toJson(emojiData));
                        if (emojiData.getStatus() != 200) {
                            view.onSetThemeFailed();
                        }

                        else
                        view.onSetThemeSuccess(emojiData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadOwnedStickers, errors here are not logged.
                        view.onSetThemeFailed();
                    }

                    // Nothing to do on completion; each response is fully handled in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
