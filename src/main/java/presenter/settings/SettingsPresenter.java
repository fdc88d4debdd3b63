/*
 * Sends privacy changes to the repository and reports the outcome to a SettingsView. Both methods
 * run the request on the io scheduler and deliver on the main thread. Status 200 counts as
 * success; any other status, or a request error, counts as failure. Each subscription is kept in
 * the inherited disposables container. The two methods report through separate success and failure
 * callbacks, so the view can tell a privacy-type update from a full settings save.
 */
package presenter.settings;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import app.dashboard.BasePresenter;

import io.reactivex.Observer;

import com.td.upmood.data.model.GenericModel;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Takes the token as a parameter on each call rather than reading it from the presenter.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {

  public SettingsPresenter(Context context, SettingsView view, UpmoodApi api) {
    super(context, view, api);
  }

  /**
   * The request runs on the scheduler from Schedulers.io() and results arrive on the one from
   * AndroidSchedulers.mainThread(). Any status other than 200 counts as failure.
   */
  public void updatePrivacyType(String token, int privacyType) {
    repository.updatePrivacyType(token, privacyType).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GenericModel>() {
          @Override public void onNext(GenericModel s) {
            // Logs every response at error level, whether or not the update succeeded.
            Log.e("update user settings", new Gson().toJson(s));
            if (s.getStatus() != 200) {
              view.onUpdateFailed();
            } else {
              // Echoes the requested privacy type back so the view can reflect the new value.
              view.showUpdateSuccess(privacyType);
            }
          }

          @Override public void onError(Throwable e) {
            Logger.log(e.getMessage());
            view.onUpdateFailed();
          }

          @Override public void onComplete() {

          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }

  /**
   * Saves the full set of privacy fields in one request; the five strings go to the repository
   * unchanged.
   */
  public void updatePrivacySettings(String token, int privacyType, String privacy, String emotion,
      String heartbeat, String stressLevel, String moodStream) {
    repository.updatePrivacySettings(token, privacyType, privacy, emotion, heartbeat, stressLevel, moodStream)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GenericModel>() {
          @Override public void onNext(GenericModel s) {
            Log.e("update user settings", new Gson().toJson(s));
            // For example, a body with status 400 calls onSaveFailed, just as a request error
            // does.
            if (s.getStatus() != 200) {
              view.onSaveFailed();
            } else {
              // Unlike updatePrivacyType, passes the whole response model on instead of echoing an
              // input value.
              view.showSaveSuccess(s);
            }
          }

          @Override public void onError(Throwable e) {
            Logger.log(e.getMessage());
            view.onSaveFailed();
          }

          @Override public void onComplete() {

          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }
}
