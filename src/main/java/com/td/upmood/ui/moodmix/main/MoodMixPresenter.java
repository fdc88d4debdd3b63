/*
 * Turns three remote calls into view callbacks: sending a status update, and loading the mood and
 * theme lists for a language. Each call runs its request on the RxJava io scheduler and delivers
 * results on the Android main thread, so every view method is invoked on the UI thread. A response
 * counts as success only when its status field equals 200. Any other status, or an error in the
 * stream, goes to the same failure callback as a thrown error. Each subscription's Disposable is
 * kept in the shared disposables collection from the base presenter.
 */
package com.td.upmood.ui.moodmix.main;

import android.content.Context;

import api.UpmoodApi;

import app.dashboard.BasePresenter;

import io.reactivex.Observer;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetMoodsResponse;
import com.td.upmood.data.model.GetThemesResponse;

import io.reactivex.disposables.Disposable;

import contract.MoodMixMvpView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

class MoodMixPresenter extends BasePresenter<MoodMixMvpView> {

    public MoodMixPresenter(Context context, MoodMixMvpView view, UpmoodApi api) {
        super(context, view, api);
    }

    /**
     * Reports the result through onTrialActivated or onTrialFailed. A non-200 status and a failed
     * request both end in onTrialFailed, so the view cannot tell them apart.
     */
    public void sendStatusRequest() {
        // subscribeOn moves the request onto the io pool, and observeOn moves the callbacks to the
        // main thread, which they need because they touch the view.
        repository.sendStatus(token, 2, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GenericModel>() {
            // Completion does nothing here, because every outcome is already reported from onNext
            // or onError.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                view.onTrialFailed();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is stored with the presenter's other subscriptions instead of
                // being dropped.
                disposables.add(disposable);
            }

            @Override
            public void onNext(GenericModel s) {
                // For example, status 200 calls onTrialActivated and status 500 calls
                // onTrialFailed.
                if (s.getStatus() == 200) {
                    view.onTrialActivated();
                } else {
                    view.onTrialFailed();
                }
            }
        });
    }

    /**
     * Follows the same flow as sendStatusRequest, but on success it hands the whole response
     * object to showMoods.
     */
    public void loadMoods(String lang) {
        repository.getMoods(lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetMoodsResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(GetMoodsResponse s) {
                if (s.getStatus() == 200) {
                    view.showMoods(s);
                } else {
                    view.showLoadError();
                }
            }
        });
    }

    /**
     * Mirrors loadMoods. Failures of either list reach the same showLoadError, so the view cannot
     * tell which list failed.
     */
    public void loadThemes(String lang) {
        repository.getThemes(lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetThemesResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(GetThemesResponse s) {
                if (s.getStatus() == 200) {
                    view.showThemes(s);
                } else {
                    view.showLoadError();
                }
            }
        });
    }
}
