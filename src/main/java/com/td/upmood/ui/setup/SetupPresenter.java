/*
 * Drives the first-time setup screen: it loads the emoji sticker groups, saves the chosen basic
 * emoji, marks the profile status and logs the user out. Each of these is a request through the
 * inherited repository that runs on the io scheduler and reports to SetupMvpView on the main
 * thread. Saving is a two-step chain driven by the view: a successful changeBasicEmoji makes the
 * view call updateProfileStatus, whose response leads to navigateToDashboard. loadEmojiSets and
 * logout build their Bearer header from the user_token stored in Hawk, while the other two use the
 * inherited token field.
 */
package com.td.upmood.ui.setup;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.td.upmood.R;
import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import logging.Logger;

import app.dashboard.BasePresenter;

import com.google.gson.Gson;

import setupcontract.SetupMvpView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.orhanobut.hawk.Hawk;

class SetupPresenter extends BasePresenter<SetupMvpView> {


    public SetupPresenter(Context context, SetupMvpView view, UpmoodApi apiService) {
        super(context, view, apiService);


    }

    void loadEmojiSets() {


        // The header is "Bearer " followed by the stored token. If Hawk returns null for
        // user_token, toString throws NullPointerException here before any request is made.
        repository.getEmojiStickerGroups(String.format("Bearer %s", Hawk.get("user_token").toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllEmojiStickerGroup>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("Emoji Error " + e.getMessage());
                        // Zero is passed for a failed request, unlike a non-200 reply, which
                        // passes the response status code.
                        view.showError(0);


                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }


                    @Override
                    public void onNext(GetAllEmojiStickerGroup value) {
                        // Any status other than 200, even one that carries data, goes to showError
                        // with that code.
                        if (value.getStatus() == 200) {
                            // The first set, if any, is logged.
                            if (!value.getData().isEmpty()) {
                                Log.e("Emojis", new Gson().toJson(value.getData().get(0)));
                            }
                            view.showEmojiSets(value.getData());
                        } else {
                            view.showError(value.getStatus());
                        }

                    }
                });
    }


    public void logout() {
        // Uses the same Hawk-based Bearer header as loadEmojiSets.
        repository.logout(String.format("Bearer %s", Hawk.get("user_token").toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request only shows a toast; the session stays in place, so the
                        // user remains on this screen.
                        Toast.makeText(context, context.getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GenericModel value) {
                        Log.e("success Logout ", new Gson().toJson(value));

                        switch (value.getStatus()) {
                            // Only a 200 status clears the session; every other code shows the
                            // same toast as a failed request.
                            case 200:

                                view.clearSession();
                                break;
                            default:
                                Toast.makeText(context, context.getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();


                                break;

                        }


                    }
                });

    }


    void changeBasicEmoji(String emojiName) {
        // Uses the token field inherited from BasePresenter instead of reading user_token from
        // Hawk.
        repository.changeBasicEmoji(token, emojiName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ChangeBasicEmoji>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    view.showSaveError();


                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }


                @Override
                public void onNext(ChangeBasicEmoji value) {
                    // A 200 status lets the view go on to updateProfileStatus. Other codes and
                    // failed requests both re-enable saving through showSaveError.
                    switch (value.getStatus()) {
                        case 200:
                            view.onEmojiChanged();
                            break;


                        default:
                            view.showSaveError();
                            break;
                    }

                }
            });

    }

    void updateProfileStatus() {
        // Sends the profile status as the string "3", the same value navigateToDashboard then
        // stores in the cached profile.
        repository.updateProfileStatus(token, "3")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseBody>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    view.showConnectionError();

                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }


                @Override
                public void onNext(ResponseBody value) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // ResponseBody.string reads and consumes the body and can throw
                        // IOException. Either way the view then navigates, so only a failed
                        // request (onError) stops the move to the dashboard.
                        Log.e("Status-3", new Gson().toJson(value.string()));
                    } catch (IOException e) {
                        Log.e("Status-3", String.valueOf(e.getMessage()));
                    }
                    view.navigateToDashboard();

                }
            });

    }


}
