package t9;

import com.td.upmood.data.model.GenericModel;

import app.dashboard.BaseView;

/**
 * What BluetoothPresenter reports to the device screen about a changed user setting.
 */
public interface BluetoothCallback extends BaseView {

    /** The server stored the setting. */
    void onSettingUpdated(GenericModel model);

    /** The server stored the auto-reconnect setting. */
    void onAutoReconnectUpdated();

    /** The request ended, whether it succeeded or not. */
    void onRequestFinished();
}
