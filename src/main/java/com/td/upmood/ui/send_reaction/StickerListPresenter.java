/*
 * Loads the stickers of one named set for StickerListView, using the repository, disposables and
 * view inherited from BasePresenter. The request runs on the io scheduler and reports on the main
 * thread. A 200 response shows the stickers, while any other status or a failed request only hides
 * the loading indicator, with no separate error display.
 */
package com.td.upmood.ui.send_reaction;

import android.content.Context;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.td.upmood.data.model.send_reaction.sticker_list.StickerListResponse;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import app.dashboard.BasePresenter;

import send.reaction.sticker.StickerListView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

class StickerListPresenter extends BasePresenter<StickerListView> {


    public StickerListPresenter(Context context, StickerListView view, UpmoodApi apiService) {
        super(context, view, apiService);


    }


    void loadStickers(String secretKey, String setName) {
        repository.getStickerList(secretKey, setName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StickerListResponse>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(e.getMessage());
                        view.hideStickerLoading();


                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets the inherited disposables cancel it
                        // together with the presenter's other requests.
                        disposables.add(d);
                    }


                    @Override
                    public void onNext(StickerListResponse value) {
                        // No status besides 200 is handled separately, so an empty or failed
                        // result leaves the list as it was.
                        switch (value.getStatus()) {
                            case 200:
                                view.showStickers(value.getStickerListResponseData());
                                break;


                            default:
                                view.hideStickerLoading();
                                break;

                        }

                    }
                });
    }


}
