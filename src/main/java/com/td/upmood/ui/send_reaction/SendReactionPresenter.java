/*
 * Fetches a user's owned emoji sets and sends a reaction through UpmoodApi. Each request runs on
 * the RxJava io scheduler and delivers its result on the Android main thread. The response's
 * status code picks which OwnedEmojiSetView callback runs. Every subscription is collected in one
 * CompositeDisposable, so resetDisposables can cancel any requests still in flight. The presenter
 * keeps its own api, context and view references instead of inheriting them.
 */
package com.td.upmood.ui.send_reaction;

import android.content.Context;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.td.upmood.data.model.SendReaction;
import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import send.reaction.sticker.OwnedEmojiSetView;

import com.google.gson.Gson;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SendReactionPresenter {


    UpmoodApi api;
    Context context;
    OwnedEmojiSetView view;

    /**
     * Holds the Disposable of every request this presenter starts; resetDisposables replaces the
     * whole container.
     */
    CompositeDisposable disposables = new CompositeDisposable();


    public SendReactionPresenter(Context context, OwnedEmojiSetView view, UpmoodApi apiService) {
        this.context = context;
        this.api = apiService;
        this.view = view;



    }


    /**
     * Cancels every tracked request, then puts a fresh container in its place. A disposed
     * CompositeDisposable immediately disposes anything added to it later, so without the swap
     * every later request would be cancelled at subscribe time.
     */
    public void resetDisposables() {
        try {
            disposables.dispose();
            disposables = new CompositeDisposable();
        } catch (NullPointerException ex) {
        }
    }


    /**
     * The status argument is sent with the request and also chooses between the two success
     * callbacks; it is separate from the status code read from the response.
     */
    void loadOwnedEmojiSet(String secretKey, int status) {
        api.getOwnedEmojiSets(secretKey, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<OwnedEmojiSetResponse>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.log(e.getMessage());

                    view.showError();


                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Adding the subscription here is what lets resetDisposables cancel this
                    // request.
                    disposables.add(d);
                }


                @Override
                public void onNext(OwnedEmojiSetResponse value) {
                    // Example: a response status of 200 with status argument 1 goes to
                    // showEmojiSetUpdate, and with any other argument to showOwnedEmojiSets. A
                    // response status of 204 shows the empty state, and any other code is treated
                    // as an error.
                    switch (value.getStatus()) {
                        case 200:
                            if (status == 1)
                                view.showEmojiSetUpdate(value.getOwnedEmojiSetResponseData());
                            else
                                view.showOwnedEmojiSets(value.getOwnedEmojiSetResponseData());

                            break;

                        case 204:
                            view.showEmptyState();


                            break;


                        default:
                            view.showError();
                            break;

                    }

                }
            });
    }

    void sendReaction(String secretKey, int setId, int emojiId, int receiverId, int status) {
        api.sendReaction(secretKey, setId, emojiId, receiverId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<SendReaction>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.log(e.getMessage());

                    view.showSendReactionError();

                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }


                @Override
                public void onNext(SendReaction value) {

                    // Serializes the whole response with Gson for the log before acting on it.
                    Logger.log("Sticker" + new Gson().toJson(value));

                    // Only a response status of 200 counts as sent; every other code reports the
                    // same error as a failed request.
                    switch (value.getStatus()) {
                        case 200:
                            view.onReactionSent();
                            break;

                        default:
                            view.showSendReactionError();
                            break;

                    }

                }
            });
    }

}
