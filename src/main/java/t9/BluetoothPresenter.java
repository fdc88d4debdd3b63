package t9;

import android.content.Context;

import com.td.upmood.data.model.GenericModel;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Sends the device screen's setting changes (such as auto reconnect) to the server.
 */
public class BluetoothPresenter extends BasePresenter<BluetoothCallback> {

    public BluetoothPresenter(Context context, BluetoothCallback view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Stores one user setting. Only a status of 200 counts as stored; the view hears of it through
     * onSettingUpdated, and also onAutoReconnectUpdated when the field is "auto_reconnect".
     */
    public void updateSetting(String token, String field, String value) {
        repository.updateUserSettings(token, field, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel model) {
                        if (model.getStatus() == 200) {
                            view.onSettingUpdated(model);
                            if ("auto_reconnect".equals(field)) {
                                view.onAutoReconnectUpdated();
                            }
                        } else {
                            Logger.log("update setting refused " + model.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("update setting error " + e.getMessage());
                        view.onRequestFinished();
                    }

                    @Override
                    public void onComplete() {
                        view.onRequestFinished();
                    }
                });
    }
}
