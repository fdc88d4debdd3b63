/*
 * Callbacks the guest-login presenter uses to report email checks and login outcomes to the
 * screen.
 */
package com.td.upmood.ui.guest_login;

import com.td.upmood.data.model.GuestLoginModel;

interface GuestLoginViewContract {

    void showEmailInvalid();

    void showEmailAlreadyRegistered();

    void onLoginSuccess(GuestLoginModel user);

    void onLoginFailed();

    void onEmailValidationResult(int result);


}
