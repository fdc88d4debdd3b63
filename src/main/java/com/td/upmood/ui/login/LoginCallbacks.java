/*
 * Callbacks the login screen implements so LoginPresenter can report each outcome on the main
 * thread: login, social login, username and email checks, password reset and email verification.
 */
package com.td.upmood.ui.login;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;

interface LoginCallbacks {

  void onLoginSuccess(NativeLoginResponse loginResponse);

  void onSocialLoginSuccess(NativeLoginResponse loginResponse);

  void onSocialLoginError();

  void onUsernameValid();

  void onEmailInvalid();

  void onLoginError(String message);

  void onForgotPasswordSuccess(String email, GenericModel genericModel, int timeOutCount);

  void onForgotPasswordError(int timeOutCount);

  void onLoginRejected();

  void onAccountLocked();

  void onVerifySuccess();

  void onVerifyResult(int status);
}
