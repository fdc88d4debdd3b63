/*
 * Runs the login screen's network calls through UpmoodApi and reports each outcome to the hosting
 * Context, which it casts to both LoginCallbacks and BaseView. Every request subscribes on the io
 * scheduler and observes on the Android main thread, so the callbacks run where views may be
 * touched. Most requests keep their Disposable in a field that disposeRequests disposes; login
 * adds its Disposable to the disposables set instead. Email availability is checked either at once
 * by validateUsername or after a one-second pause by scheduleEmailValidation, and both use
 * usernameDisposable.
 */
package com.td.upmood.ui.login;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.td.upmood.AppController;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.ValidateEmail;
import com.td.upmood.data.model.VerifyEmail;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.Gson;

import app.dashboard.BaseView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class LoginPresenter {

  private LoginCallbacks loginView;
  private Disposable socialDisposable;
  private Disposable scheduledDisposable;
  private Timer validateTimer;
  private Disposable forgotDisposable;
  private Disposable verifyDisposable;
  private UpmoodApi repository;

  private Context context;

  CompositeDisposable disposables = new CompositeDisposable();
  private Disposable usernameDisposable;
  private BaseView validationView;
  private AppController appController;

  /**
   * The context must implement both LoginCallbacks and BaseView, or one of these casts throws
   * ClassCastException.
   */
  LoginPresenter(Context context, UpmoodApi repository, AppController appController) {
    this.context = context;
    this.repository = repository;
    this.appController = appController;
    loginView = (LoginCallbacks) context;
    validationView = (BaseView) context;
    // The Timer is created up front so disposeRequests can cancel it even if
    // scheduleEmailValidation never ran.
    validateTimer = new Timer();
  }

  // Requests that were never started leave their field null
  void disposeRequests() {
    // Each dispose sits in its own try, so a null field skips only that request and the rest are
    // still disposed.
    try {
      usernameDisposable.dispose();
    } catch (NullPointerException e) {

    }
    try {
      socialDisposable.dispose();
    } catch (NullPointerException e) {
      
    }
    try {
      forgotDisposable.dispose();
    } catch (NullPointerException e) {
      
    }
    try {
      verifyDisposable.dispose();
    } catch (NullPointerException e) {
      
    }
    try {
      scheduledDisposable.dispose();
    } catch (NullPointerException e){

    }
    // Cancelling drops any delayed email check still waiting; scheduleEmailValidation makes a new
    // Timer, so it still works after this.
    validateTimer.cancel();
  }

  /**
   * Maps the response status to a callback: 200 is success, 422 rejected and 423 locked; any other
   * status produces no callback, and a failed request passes its message to onLoginError.
   */
  public void login(String email, String pass, String firebaseToken, String name) {
    repository.loginWithFacebook(email, firebaseToken, pass, name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NativeLoginResponse>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            loginView.onLoginError(e.getMessage());
          }

          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(NativeLoginResponse modelResponse) {
            switch (modelResponse.getStatus()) {
              case 200:
                loginView.onLoginSuccess(modelResponse);
                break;
              case 422:
                loginView.onLoginRejected();
                break;
              case 423:
                loginView.onAccountLocked();
                break;
            }

          }
        });
  }

  /**
   * timeOutCount is not used here; it is passed back unchanged to both the success and the error
   * callback.
   */
  void forgotPassword(String username, int timeOutCount) {
    repository.requestPasswordReset(username)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GenericModel>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(Disposable d) {
            forgotDisposable = d;
          }

          @Override
          public void onNext(GenericModel response) {
            // Any response that arrives counts as success and is handed to the view without a
            // status check.
            loginView.onForgotPasswordSuccess(username, response, timeOutCount);
          }

          @Override
          public void onError(Throwable e) {
            loginView.onForgotPasswordError(timeOutCount);
          }
        });
  }

  /**
   * Checks availability at once: a status string of "200" reports valid, and any other number
   * reports invalid.
   */
  void validateUsername(String usernameEMail) {
    Logger.log("usernameEMail " + usernameEMail);
    repository.checkEmailAvailability(usernameEMail)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ValidateEmail>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            // A failed request also reports the username as valid, so a network error never marks
            // it invalid.
            loginView.onUsernameValid();
          }

          @Override
          public void onSubscribe(Disposable d) {
            // scheduleEmailValidation writes the same field, so disposeRequests can stop only
            // whichever check subscribed last.
            usernameDisposable = d;
          }

          @Override
          public void onNext(ValidateEmail userList) {
            // getStatus is a String here; a missing or non-numeric value throws
            // NumberFormatException, which the catch below handles.
            Logger.log("ROBIN :" + new Gson().toJson(userList));
            try {
                int code = Integer.parseInt(userList.getStatus());
                if (code == 200) {
                  loginView.onUsernameValid();
                } else {
                  loginView.onEmailInvalid();
                }
            } catch (NullPointerException | NumberFormatException e) {
              // An unreadable status, such as null or "ok", is treated like 200 and reports valid.
              loginView.onUsernameValid();
            }

          }
        });
  }

  /**
   * Any emitted response goes to onSocialLoginSuccess without a status check; errors are logged
   * before onSocialLoginError.
   */
  void socialLogin(HashMap<String, String> params) {
    repository.loginLocal(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NativeLoginResponse>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            Logger.log("throwable " + e.getMessage());
            loginView.onSocialLoginError();
          }

          @Override
          public void onSubscribe(Disposable d) {
            socialDisposable = d;
          }

          @Override
          public void onNext(NativeLoginResponse modelResponse) {
            loginView.onSocialLoginSuccess(modelResponse);
          }
        });
  }

  /**
   * Three outcomes: status 200 calls onVerifySuccess, another status calls onVerifyResult(1), and
   * a failed request calls onVerifyResult(0). So 1 means the server answered with another status
   * and 0 means the request itself failed.
   */
  void verifyEmail(String email, String code) {
    repository.sendValidationEmail(email, "", code, "token").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<VerifyEmail>() {
              @Override
              public void onComplete() {
              }

              @Override
              public void onError(Throwable throwable) {
                Log.e("Verify email ", String.valueOf(throwable.getMessage()));
                loginView.onVerifyResult(0);
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                verifyDisposable = disposable;
              }

              @Override
              public void onNext(VerifyEmail response) {
                Log.e("Verify email ", new Gson().toJson(response));
                if (response.getStatus() == 200) {
                  loginView.onVerifySuccess();
                } else {
                  loginView.onVerifyResult(1);
                }
              }

            });
  }

  // Restarting the timer on each call means only the last input within a second is checked
  void scheduleEmailValidation(String text, int status) {
    // A cancelled java.util.Timer cannot schedule again, so a new Timer is made after each cancel.
    // Cancelling drops any check still waiting out its delay.
    validateTimer.cancel();
    validateTimer = new Timer();
    // Example: typing three characters 300 ms apart cancels the first two tasks, and only the
    // check for the full text runs, 1000 ms after the last keystroke.
    validateTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Runs on the Timer's background thread; the subscribe call hands results to the scheduler
        // passed to observeOn.
        repository.checkEmailAvailability(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ValidateEmail>() {
              @Override
              public void onComplete() {

              }

              @Override
              public void onError(Throwable throwable) {
                // A failed check hides the loading indicator and leaves the error state as it was.
                validationView.hideResetLoading();
                Log.e("Validate", new Gson().toJson(throwable.getMessage()));
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                usernameDisposable = disposable;
              }

              @Override
              public void onNext(ValidateEmail validateEmail) {
                try {
                  Log.e("Validate", new Gson().toJson(validateEmail));
                  int code = Integer.parseInt(validateEmail.getStatus());
                  // Status 200 clears the reset error and 426 shows the loading indicator; any
                  // other number, or an unreadable status, hides it.
                  if (code == 200) {
                    validationView.hideResetError();
                  } else if (code == 426) {
                    validationView.showResetLoading();
                  } else {
                    validationView.hideResetLoading();
                  }
                } catch (NullPointerException | NumberFormatException e) {
                  Log.e("Validate ", e.getMessage());
                  validationView.hideResetLoading();
                }
              }
            });
      }
    }, 1000);
  }
}
