package presenter.settings;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import base.BasePresenter;

import bc.g_2;

import com.td.upmood.data.model.GenericModel;

import ec.c_2;

import logging.Logger;

import s7.f_2;

public class SettingsPresenter extends BasePresenter<SettingsView> {

  public SettingsPresenter(Context context, SettingsView view, UpmoodApi api) {
    super(context, view, api);
  }

  /**
   * The request runs on the scheduler from vc.a_2 and results arrive on the one from dc.a_2. Any
   * status other than 200 counts as failure.
   */
  public void updateSetting(String field, int status) {
    api.updatePrivacyType(field, status).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<GenericModel>() {
          @Override public void b(GenericModel s) {
            Log.e("update user settings", new f_2().s(s));
            if (s.getStatus() != 200) {
              view.onUpdateFailed();
            } else {
              // Echoes the requested status back so the view can reflect the new value.
              view.showUpdateSuccess(status);
            }
          }

          @Override public void c(Throwable e) {
            Logger.log(e.getMessage());
            view.onUpdateFailed();
          }

          @Override public void a() {

          }

          @Override public void d(c_2 disposable) {
            // Registered so that disposing the presenter cancels pending requests.
            disposables.a(disposable);
          }
        });
  }

  /**
   * Any status other than 200, or an error, reports a failed save. On success the whole response
   * goes to the view.
   */
  public void updateProfile(String userId, int type, String req1, String res1, String req2,
      String res2, String res3) {
    api.updatePrivacySettings(userId, type, req1, res1, req2, res2, res3)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<GenericModel>() {
          @Override public void b(GenericModel s) {
            Log.e("update user settings", new f_2().s(s));
            if (s.getStatus() != 200) {
              view.onSaveFailed();
            } else {
              view.showSaveSuccess(s);
            }
          }

          @Override public void c(Throwable e) {
            Logger.log(e.getMessage());
            view.onSaveFailed();
          }

          @Override public void a() {

          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }
}
