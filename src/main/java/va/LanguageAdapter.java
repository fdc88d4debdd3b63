package va;

import android.content.Context;

import api.UpmoodApi;
import app.dashboard.BasePresenter;

import com.td.upmood.data.model.GenericModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Saves one user setting (field and value) for the notification settings screen.
 */
public class LanguageAdapter extends BasePresenter<AllStickersPresenter> {

    public LanguageAdapter(Context context, AllStickersPresenter view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Sends the setting of the given user with the stored token; only status 200 counts as
     * success.
     */
    public void saveSetting(String userId, String field, String value) {
        Logger.log("Save setting " + field + "=" + value + " for user " + userId);
        repository.updateUserSettings(token, field, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        if (genericModel.getStatus() == 200) {
                            view.onUpdateSuccess(genericModel);
                        } else {
                            view.showUpdateError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
