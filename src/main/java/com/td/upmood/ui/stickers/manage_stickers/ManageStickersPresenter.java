/*
 * Runs the three sticker-set server calls for the manage screen: load all groups, remove one set,
 * and change the basic emoji set. It reports each outcome to the listener view. Every call follows
 * the same pipeline. The repository request is subscribed on the io scheduler and observed on the
 * Android main thread, so the view callbacks can touch widgets directly. Its Disposable goes into
 * the disposables collection. A response whose status field is not 200 goes to the same error
 * callback as a thrown failure, so the view has one error path for both.
 */
package com.td.upmood.ui.stickers.manage_stickers;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import io.reactivex.disposables.Disposable;

import stickers.StickerSetListener;

import app.dashboard.BasePresenter;

import com.google.gson.Gson;

public class ManageStickersPresenter  extends BasePresenter<StickerSetListener> {

    public ManageStickersPresenter(Context context, StickerSetListener listener, UpmoodApi api) {
        super(context, listener, api);
    }

    /**
     * Unlike the other two calls, this one takes the bearer token from the caller. A status of 200
     * hands the whole response to onStickerSetsLoaded, and any other status or a thrown error
     * calls onLoadError.
     */
    public void loadStickerSets(String token) {
        repository.getAllEmojiStickerGroup(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllEmojiStickerGroup>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("Update User Data Error", String.valueOf(e.getMessage()));
						view.onLoadError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Collected with the presenter's other subscriptions rather than dropped.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(GetAllEmojiStickerGroup response) {
                    	Log.e("success manage stickers", new Gson().toJson(response));
                        // A delivered response can still carry a failure status, and anything
                        // other than 200 is treated exactly like a thrown error.
                        if (response.getStatus() != 200){
							view.onLoadError();
						}
                        else {
							view.onStickerSetsLoaded(response);
						}
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Uses the token field instead of a parameter. Success calls onRemoveSuccess with no payload,
     * so the view must remember which set it asked to remove.
     */
    void removeStickerSet(String setName) {
    	repository.removeStickerSet(token, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onRemoveError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(GenericModel response) {
                    	Log.e("removeStickerSet", new Gson().toJson(response));
                        if (response.getStatus() != 200){
							view.onRemoveError();
						}
                        else{
							view.onRemoveSuccess();
						}
                    }

                    @Override
                    public void onComplete() {}
                });
    }

	/**
	 * The response reaches onBasicEmojiSet so the view can read the new set's file path from it.
	 * The setName is not passed back through that callback, so the view has to keep it aside.
	 */
	void setBasicEmoji(String setName) {

		repository.changeBasicEmoji(token, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeBasicEmoji>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onBasicEmojiError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ChangeBasicEmoji response) {
                    	Log.e("setBasicEmoji", new Gson().toJson(response));
                        if (response.getStatus() != 200){
							view.onBasicEmojiError();
						}
                        else{
                        	view.onBasicEmojiSet(response);
						}
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
