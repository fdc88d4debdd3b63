package accountsettings;

import android.content.Context;

import com.td.upmood.data.model.DeactivateAccount;
import com.td.upmood.data.model.GenericModel;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Sends the account settings requests: changing one user setting and deactivating the account.
 * A status other than 200 counts as a failure, the same as a network error.
 */
public class AccountSettingsPresenter extends BasePresenter<AccountSettingsMvpView> {

    public AccountSettingsPresenter(Context context, AccountSettingsMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Stores one user setting, e.g. field "auto_reconnect" with value "1".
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
                    public void onNext(GenericModel response) {
                        if (response.getStatus() != 200) {
                            view.onUpdateSettingsFailed();
                        } else {
                            view.onUpdateSettingsSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("update setting error " + e.getMessage());
                        view.onUpdateSettingsFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void deactivateAccount(String token) {
        repository.deactivateAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeactivateAccount>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DeactivateAccount response) {
                        if (response.getStatus() != 200) {
                            view.onUpdateSettingsFailed();
                        } else {
                            view.onAccountDeactivated();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("deactivate account error " + e.getMessage());
                        view.onUpdateSettingsFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
