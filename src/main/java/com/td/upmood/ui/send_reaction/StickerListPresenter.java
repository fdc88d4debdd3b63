package com.td.upmood.ui.send_reaction;

import android.content.Context;

import api.UpmoodApi;

import bc.g_2;

import com.td.upmood.data.model.send_reaction.sticker_list.StickerListResponse;

import ec.c_2;

import logging.Logger;

import app.dashboard.BasePresenter;

import send.reaction.sticker.StickerListView;

/**
 * Loads the stickers of one named set. This view has no error callback, so every failure only
 * hides the loading indicator.
 */
class StickerListPresenter extends BasePresenter<StickerListView> {


    public StickerListPresenter(Context context, StickerListView view, UpmoodApi apiService) {
        super(context, view, apiService);


    }


    void loadStickers(String secretKey, String setName) {
        repository.getStickerList(secretKey, setName)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<StickerListResponse>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void c(Throwable e) {
                        // Both a failed request and a non-200 status end in hideStickerLoading, so
                        // the indicator does not stay up on either failure path.
                        Logger.log(e.getMessage());
                        view.hideStickerLoading();


                    }

                    @Override
                    public void d(c_2 d) {
                        // The handle is tracked in the disposables inherited from BasePresenter.
                        disposables.a(d);
                    }


                    @Override
                    public void b(StickerListResponse value) {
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
