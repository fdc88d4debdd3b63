package com.td.upmood.ui.moodmix.main;

import android.content.Context;

import api.UpmoodApi;

import base.BasePresenter;

import bc.g_2;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetMoodsResponse;
import com.td.upmood.data.model.GetThemesResponse;

import ec.c_2;

import mvp.AllStickersMvpView;

/**
 * Presenter for the mood-mix screen; each request reports back to the view through a success or
 * failure callback.
 */
class MoodMixPresenter extends BasePresenter<AllStickersMvpView> {

    public MoodMixPresenter(Context context, AllStickersMvpView view, UpmoodApi api) {
        super(context, view, api);
    }

    /**
     * Only a response whose status field is 200 counts as success; any other status, or a thrown
     * error, ends in onSendStatusFailed.
     */
    public void sendStatusRequest() {
        api.sendStatus(token, 2, "").d(vc.a_2.b()).b(dc.a_2.a()).a(new g_2<GenericModel>() {
            @Override
            public void a() {

            }

            @Override
            public void c(Throwable e) {
                view.onSendStatusFailed();
            }

            @Override
            public void d(c_2 disposable) {
                // Each subscription is added to the shared disposables so it can be cancelled with
                // the presenter's other requests.
                disposables.a(disposable);
            }

            @Override
            public void b(GenericModel s) {
                if (s.getStatus() == 200) {
                    view.onSendStatusSucceeded();
                } else {
                    view.onSendStatusFailed();
                }
            }
        });
    }

    /**
     * Moods are passed to the view only when the response status is 200; otherwise
     * onLoadMoodsFailed is called.
     */
    public void loadMoods(String lang) {
        api.getMoods(lang).d(vc.a_2.b()).b(dc.a_2.a()).a(new g_2<GetMoodsResponse>() {
            @Override
            public void a() {

            }

            @Override
            public void c(Throwable e) {
                view.onLoadMoodsFailed();
            }

            @Override
            public void d(c_2 disposable) {
                disposables.a(disposable);
            }

            @Override
            public void b(GetMoodsResponse s) {
                if (s.getStatus() == 200) {
                    view.onMoodsLoaded(s);
                } else {
                    view.onLoadMoodsFailed();
                }
            }
        });
    }

    /**
     * Same contract as loadMoods, but for themes and their callbacks.
     */
    public void loadThemes(String lang) {
        api.getThemes(lang).d(vc.a_2.b()).b(dc.a_2.a()).a(new g_2<GetThemesResponse>() {
            @Override
            public void a() {

            }

            @Override
            public void c(Throwable e) {
                view.onLoadThemesFailed();
            }

            @Override
            public void d(c_2 disposable) {
                disposables.a(disposable);
            }

            @Override
            public void b(GetThemesResponse s) {
                if (s.getStatus() == 200) {
                    view.onThemesLoaded(s);
                } else {
                    view.onLoadThemesFailed();
                }
            }
        });
    }
}
