package presenter.settings;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GenericModel;

public interface SettingsView extends BaseView {
  /**
   * Receives the privacy type that was sent, not a server message.
   */
  void showUpdateSuccess(int privacyType);
  void onUpdateFailed();
  void showSaveSuccess(GenericModel responseMessage);
  void onSaveFailed();
}
