package com.td.upmood.ui.stickers.manage_stickers;

import android.content.Context;
import android.util.Log;

import api.ApiService;

import bc.g_2;

import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;

import ec.c_2;

import stickers.StickerSetListener;

import mvp.BasePresenter;

import s7.f_2;

/**
 * Runs the sticker API calls and reports the results to the listener. Every subscription is added
 * to disposables so the presenter can drop it when detached.
 */
public class ManageStickersPresenter  extends BasePresenter<StickerSetListener> {

    public ManageStickersPresenter(Context context, StickerSetListener listener, ApiService api) {
        super(context, listener, api);
    }

    public void loadStickerSets(String token) {
        // The request is made on the scheduler given to d, and results come back on the one given
        // to b, so the view callbacks can touch widgets.
        api.getAllEmojiStickerGroup(token)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GetAllEmojiStickerGroup>() {
                    @Override
                    public void c(Throwable e) {
                        // Log.e with a null message throws, and some Throwables have no message.
                        Log.e("Update User Data Error", e.getMessage());
						view.onLoadError();
                    }

                    @Override
                    public void d(c_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void b(GetAllEmojiStickerGroup response) {
                    	Log.e("success manage stickers", new f_2().s(response));
                        // The HTTP layer can succeed while the body carries a non-200 status; that
                        // case is treated the same as a network error.
                        if (response.getStatus() != 200){
							view.onLoadError();
						}
                        else {
							view.onStickerSetsLoaded(response);
						}
                    }

                    @Override
                    public void a() {}
                });
    }

    void removeStickerSet(String setName) {
    	// Uses the presenter's own authToken, not the token that loadStickerSets receives from the
    	// view.
    	api.removeStickerSet(authToken, setName)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GenericModel>() {
                    @Override
                    public void c(Throwable e) {
                        view.onRemoveError();
                    }

                    @Override
                    public void d(c_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void b(GenericModel response) {
                    	Log.e("removeStickerSet", new f_2().s(response));
                        if (response.getStatus() != 200){
							view.onRemoveError();
						}
                        else{
							view.onRemoveSuccess();
						}
                    }

                    @Override
                    public void a() {}
                });
    }

	void setBasicEmoji(String setName) {

		api.changeBasicEmoji(authToken, setName)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<ChangeBasicEmoji>() {
                    @Override
                    public void c(Throwable e) {
                        view.onBasicEmojiError();
                    }

                    @Override
                    public void d(c_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void b(ChangeBasicEmoji response) {
                    	Log.e("setBasicEmoji", new f_2().s(response));
                        if (response.getStatus() != 200){
							view.onBasicEmojiError();
						}
                        else{
                        	view.onBasicEmojiSet(response);
						}
                    }

                    @Override
                    public void a() {}
                });
    }
}
