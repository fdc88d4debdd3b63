package com.td.upmood.ui.send_reaction;

import android.content.Context;

import api.UpmoodApi;

import bc.g_2;

import com.td.upmood.data.model.SendReaction;
import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetResponse;

import ec.b_2;
import ec.c_2;

import logging.Logger;

import send.reaction.sticker.OwnedEmojiSetView;

import s7.f_2;

/**
 * Loads the user's owned emoji sets and sends reactions, passing each server status to the
 * matching view callback.
 */
public class SendReactionPresenter {


    UpmoodApi api;
    Context context;
    OwnedEmojiSetView view;

    b_2 disposables = new b_2();


    public SendReactionPresenter(Context context, OwnedEmojiSetView view, UpmoodApi apiService) {
        this.context = context;
        this.api = apiService;
        this.view = view;



    }


    /**
     * Disposes every tracked subscription, then starts a fresh container so later requests can
     * still be tracked. A NullPointerException during disposal is ignored, so this call never
     * throws one.
     */
    public void resetDisposables() {
        try {
            disposables.e();
            disposables = new b_2();
        } catch (NullPointerException ex) {
        }
    }


    /**
     * A status of 1 refreshes a list already on screen; any other value shows the list for the
     * first time. The same status is also sent to the API.
     */
    void loadOwnedEmojiSet(String secretKey, int status) {
        api.getOwnedEmojiSets(secretKey, status)
            .d(vc.a_2.b())
            .b(dc.a_2.a())
            .a(new g_2<OwnedEmojiSetResponse>() {

                @Override
                public void a() {

                }

                @Override
                public void c(Throwable e) {
                    Logger.log(e.getMessage());

                    view.showOwnedEmojiSetError();


                }

                @Override
                public void d(c_2 d) {
                    // Every subscription handle goes into disposables so that resetDisposables can
                    // cancel it.
                    disposables.a(d);
                }


                @Override
                public void b(OwnedEmojiSetResponse value) {
                    switch (value.getStatus()) {
                        case 200:
                            if (status == 1)
                                view.refreshOwnedEmojiSets(value.getOwnedEmojiSetResponseData());
                            else
                                view.showOwnedEmojiSets(value.getOwnedEmojiSetResponseData());

                            break;

                        // A 204 reply counts as success with no sets. It gets its own view state
                        // instead of the error path.
                        case 204:
                            view.showNoOwnedEmojiSets();


                            break;


                        default:
                            view.showOwnedEmojiSetError();
                            break;

                    }

                }
            });
    }

    void sendReaction(String secretKey, int setId, int emojiId, int receiverId, int status) {
        api.sendReaction(secretKey, setId, emojiId, receiverId, status)
            .d(vc.a_2.b())
            .b(dc.a_2.a())
            .a(new g_2<SendReaction>() {

                @Override
                public void a() {

                }

                @Override
                public void c(Throwable e) {
                    Logger.log(e.getMessage());

                    view.showSendReactionError();

                }

                @Override
                public void d(c_2 d) {
                    disposables.a(d);
                }


                @Override
                public void b(SendReaction value) {

                    Logger.log("Sticker" + new f_2().s(value));

                    // Only 200 counts as sent. Every other status, including other 2xx codes,
                    // reports an error.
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
