package com.td.upmood.ui.login;

import android.content.Context;
import android.util.Log;

import api.ApiRepository;

import bc.g_2;

import com.td.upmood.AppController;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.ValidateEmail;
import com.td.upmood.data.model.VerifyEmail;

import ec.c_2;

import logging.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import s7.f_2;

import validation.EmailValidationCallbacks;

/**
 * Runs the login, social login, password reset, username and email checks through ApiRepository
 * and reports each result to the context it was built with.
 */
public class LoginPresenter {

  private LoginCallbacks loginView;
  private c_2 socialDisposable;
  private c_2 scheduledDisposable;
  private Timer validateTimer;
  private c_2 forgotDisposable;
  private c_2 verifyDisposable;
  private ApiRepository repository;

  private Context context;

  ec.b_2 disposables = new ec.b_2();
  private c_2 usernameDisposable;
  private EmailValidationCallbacks validationView;
  private AppController appController;

  LoginPresenter(Context context, ApiRepository repository, AppController appController) {
    this.context = context;
    this.repository = repository;
    this.appController = appController;
    // The context is cast to both callback interfaces, so a context that is missing either one
    // throws ClassCastException at construction.
    loginView = (LoginCallbacks) context;
    validationView = (EmailValidationCallbacks) context;
    validateTimer = new Timer();
  }

  // Requests that were never started leave their field null
  void disposeRequests() {
    try {
      usernameDisposable.e();
    } catch (NullPointerException e) {

    }
    try {
      socialDisposable.e();
    } catch (NullPointerException e) {
      
    }
    try {
      forgotDisposable.e();
    } catch (NullPointerException e) {
      
    }
    try {
      verifyDisposable.e();
    } catch (NullPointerException e) {
      
    }
    try {
      scheduledDisposable.e();
    } catch (NullPointerException e){

    }
  }

  /**
   * Sends pass and name to loginWithFacebook in a different order from this method's parameters;
   * the repository's signature fixes that order.
   */
  public void login(String email, String pass, String firebaseToken, String name) {
    repository.loginWithFacebook(email, firebaseToken, pass, name)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<NativeLoginResponse>() {
          @Override
          public void a() {
          }

          @Override
          public void c(Throwable e) {
            loginView.onLoginError(e.getMessage());
          }

          @Override
          public void d(c_2 d) {
            // Login subscriptions go into the shared composite, not into a single field, so
            // disposeRequests does not cancel them.
            disposables.a(d);
          }

          @Override
          public void b(NativeLoginResponse modelResponse) {
            // Only 200, 422 and 423 reach the view; any other status is dropped with no callback.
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

  void forgotPassword(String username, int timeOutCount) {
    repository.requestPasswordReset(username)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<GenericModel>() {
          @Override
          public void a() {
          }

          @Override
          public void d(c_2 d) {
            // A later reset request overwrites this handle, so disposeRequests cancels only the
            // latest one.
            forgotDisposable = d;
          }

          @Override
          public void b(GenericModel response) {
            loginView.onForgotPasswordSuccess(username, response, timeOutCount);
          }

          @Override
          public void c(Throwable e) {
            loginView.onForgotPasswordError(timeOutCount);
          }
        });
  }

  void validateUsername(String usernameEMail) {
    Logger.log("usernameEMail " + usernameEMail);
    repository.checkEmailAvailability(usernameEMail)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<ValidateEmail>() {
          @Override
          public void a() {
          }

          // A network failure is treated as a valid username, so the user is not blocked when the
          // check cannot run.
          @Override
          public void c(Throwable e) {
            loginView.onUsernameValid();
          }

          @Override
          public void d(c_2 d) {
            usernameDisposable = d;
          }

          @Override
          public void b(ValidateEmail userList) {
            // getStatus is a String here; a non-numeric value throws NumberFormatException, which
            // the catch below does not handle.
            int code = Integer.parseInt(userList.getStatus());
            Logger.log("ROBIN :" + new f_2().s(userList));
            try {
                if (code == 200) {
                  loginView.onUsernameValid();
                } else {
                  loginView.onEmailInvalid();
                }
            } catch (NullPointerException e) {
              loginView.onUsernameValid();
            }

          }
        });
  }

  void socialLogin(HashMap<String, String> params) {
    repository.loginLocal(params)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<NativeLoginResponse>() {
          @Override
          public void a() {
          }

          @Override
          public void c(Throwable e) {
            Logger.log("throwable " + e.getMessage());
            loginView.onSocialLoginError();
          }

          @Override
          public void d(c_2 d) {
            socialDisposable = d;
          }

          @Override
          public void b(NativeLoginResponse modelResponse) {
            loginView.onSocialLoginSuccess(modelResponse);
          }
        });
  }

  void verifyEmail(String email, String code) {
    // Password is sent as empty and the token as the literal "token"; only email and code vary.
    repository.sendValidationEmail(email, "", code, "token").d(vc.a_2.b())
            .b(dc.a_2.a())
            .a(new g_2<VerifyEmail>() {
              @Override
              public void a() {
              }

              @Override
              public void c(Throwable throwable) {
                Log.e("Verify email ", throwable.getMessage());
                loginView.onVerifyResult(0);
              }

              @Override
              public void d(c_2 disposable) {
                verifyDisposable = disposable;
              }

              @Override
              public void b(VerifyEmail response) {
                Log.e("Verify email ", new f_2().s(response));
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
    validateTimer.cancel();
    validateTimer = new Timer();
    validateTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Runs on the Timer's background thread; the subscribe call hands results to the scheduler
        // passed to b.
        repository.checkEmailAvailability(text)
            .d(vc.a_2.b())
            .b(dc.a_2.a())
            .a(new g_2<ValidateEmail>() {
              @Override
              public void a() {

              }

              @Override
              public void c(Throwable throwable) {
                validationView.onEmailValidationFailed();
                Log.e("Validate", new f_2().s(throwable.getMessage()));
              }

              @Override
              public void d(c_2 disposable) {
                // Shares a field with validateUsername, so whichever started last is the one
                // disposeRequests cancels.
                usernameDisposable = disposable;
              }

              @Override
              public void b(ValidateEmail validateEmail) {
                try {
                  Log.e("Validate", new f_2().s(validateEmail));
                  int code = Integer.parseInt(validateEmail.getStatus());
                  if (code == 200) {
                    validationView.onEmailValidated();
                  } else if (code == 426) {
                    validationView.onEmailRejected();
                  } else {
                    validationView.onEmailValidationFailed();
                  }
                } catch (NullPointerException e) {
                  Log.e("Validate ", e.getMessage());
                  validationView.onEmailValidationFailed();
                }
              }
            });
      }
    }, 1000);
  }
}
