/*
 * Runs a login screen with a username/password form, a Facebook login, a forgot-password dialog
 * and dialogs for resending reset or verification emails. User actions go to a LoginPresenter,
 * which answers through the LoginCallbacks methods here. On a status-200 response the profile and
 * token are saved in Hawk. The screen then goes to the dashboard when profile status is 3, or to
 * setup otherwise. Views of each dialog are stored in shared fields when it is built, so callbacks
 * that touch them need that dialog shown first. Merlin connectivity callbacks keep the isConnected
 * flag that gates network actions.
 */
package com.td.upmood.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.github.ybq.android.spinkit.SpinKitView;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.FacebookUserProfile;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.NativeLoginUser;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.guest_login.GuestLoginView;
import com.td.upmood.ui.setup.SetupView;
import com.td.upmood.ui.signup.SignupView;
import com.td.upmood.ui.tcandprivacy.SignUpTermsAndPolicyView;

import api.UpmoodApi;

import app.dashboard.BaseView;

import com.google.gson.Gson;

import logging.Logger;

import com.orhanobut.hawk.Hawk;

import app.listener.LoadingDialog;
import app.listener.StringHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class LoginView extends AppCompatActivity implements
        LoginCallbacks, BaseView, Connectable, Bindable, Disconnectable {

    /**
     * Passed to presenter.forgotPassword and handed back as typeId in onForgotPasswordSuccess.
     * TYPE_ID_LOGIN marks a request from the forgot-password dialog's reset button, and
     * TYPE_ID_FORGOT marks one from the resend dialog's button.
     */
    private static final int TYPE_ID_LOGIN = 0;
    private static final int TYPE_ID_FORGOT = 1;
    /**
     * Compared against the user's profile status. A value of 3 sends the user to DashboardView,
     * and any other value sends them to SetupView.
     */
    private static final int GO_TO_DASHBOARD = 3;
    /**
     * Request codes that onActivityResult checks before handing any other code to the Facebook
     * callback manager.
     */
    private static final int TERMS_AND_POLICY_REQUEST_CODE = 35;
    private static final int IN_APP_UPDATE_REQUEST_CODE = 1009;
    public int loginType = TYPE_ID_LOGIN;
    /**
     * Each show method creates a new Dialog and stores it here, so these fields always hold the
     * most recently built instance.
     */
    private Dialog forgotDialog, resendDialog, unverifiedDialog;
    Merlin merlin;
    @BindView(R.id.b_login)
    Button bLogin;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_username)
    EditText etUsername;


    @BindView(R.id.fl_fb_log_in)
    FrameLayout flFbLogIn;
    @BindView(R.id.iv_username_pass_valid)
    ImageView ivUsernamePassValid;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;
    @BindView(R.id.tv_show_hide)
    TextView tvShowHide;
    @BindView(R.id.tv_username_error)
    TextView tvUsernameError;
    @BindView(R.id.tv_password_error)
    TextView tvPasswordError;
    @BindView(R.id.skv_loading_username)
    SpinKitView skvLoadingUsername;
    @BindView(R.id.sv_main)
    ScrollView svMain;
    /**
     * Shown while a login request is running and dismissed by every result, error and cancel path.
     */
    private LoadingDialog progressDialog;
    /**
     * Filled from the Graph API reply in registerFacebookCallback. They are reused when the terms
     * screen returns OK and when the email-required dialog is shown.
     */
    private String fbPictureUrl;
    private String fbId;
    private String fbName;
    private String fbGender;
    private String fbEmail;
    private LoginPresenter presenter;
    private CallbackManager callbackManager;
    private AppController app;
    /**
     * Views of the forgot-password dialog, bound in dialogForgot. The reset-loading callbacks
     * dereference them, so those callbacks assume that dialog was built first.
     */
    private EditText emailInput;
    private SpinKitView forgotLoading, emailLoading;
    /**
     * resetTitle and resendButton are rebound by both showPasswordResendDialog and
     * showUnverifiedDialog, so they point into whichever of the two was shown last. resendLoading,
     * bound at 131, is shared the same way.
     */
    private TextView resetPasswordButton, invalidEmailError, resetTitle, emailError;
    private Button doneButton, resendButton;
    /**
     * Belongs to the Facebook email-required dialog. It stays disabled until onUsernameValid
     * enables it.
     */
    private TextView emailPositiveButton;
    private SpinKitView resendLoading;
    /**
     * Elapsed-realtime timestamp of the last click that onViewClicked accepted. Ignored taps do
     * not update it.
     */
    private long lastClickTime;
    private ImageView emailValidIcon;
    private boolean busy = false;

    /**
     * Counts incorrect-credential (422) responses during this activity's lifetime. restartLogin
     * starts a fresh instance, which begins again at zero.
     */
    private int failedLoginCount = 0;

    /**
     * Starts true, so actions are allowed before Merlin reports anything. onDisconnect clears it
     * and onConnect sets it again.
     */
    boolean isConnected = true;


    /**
     * Half alpha gives a visual cue alongside the disabled state. enableLoginButton undoes both.
     */
    private void disableLoginButton() {
        bLogin.setAlpha(0.5f);
        bLogin.setEnabled(false);
    }

    private void enableLoginButton() {
        bLogin.setEnabled(true);
        bLogin.setAlpha(1.f);
    }

    private void hidePassword() {
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        tvShowHide.setText(R.string.show);
    }

    /**
     * Runs once from onCreate after ButterKnife has bound the views. It starts the password field
     * masked with a "show" label, matching the toggle test in onViewClicked.
     */
    private void setupInputWatchers(){
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        tvShowHide.setText(R.string.show);
        tvShowHide.setVisibility(View.VISIBLE);
        enableLoginButton();

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the blank-username error as soon as any text is typed. The error reappears
                // only on the next empty submit.
                if(editable.length()>0) {
                    tvUsernameError.setVisibility(View.GONE);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>0 && tvPasswordError.getText() == getString(R.string.err_blank)){
                    tvPasswordError.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Click handlers take the clicked View so they can be passed as method references or lambdas.
     * The View itself is not used.
     */
    private void dismissForgotDialog(View btn) {
        forgotDialog.dismiss();
    }

    /**
     * Shows the spinner and disables the reset button until onForgotPasswordSuccess or
     * onForgotPasswordError re-enables it. The request is tagged TYPE_ID_LOGIN, so a 200 reply
     * opens the resend dialog.
     */
    private void requestPasswordReset(View btn) {
        forgotLoading.setVisibility(View.VISIBLE);
        resetPasswordButton.setEnabled(false);
        resetPasswordButton.setAlpha(0.5f);
        presenter.forgotPassword(emailInput.getText().toString(), TYPE_ID_LOGIN);
    }

    /**
     * Sends the same forgot-password request again for the address shown in the resend dialog.
     * Tagging it TYPE_ID_FORGOT makes a 200 reply restart the login screen.
     */
    private void resendVerification(String e, View btn) {
        resendButton.setEnabled(false);
        resendButton.setAlpha(0.5f);
        resendLoading.setVisibility(View.VISIBLE);
        presenter.forgotPassword(e, TYPE_ID_FORGOT);
    }

    private void onDoneClicked(View btn) {
        restartLogin();
    }

    private void dismissResendDialog(View btn) {
        resendDialog.dismiss();
    }

    /**
     * Closes the email-required dialog and sends the Facebook login again, with the typed email in
     * place of the missing one. The same onLoginSuccess handling follows.
     */
    private void confirmFacebookEmail(AlertDialog dialog, EditText input, String fbId, String name, String pictureUrl, View btn) {
        dialog.dismiss();
        String e = input.getText().toString();
        presenter.login(fbId, name, e, pictureUrl);
    }

    private void resendUnverifiedEmail(String emailAddres, View btn) {
        resendButton.setEnabled(false);
        resendButton.setAlpha(0.5f);
        resendLoading.setVisibility(View.VISIBLE);
        // Reads the profile that onSocialLoginSuccess stored in Hawk just before it opened the
        // unverified dialog. That stored profile supplies the user id for the verification
        // request.
        NativeLoginResponse response = Hawk.get("profile");
        presenter.verifyEmail(emailAddres, response.getUser().getUser_id());
    }

    /**
     * Bound to the unverified dialog's back icon, which lets the user continue without verifying.
     * Profile status 3 goes to the dashboard, and any other status goes to setup.
     */
    private void onUnverifiedDialogClick(int profileStatus, View btn) {
        if (profileStatus == GO_TO_DASHBOARD) {
            unverifiedDialog.dismiss();
            Intent intent = new Intent(LoginView.this, DashboardView.class);
            intent.putExtra("type_id", "0");
            startActivity(intent);
            // The dashboard is started at once, but this activity finishes 3000 ms later instead
            // of immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000L);
        } else {
            tvShowHide.setVisibility(View.VISIBLE);
            enableLoginButton();
            startActivity(new Intent(LoginView.this, SetupView.class));
            finish();
        }
    }

    /**
     * Builds the dialog shown when Facebook login is rejected. The user types an email, which is
     * checked by the presenter after a pause in typing, and the positive button re-runs the
     * Facebook login with that email.
     */
    private void showEmailRequiredDialog(String fbId, String name, String pictureUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflatedView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_no_email_facebook,
                        (ViewGroup) findViewById(android.R.id.content), false);

        emailValidIcon = inflatedView.findViewById(R.id.iv_valid_input);
        emailLoading = inflatedView.findViewById(R.id.skv_loading);
        emailError = inflatedView.findViewById(R.id.tv_error);

        EditText input = inflatedView.findViewById(R.id.input);
        emailPositiveButton = inflatedView.findViewById(R.id.positive_button);
        TextView negativeButton = inflatedView.findViewById(R.id.negative_button);
        TextView title = inflatedView.findViewById(R.id.title_dialog);
        title.setText("Your facebook account has no email address, please enter your email address");


        builder.setView(inflatedView);
        final AlertDialog dialog = builder.create();
        // Any way of closing the dialog re-enables the Facebook button, so the user can start
        // over.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                flFbLogIn.setEnabled(true);
            }
        });

        dialog.show();
        // The button starts disabled and is enabled only by onUsernameValid after a check.
        emailPositiveButton.setEnabled(false);
        emailPositiveButton.setTextColor(getResources().getColor(R.color.navigation_text_color));

        emailPositiveButton.setOnClickListener((view) -> confirmFacebookEmail(dialog, input, fbId, name, pictureUrl, view));
        negativeButton.setOnClickListener((view) -> dialog.dismiss());

        input.addTextChangedListener(new TextWatcher() {
            final Handler handler = new Handler();
            Runnable pendingCheck;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handler.removeCallbacks(pendingCheck);
                presenter.disposeRequests();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is disabled on every edit, so an address that was validated and then
                // changed must pass the check again.
                emailPositiveButton.setEnabled(false);
                emailPositiveButton.setTextColor(getResources().getColor(R.color.navigation_text_color));

                // Three cases are handled. Empty text shows the empty-email error. A string
                // rejected by StringHelper.isValidEmail shows the format error with no remote
                // call. A well-formed string shows the spinner and schedules
                // presenter.validateUsername.
                if (editable.length() > 0) {
                    if (StringHelper.isValidEmail(editable.toString())) {
                        emailValidIcon.setVisibility(View.GONE);
                        emailError.setVisibility(View.GONE);
                        emailLoading.setVisibility(View.VISIBLE);

                        // The lambda reads the field again when it fires, so the check uses the
                        // text present after the delay.
                        pendingCheck = () -> validateEmail(input);
                        handler.postDelayed(pendingCheck, 800);
                    } else {
                        emailError.setText(getString(R.string.invalid_email_format));
                        emailError.setVisibility(View.VISIBLE);
                        emailValidIcon.setVisibility(View.GONE);
                        emailLoading.setVisibility(View.GONE);
                        emailPositiveButton.setEnabled(false);
                    }
                } else {
                    emailError.setText(getString(R.string.email_cant_be_empty));
                    emailError.setVisibility(View.VISIBLE);
                    emailPositiveButton.setEnabled(false);
                    emailLoading.setVisibility(View.GONE);
                }
            }

            private void validateEmail(EditText input) {
                String e = input.getText().toString();
                presenter.validateUsername(e);
            }
        });
    }



    /**
     * A null transformation method shows the password as plain text. The label is switched to
     * "hide" so the next toggle masks it again.
     */
    private void showPassword() {
        etPassword.setTransformationMethod(null);
        tvShowHide.setText(R.string.hide);
    }

    /**
     * Result of presenter.verifyEmail. The resend button is restored before anything else. A
     * result of 0 shows the connection error, and any other value shows the profile error.
     */
    @Override
    public void onVerifyResult(int result) {
        resendButton.setEnabled(true);
        resendButton.setAlpha(1.0F);
        resendLoading.setVisibility(View.GONE);
        if (result == 0) {
            app.showErrorDialog(this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
        } else {
            app.showErrorDialog(this, getString(R.string.err_profile_title), getString(R.string.err_profile_msg));
        }
    }

    @Override
    public void onDisconnect() {
        Logger.log("onDisconnect");
        isConnected = false;
    }

    /**
     * Handles a login response by its status code. On 200 it stores the profile, token and guest
     * flag, and resets the offline-data flags. An unverified account then sees the unverified
     * dialog, and a verified one goes straight on. Status 0 shows a server error, and 422 flags
     * both input fields. Other statuses only restore the button and progress dialog.
     */
    @Override
    public void onSocialLoginSuccess(NativeLoginResponse response) {
        tvShowHide.setVisibility(View.VISIBLE);
        enableLoginButton();
        progressDialog.dismiss();
        switch (response.getStatus()){
            case 200:
                // Saving the profile must come before showUnverifiedDialog, because its resend
                // button reads "profile" back from Hawk.
                Hawk.put("profile", response);
                Hawk.put("has_offline_data", 0);
                Hawk.put("has_offline_sleep_data", 0);
                Hawk.put("user_token", response.getUser().getApitoken());
                Hawk.put("is_guest", false);
                if (response.getUser().getAccount_native_verify() == 0){
                    showUnverifiedDialog(response.getUser().getEmail(), response.getUser().getProfile_status());
                } else {
                    Intent intent;
                    if (response.getUser().getProfile_status() == 3) {
                        intent = new Intent(LoginView.this, DashboardView.class);
                        intent.putExtra("type_id", "0");
                    }else {
                        tvShowHide.setVisibility(View.VISIBLE);
                        enableLoginButton();
                        intent = new Intent(LoginView.this, SetupView.class);
                    }
                    startActivity(intent);
                    LoginView.this.finish();
                }
                break;
            case 0:
                Logger.log("native 0 " + new Gson().toJson(response));
                app.showErrorDialog(this, getString(R.string.server_err_title), getString(R.string.server_err_msg));

                break;
            case 422:
                // setBackgroundTintList exists from API 21 (Lollipop). Older devices skip the red
                // tint and only get the error text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    etUsername.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_error)));
                    etPassword.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_error)));

                }
                tvPasswordError.setVisibility(View.VISIBLE);
                tvPasswordError.setText(R.string.incorrect_username_email_or_password);
                failedLoginCount++;
                // offer a password reset after repeated failures
                if (failedLoginCount >= 6){
                    dialogForgot();
                }
                break;
        }

    }

    /**
     * This handles the Facebook-backed login, which is the result of presenter.login. On every
     * non-200 status the Facebook session is cleared with LoginManager.logOut() and the button is re-enabled, so the
     * user can try again.
     */
    @Override
    public void onLoginSuccess(NativeLoginResponse response) {
        progressDialog.dismiss();
        Log.e("success fb ", String.valueOf(response.getStatus()));

        // Stores the same session data as the form login. It then checks the terms flag before
        // leaving the screen. Statuses 422, 423 and 0 are handled below, and any other status
        // leaves the progress dialog dismissed with nothing else changed.
        switch (response.getStatus()){
            case 200:
                Hawk.put("profile", response);
                Hawk.put("user_token", response.getUser().getApitoken());
                Hawk.put("has_offline_data", 0);
                Hawk.put("has_offline_sleep_data", 0);
                Hawk.put("is_guest", false);

                NativeLoginUser user = response.getUser();

                // A user who has not agreed to the terms is sent to SignUpTermsAndPolicyView for a
                // result. The main form is hidden until onActivityResult either re-sends the login
                // or restores the form.
                if (user.getHasAgreedTermsAndConditions() == 0) {
                    svMain.setVisibility(View.GONE);
                    startActivityForResult(new Intent(LoginView.this, SignUpTermsAndPolicyView.class),
                            TERMS_AND_POLICY_REQUEST_CODE);


                } else {
                    Intent intent;

                    if (user.getProfile_status() == 3) {
                        intent = new Intent(LoginView.this, DashboardView.class);
                        intent.putExtra("type_id", "0");
                    } else {
                        tvShowHide.setVisibility(View.VISIBLE);
                        enableLoginButton();
                        intent = new Intent(LoginView.this, SetupView.class);
                    }
                    startActivity(intent);
                    LoginView.this.finish();
                }


                break;
            case 422:
                LoginManager.getInstance().logOut();
                flFbLogIn.setEnabled(true);
                Logger.log("422 fb ", new Gson().toJson(response));

                break;
            case 423:
                LoginManager.getInstance().logOut();
                flFbLogIn.setEnabled(true);

                Toast.makeText(getApplicationContext(), getString(R.string.email_already_used_in_a_native_account), Toast.LENGTH_LONG).show();
                break;
            case 0:
                LoginManager.getInstance().logOut();
                flFbLogIn.setEnabled(true);
                Logger.log("0 fb ", new Gson().toJson(response));
                app.showErrorDialog(this, getString(R.string.server_err_title), getString(R.string.server_err_msg));
                break;
        }
    }


    // called when login fails
    @Override
    public void onLoginError(String error) {
        // Restores the Facebook button and clears the SDK session. This lets the next tap start a
        // fresh Facebook login.
        progressDialog.dismiss();
        flFbLogIn.setEnabled(true);
        Log.e("failed ", "fb");
        Toast.makeText(app, getString(R.string.failed_log_in_check_internet), Toast.LENGTH_SHORT).show();
        LoginManager.getInstance().logOut();
    }


    @Override
    public void hideResetLoading() {
        invalidEmailError.setVisibility(View.GONE);
        resetPasswordButton.setEnabled(true);
        resetPasswordButton.setAlpha(1.f);
        forgotLoading.setVisibility(View.GONE);
    }

    @Override
    public void showResetLoading() {
        resetPasswordButton.setEnabled(false);
        resetPasswordButton.setAlpha(0.5f);
        invalidEmailError.setVisibility(View.VISIBLE);
        forgotLoading.setVisibility(View.GONE);
    }

    @Override
    public void onLoginRejected() {
        progressDialog.dismiss();
        flFbLogIn.setEnabled(true);
        LoginManager.getInstance().logOut();
        showEmailRequiredDialog(fbId, fbName, fbPictureUrl);
    }

    @OnClick(R.id.tv_forgot_password)
    void dialogForgot(){
        forgotDialog = new Dialog(this);
        forgotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forgotDialog.setContentView(R.layout.dialog_forgot_password);
        // getWindow can return null for a dialog not yet attached. requireNonNull fails fast in
        // that case instead of failing on a later call.
        Objects.requireNonNull(forgotDialog.getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(forgotDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(forgotDialog.getWindow()).setGravity(Gravity.CENTER);

        TextView cancelButton = forgotDialog.findViewById(R.id.tv_cancel);
            cancelButton.setOnClickListener(v -> dismissForgotDialog(v));

        emailInput = forgotDialog.findViewById(R.id.et_email);
        forgotLoading = forgotDialog.findViewById(R.id.fp_skv_loading);
        resetPasswordButton = forgotDialog.findViewById(R.id.tv_reset_password);
        invalidEmailError = forgotDialog.findViewById(R.id.tv_invalid_email);

        forgotDialog.show();

        // Works like the email-required dialog's watcher, with a 500 ms delay. While offline, a
        // well-formed address schedules no check and changes no view state.
        emailInput.addTextChangedListener(new TextWatcher() {
            final Handler handler = new Handler();
            Runnable pendingCheck;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handler.removeCallbacks(pendingCheck);
                presenter.disposeRequests();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // For empty text the reset button is disabled and the invalid-email text is shown.
                // The field tint is reset to the primary color, clearing any earlier red error
                // tint.
                if (editable.length() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        emailInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    }

                    resetPasswordButton.setEnabled(false);
                    resetPasswordButton.setAlpha(0.5f);
                    invalidEmailError.setVisibility(View.VISIBLE);
                } else {
                    if (StringHelper.isValidEmail(editable.toString())) {
                        if (isConnected) {
                            forgotLoading.setVisibility(View.VISIBLE);
                            invalidEmailError.setVisibility(View.GONE);

                            resetPasswordButton.setEnabled(false);
                            resetPasswordButton.setAlpha(0.5f);

                            pendingCheck = () -> scheduleValidation();
                            handler.postDelayed(pendingCheck, 500L);
                        }
                    } else {
                        resetPasswordButton.setEnabled(false);
                        resetPasswordButton.setAlpha(0.5f);
                        invalidEmailError.setVisibility(View.VISIBLE);
                        forgotLoading.setVisibility(View.GONE);
                    }
                }
            }

            private void scheduleValidation() {
                // Sends the address with TYPE_ID_FORGOT. The presenter's answer arrives through
                // the reset-loading and reset-error callbacks.
                presenter.scheduleEmailValidation(emailInput.getText().toString(), TYPE_ID_FORGOT);
            }
        });


        // Registered after show(), so the button exists. It starts enabled until the first edit
        // runs the watcher.
        resetPasswordButton.setOnClickListener(this::requestPasswordReset);
    }

    @Override
    public void hideResetError() {
        invalidEmailError.setVisibility(View.GONE);
        resetPasswordButton.setEnabled(true);
        resetPasswordButton.setAlpha(1.f);
        forgotLoading.setVisibility(View.GONE);
    }

    @Override
    public void onForgotPasswordSuccess(String emailAddress, GenericModel response, int typeId) {

        if(response.getStatus() == 200) {
            if (typeId == TYPE_ID_LOGIN) {
                forgotDialog.dismiss();
                showPasswordResendDialog(emailAddress);
            } else {
                restartLogin();
            }
        }else{
            if (typeId == TYPE_ID_LOGIN){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    emailInput.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_error)));
                }

                invalidEmailError.setVisibility(View.VISIBLE);
                invalidEmailError.setText(R.string.err_invalid_email);
                forgotLoading.setVisibility(View.GONE);

                resetPasswordButton.setEnabled(true);
                resetPasswordButton.setAlpha(1.f);
            } else {
                // This branch uses the resend dialog's title, button and spinner. It assumes
                // showPasswordResendDialog bound them earlier.
                resetTitle.setText(getString(R.string.server_err_msg));
                resetTitle.setTextColor(getResources().getColor(R.color.color_error));

                resendButton.setEnabled(true);
                resendButton.setAlpha(1.0f);
                resendLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starting a new instance and finishing this one resets all screen state, including the
     * failure count and open dialogs.
     */
    public void restartLogin() {
        startActivity(new Intent(this, LoginView.class));
        finish();
    }

    @Override
    public void onAccountLocked() {
        progressDialog.dismiss();
        flFbLogIn.setEnabled(true);
        LoginManager.getInstance().logOut();
        Toast.makeText(app, "Your facebook email address, is already taken by a native Upmood Acount. " +
                "Please login natively", Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for every result, including the Facebook login result, so the button never
        // stays disabled after returning here.
        flFbLogIn.setEnabled(true);

        // Stores only the latest request and result codes under one Hawk key, replacing the
        // previous entry.
        Hawk.put("onActivityResult", "requestCode: " + requestCode + "\n"
                + "resultCode: " + resultCode);

        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.e("Update flow failed", " " + resultCode);
            }
        }else if(requestCode == TERMS_AND_POLICY_REQUEST_CODE){
            if(resultCode == RESULT_OK){
                Logger.log("COVIDE-19 FFBBB");
                // Re-sends the Facebook login with the saved fields after the terms are accepted.
                // The server's reply runs through onLoginSuccess again.
                presenter.login(fbId, fbName,
                        fbEmail, fbPictureUrl);
            } else if(resultCode == RESULT_CANCELED){
                progressDialog.dismiss();
                LoginManager.getInstance().logOut();
                flFbLogIn.setEnabled(true);
                svMain.setVisibility(View.VISIBLE);

            }

        }else {
            // The Facebook SDK delivers its login result through this call. Without it the
            // callback registered in registerFacebookCallback would never fire.
            callbackManager.onActivityResult(requestCode,
                    resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        // Binding must happen before setupInputWatchers and the click bindings, because they use
        // the injected views.
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(AppController.getApp(), this);

        callbackManager = CallbackManager.Factory.create();

        AppController app = ((AppController) getApplication());

        UpmoodApi api = app.getComponent().getApi();

        this.app = app;
        // The three callback kinds enabled here match the Connectable, Disconnectable and Bindable
        // interfaces this class implements.
        merlin = new Merlin.Builder().withDisconnectableCallbacks().withConnectableCallbacks().withBindableCallbacks().build(this);

        // The presenter is created before any dialog can be shown, because every dialog watcher
        // and handler calls it.
        presenter = new LoginPresenter(this, api, app);

        setupInputWatchers();

    }

    @OnClick(R.id.ll_create_account)
    void onCreateAccount(){
        startActivity(new Intent(this, SignupView.class));
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending presenter requests and closes the progress dialog when the activity
        // is destroyed.
        presenter.disposeRequests();
        progressDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind in onResume, so connectivity callbacks are only received while the
        // screen is in the foreground.
        merlin.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds and then registers all three listeners on every resume, so callbacks start again
        // after onPause unbinds. onStart also binds before this runs.
        merlin.bind();
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        merlin.bind();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_show_hide, R.id.fl_fb_log_in, R.id.b_login, R.id.iv_back, R.id.tv_create_account, R.id.tv_login_as_guest})
    public void onViewClicked(View view) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_show_hide:
                String show = getString(R.string.show);
                String hide = getString(R.string.hide);

                // The toggle is decided by the label. "show" means the password is masked, as set
                // up by setupInputWatchers and hidePassword.
                if (tvShowHide.getText().toString().equals(show)){
                    showPassword();
                } else {
                    hidePassword();
                }
                break;

            case R.id.fl_fb_log_in:
                // The button stays disabled until a Facebook callback, an error handler, the email
                // dialog's dismiss or onActivityResult re-enables it.
                view.setEnabled(false);
                // Clears any earlier Facebook session, so each tap starts a new login with the
                // requested permissions.
                LoginManager.getInstance().logOut();
                if (this.isConnected) {
                    progressDialog.show();
                    LoginManager.getInstance()
                            .logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_birthday"));
                    // The callback is registered after logInWithReadPermissions is called. The
                    // result reaches it later, through callbackManager in onActivityResult.
                    registerFacebookCallback(callbackManager);
                } else {
                    view.setEnabled(true);
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_login_as_guest:
               intent = new Intent(this, GuestLoginView.class);
                break;

            case R.id.tv_create_account:
               intent = new Intent(this, SignupView.class);
                break;

            case R.id.b_login:
                // Checks the fields in order, so a blank username error hides a blank password.
                // Only the password is trimmed, so "pass " is sent as "pass" while the username is
                // sent as typed.
                if (etUsername.getText().toString().isEmpty()){
                    tvUsernameError.setVisibility(View.VISIBLE);
                    tvUsernameError.setText(R.string.err_blank);
                }else if(etPassword.getText().toString().isEmpty()){
                    tvPasswordError.setVisibility(View.VISIBLE);
                    tvPasswordError.setText(R.string.err_blank);
                }else{
                    // The login button stays disabled until onSocialLoginSuccess or
                    // onSocialLoginError re-enables it.
                    disableLoginButton();
                    progressDialog.show();
                    HashMap<String, String> body = new HashMap<>();
                    body.put("username", etUsername.getText().toString());
                    body.put("password", etPassword.getText().toString().trim());
                    presenter.socialLogin(body);
                }
        }

        // Guest login and sign-up open on top of this screen, which stays in the back stack.
        if (intent != null) startActivity(intent);
    }

    @Override
    public void onUsernameValid() {
        emailLoading.setVisibility(View.GONE);
        emailValidIcon.setVisibility(View.VISIBLE);
        emailError.setVisibility(View.GONE);

        emailPositiveButton.setEnabled(true);
        emailPositiveButton.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onEmailInvalid() {
        emailLoading.setVisibility(View.GONE);
        emailValidIcon.setVisibility(View.GONE);
        emailError.setVisibility(View.VISIBLE);
        emailError.setText(getString(R.string.err_invalid_email));

        emailPositiveButton.setEnabled(false);
        emailPositiveButton.setTextColor(getResources().getColor(R.color.navigation_text_color));
    }

    @Override
    public void onVerifySuccess() {
        resendButton.setEnabled(true);
        resendButton.setAlpha(1.0F);
        resendLoading.setVisibility(View.GONE);
        Intent intent;

        NativeLoginResponse response = Hawk.get("profile");
        if (response.getUser().getProfile_status() == 3){
            intent = new Intent(LoginView.this, DashboardView.class);
            intent.putExtra("type_id", "0");
        }else{
            tvShowHide.setVisibility(View.VISIBLE);
            enableLoginButton();
            intent = new Intent(LoginView.this, SetupView.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onConnect() {
        Logger.log("onConnect");
        isConnected = true;
    }

    @Override
    public void onBind(NetworkStatus connectionState) {
        if (!connectionState.isAvailable()){
            onDisconnect();
        }
    }

    @Override
    public void onForgotPasswordError(int typeId) {
        app.showErrorDialog(this, getString(R.string.server_err_title), getString(R.string.server_err_msg));
        forgotLoading.setVisibility(View.GONE);

        resetPasswordButton.setEnabled(true);
        resetPasswordButton.setAlpha(1.f);
    }

    @Override
    public void onSocialLoginError() {
        Logger.log("native login error");

        app.showErrorDialog(this, getString(R.string.server_err_title), getString(R.string.server_err_msg));
        tvShowHide.setVisibility(View.VISIBLE);
        enableLoginButton();
        progressDialog.dismiss();
    }

    /**
     * Handles the SDK's three outcomes. Cancel and error restore the Facebook button. Success
     * fetches the user's id, name, email, gender and picture with a Graph "me" request before
     * calling presenter.login.
     */
    private void registerFacebookCallback(CallbackManager callbackManager) {

        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        flFbLogIn.setEnabled(true);
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onError(FacebookException e) {
                        flFbLogIn.setEnabled(true);
                        progressDialog.dismiss();
                        Log.e("FB Error: ", String.valueOf(e.getMessage()));
                        Toast.makeText(getApplicationContext(), getString(R.string.fb_server_error), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.e("PUMASOK ", "fb registerCALlbasdfsaf");

                        Bundle parameters = new Bundle();

                        parameters.putString("fields", "id,name,email,gender,picture.height(400).width(400)" );
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // A non-null value from getError() is treated as a Graph API
                                        // failure, and no login is attempted.
                                        if (response.getError() != null) {
                                            flFbLogIn.setEnabled(true);
                                            progressDialog.dismiss();
                                            Toast.makeText(getApplicationContext(), getString(R.string.failed_facebook_fetch_check_user_authorization), Toast.LENGTH_SHORT)
                                                    .show();
                                        } else {
                                            Gson g = new Gson();
                                            Logger.log("ACCESS " + loginResult.getAccessToken());
                                            // Gson maps the Graph JSON into FacebookUserProfile. A
                                            // null result shows a permission message and attempts
                                            // no login.
                                            FacebookUserProfile me = g.fromJson(object.toString(), FacebookUserProfile.class);

                                            if (me != null){

                                                // The picture URL is built from the Facebook id
                                                // alone. It is not taken from the picture field in
                                                // the reply.
                                                fbPictureUrl = "https://graph.facebook.com/" + me.getFacebook_id() + "/picture?height=400&width=500";
                                                fbId = me.getFacebook_id();
                                                fbName = me.getName();
                                                // Email may be null when the account has none or the
                                                // permission was refused. The login is still sent,
                                                // and a rejection leads to the email-required
                                                // dialog.
                                                fbGender = me.getGender() == null ? null : me.getGender();

                                                fbEmail = me.getEmail() == null ? null : me.getEmail();

                                                Log.e(" fbid ", fbId + " email " + fbEmail + " name " + fbName + " gender " + fbGender);

                                                presenter.login(fbId, fbName,
                                                        fbEmail, fbPictureUrl);
                                            } else {
                                                Toast.makeText(getApplicationContext(), getString(R.string.failed_facebook_fetch_check_facebook_permission), Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    }
                                });

                        request.setParameters(parameters);
                        request.executeAsync();
                    }
                });
    }

    /**
     * Opened after a successful reset request. The resend button repeats the request for the same
     * address, Done restarts the login screen, and the back icon only dismisses.
     */
    void showPasswordResendDialog(String e) {
        resendDialog = new Dialog(this);
        resendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resendDialog.setContentView(R.layout.dialog_password_resend);
        Objects.requireNonNull(resendDialog.getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Objects.requireNonNull(resendDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView cancelButton = resendDialog.findViewById(R.id.iv_back);

        resetTitle = resendDialog.findViewById(R.id.tv_reset_title);
        resendButton = resendDialog.findViewById(R.id.btn_resend);
        doneButton = resendDialog.findViewById(R.id.btn_done);
        resendLoading = resendDialog.findViewById(R.id.skv_loading);

        // Sets the title text here, so an error message written into resetTitle by
        // onForgotPasswordSuccess only lasts until the next time this dialog is built.
        resetTitle.setText(R.string.forgotverification);

        resendButton.setOnClickListener((view) -> resendVerification(e, view));

        doneButton.setOnClickListener((view) -> onDoneClicked(view));

        resendDialog.show();
        cancelButton.setOnClickListener((view) -> dismissResendDialog(view));
    }

    /**
     * Shown by onSocialLoginSuccess for an unverified account. The resend button asks the
     * presenter to send the verification email again. The back icon continues to the dashboard or
     * setup, based on the profile status captured here.
     */
    void showUnverifiedDialog(String e, int profileStatus) {
        unverifiedDialog = new Dialog(this);
        unverifiedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unverifiedDialog.setContentView(R.layout.dialog_login_unverified);

        Objects.requireNonNull(unverifiedDialog.getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(unverifiedDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView cancelButton = unverifiedDialog.findViewById(R.id.iv_back);

        resetTitle = unverifiedDialog.findViewById(R.id.tv_reset_title);
        resendButton = unverifiedDialog.findViewById(R.id.btn_resend);
        resendLoading = unverifiedDialog.findViewById(R.id.skv_loading);

        resendButton.setOnClickListener((view) -> resendUnverifiedEmail(e, view));

        unverifiedDialog.show();
        cancelButton.setOnClickListener((view) -> onUnverifiedDialogClick(profileStatus, view));
    }

}
