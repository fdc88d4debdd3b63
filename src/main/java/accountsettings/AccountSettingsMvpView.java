package accountsettings;

import com.td.upmood.data.model.GenericModel;

import app.dashboard.BaseView;

/**
 * What AccountSettingsPresenter reports to the account settings screen.
 */
public interface AccountSettingsMvpView extends BaseView {

    /** The server stored the changed setting. */
    void onUpdateSettingsSuccess(GenericModel response);

    /** The request failed, or the server refused it. */
    void onUpdateSettingsFailed();

    /** The account was deactivated; the screen then logs out and clears the stored data. */
    void onAccountDeactivated();
}
