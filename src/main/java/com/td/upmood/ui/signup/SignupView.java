/*
 * Runs a four-step signup wizard on one screen. A single input field, title, description and
 * Next/Back button pair serve the name, email, password and confirmation stages, and the int step
 * selects which stage's texts, masking and TextWatcher are active. Name and email go into Hawk as
 * the user advances. The email is checked through SignupPresenter after a 500 ms pause in typing,
 * and only while Merlin reports a connection. A matching confirmation opens the terms screen for a
 * result; on RESULT_OK the presenter signs up, and a 200 response stores the profile and shows a
 * full-screen unverified-email dialog whose actions lead to SetupView or LoginView.
 */
package com.td.upmood.ui.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.NetworkStatus;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.login.LoginView;
import com.td.upmood.ui.setup.SetupView;
import com.td.upmood.ui.tcandprivacy.SignUpTermsAndPolicyView;

import com.orhanobut.hawk.Hawk;
import logging.Logger;

import java.util.Objects;

import ui.base.BaseActivity;
import contract.SignupContract;

/**
 * Merlin delivers its Bindable, Connectable and Disconnectable callbacks here, and all three only
 * change the single connected flag that the email watcher reads.
 */
public class SignupView extends BaseActivity implements SignupContract, Bindable, Connectable, Disconnectable {
    @BindView(R.id.et_step_value)
    EditText etStepValue;
    @BindView(R.id.tv_step_title)
    TextView tvStepTitle;
    @BindView(R.id.tv_step_desc)
    TextView tvStepDesc;
    @BindView(R.id.tv_error_desc)
    TextView tvErrorDesc;
    @BindView(R.id.tv_show_hide)
    TextView tvShowHide;
    @BindView(R.id.b_next)
    Button bNext;
    @BindView(R.id.b_back)
    Button bBack;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    private SignupPresenter presenter;
    String nameValue;
    String emailValue;
    String passwordValue;
    String confirmPasswordValue;
    /**
     * Starts true, so the email check can run before Merlin has reported anything; afterwards only
     * onConnect and onDisconnect change it, the latter also reached through onBind.
     */
    boolean connected = true;
    Merlin merlin;

    /**
     * These five fields are assigned only in showUnverifiedDialog, so resendVerification and
     * onResendVerificationError depend on the dialog having been shown first.
     */
    private Dialog unverifiedDialog;
    private TextView skipView;
    private TextView resetTitleView;
    private Button resendButton;
    private SpinKitView loadingView;

    /**
     * Attached only while step is 1: it checks the address format locally and, if the format
     * passes and the device is online, schedules a server check through the presenter.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        final Handler handler = new Handler();
        Runnable pendingRunnable;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit and cancels the check scheduled for earlier text, so only a pause
            // after the last edit reaches validateEmail; before the first schedule pendingRunnable
            // is null and removeCallbacks does nothing.
            handler.removeCallbacks(pendingRunnable);
            presenter.dispose();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Next is disabled on every change and is enabled again for this step only by
            // onEmailCheckError with status 204, or by returning from step 2 with a saved email,
            // so a well-formed address alone never unlocks it.
            bNext.setEnabled(false);
            bNext.setAlpha((float) 0.5);
            Logger.log("editable " + etStepValue.getText().toString());

            if (editable.length() > 0) {
                Logger.log("DREDRE" + etStepValue.getText().toString());
                if (isValidEmail(etStepValue.getText().toString())) {
                    // While offline, Next stays disabled and neither the spinner nor a message
                    // appears until the text changes again with a connection.
                    if (connected) {
                        Logger.log("editable 4" + etStepValue.getText().toString());
                        tvErrorDesc.setVisibility(View.GONE);
                        skvLoading.setVisibility(View.VISIBLE);
                        // The address is checked only once typing has paused for 500 ms
                        pendingRunnable = () -> validateInput();
                        handler.postDelayed(pendingRunnable, 500);
                    } else {
                        Logger.log("DREDRE2");
                    }
                } else {
                    Logger.log("editable 2" + etStepValue.getText().toString());
                    tvErrorDesc.setVisibility(View.VISIBLE);
                    tvErrorDesc.setText(R.string.err_email_address_desc);
                    bNext.setEnabled(false);
                    bNext.setAlpha((float) 0.5);
                }
            } else {
                // An empty field hides the spinner but leaves any earlier error message as it was.
                skvLoading.setVisibility(View.GONE);
                Logger.log("TANGINA MO SSSO B LAU");
            }
        }

        private void validateInput() {
            presenter.validateEmail(etStepValue.getText().toString());
        }
    };

    /**
     * Attached at step 2 (also when going back from step 3); unlike the email watcher it decides
     * Next purely locally, with no server call.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text changes nothing, so Next keeps its previous state; onNextClicked disables
            // Next when entering step 2, so an empty password cannot be submitted.
            if (editable.length() > 0) {
                if (isValidPassword(etStepValue.getText().toString())) {
                    tvErrorDesc.setVisibility(View.GONE);
                    bNext.setEnabled(true);
                    bNext.setAlpha((float) 1.0);
                } else {
                    tvErrorDesc.setVisibility(View.VISIBLE);
                    tvErrorDesc.setText(R.string.err_password_incorrect);
                    bNext.setEnabled(false);
                    bNext.setAlpha((float) 0.5);
                }
            }
        }
    };

    // Current signup step: 0 name, 1 email, 2 password, 3 password confirmation
    int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any @BindView field is used; the presenter receives this
        // view and the apiService from the base activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signup_activity);
        ButterKnife.bind(this);
        // Merlin is built with all three callback kinds; it is bound in onStart and onResume and
        // unbound in onPause.
        merlin = new Merlin.Builder().withDisconnectableCallbacks().withConnectableCallbacks().withBindableCallbacks().build(this);

        presenter = new SignupPresenter(this, apiService);

        tvShowHide.setOnClickListener(v -> togglePasswordVisibility(v));

        etStepValue.requestFocus();
        app.setCurrentActivity(this);
    }

    /**
     * The label's current text serves as the state: if it reads the show string, masking is
     * removed and the label flips to hide; otherwise masking comes back.
     */
    private void togglePasswordVisibility(View v) {
        if (tvShowHide.getText().toString().equals(getString(R.string.show))) {
            tvShowHide.setText(getString(R.string.hide));
            etStepValue.setTransformationMethod(null);
        } else {
            tvShowHide.setText(getString(R.string.show));
            etStepValue.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Changing the transformation method can move the cursor, so it is placed back at the end
        // of the text.
        etStepValue.setSelection(etStepValue.getText().length());
    }

    /**
     * The toolbar back icon always leaves signup for LandingView whatever the step, unlike the
     * Back button, which goes back one stage.
     */
    @OnClick(R.id.iv_back)
    void onBack() {
        startActivity(new Intent(SignupView.this, LandingView.class));
        finish();
    }

    /**
     * Undoes one step by restoring the previous stage's texts, watcher and masking and then
     * decrementing step; step 0 has no case, so there only the error is hidden. The Back button
     * and onBackPressed above step 0 both land here.
     */
    @OnClick(R.id.b_back)
    void onBackClicked() {
        tvErrorDesc.setVisibility(View.GONE);
        switch (step) {
            case 1:
                bBack.setVisibility(View.GONE);
                tvStepTitle.setText(R.string.name);
                tvStepDesc.setText(R.string.signup_step_desc);
                // The name is restored from Hawk rather than nameValue; removing the email watcher
                // first keeps the restored name from being checked as an email.
                etStepValue.removeTextChangedListener(emailWatcher);
                if (Hawk.get("name") != null)
                    etStepValue.setText((CharSequence) Hawk.get("name"));
                else
                    etStepValue.setText("");
                skvLoading.setVisibility(View.GONE);
                bNext.setEnabled(true);
                bNext.setAlpha((float) 1);
                step--;
                break;
            case 2:
                tvStepTitle.setText(R.string.email_address);
                tvStepDesc.setText(R.string.signup_step_desc_2);
                // The email watcher is added only after setText, so restoring a saved address
                // starts no new server check and Next is enabled directly instead.
                etStepValue.setTransformationMethod(null);
                etStepValue.removeTextChangedListener(passwordWatcher);
                if (Hawk.get("email") != null) {
                    etStepValue.setText((CharSequence) Hawk.get("email"));
                    bNext.setEnabled(true);
                    bNext.setAlpha((float) 1);
                } else {
                    etStepValue.setText("");
                }
                etStepValue.addTextChangedListener(emailWatcher);
                tvErrorDesc.setVisibility(View.GONE);
                tvShowHide.setVisibility(View.GONE);
                step--;
                break;
            // passwordWatcher is added after the stored password is filled in, so Next is not
            // re-evaluated; the label resets to show because masking is reapplied.
            case 3:
                tvStepTitle.setText(R.string.tv_password);
                tvStepDesc.setText(R.string.signup_step_desc_3);
                if (passwordValue != null)
                    etStepValue.setText(passwordValue);
                else
                    etStepValue.setText("");
                etStepValue.setTransformationMethod(new PasswordTransformationMethod());
                etStepValue.addTextChangedListener(passwordWatcher);
                tvShowHide.setVisibility(View.VISIBLE);
                tvShowHide.setText(R.string.show);
                skvLoading.setVisibility(View.GONE);
                bNext.setText(R.string.next);
                step--;
                break;
        }

        // Keeps the cursor at the end of whatever text the step restored.
        etStepValue.setSelection(etStepValue.getText().length());
    }

    /**
     * Reads the field into the value for the current step and advances; steps 0 and 1 also store
     * name and email in Hawk, where onBackClicked and the final signup call read them back.
     */
    @OnClick(R.id.b_next)
    void onNextClicked() {
        tvErrorDesc.setVisibility(View.GONE);
        // value only mirrors the saved text for the Hawk writes and is not used after the switch.
        String value = "";
        switch (step) {
            case 0:
                // Only an empty name is rejected; text made only of spaces counts as a name.
                if (etStepValue.getText().toString().length() <= 0) {
                    tvErrorDesc.setVisibility(View.VISIBLE);
                    tvErrorDesc.setText(R.string.err_name_blank);
                } else {
                    nameValue = etStepValue.getText().toString();
                    bBack.setVisibility(View.VISIBLE);
                    tvStepTitle.setText(R.string.email_address);
                    tvStepDesc.setText(R.string.signup_step_desc_2);
                    etStepValue.setText("");
                    // The watcher is attached after the field is cleared, so setText("") does not
                    // run it, and Next is disabled explicitly.
                    etStepValue.addTextChangedListener(emailWatcher);

                    bNext.setEnabled(false);
                    bNext.setAlpha((float) 0.5);
                    step++;
                    value = nameValue;
                    Hawk.put("name", value);
                }
                break;
            case 1:
                Logger.log("TANGINA TANGINA case 1");
                // No format check happens here, because Next is enabled at step 1 only after the
                // server check or on return from step 2 with a saved email.
                emailValue = etStepValue.getText().toString();
                bBack.setVisibility(View.VISIBLE);
                tvStepTitle.setText(R.string.tv_password);
                tvStepDesc.setText(R.string.signup_step_desc_3);
                etStepValue.setText("");
                etStepValue.setTransformationMethod(new PasswordTransformationMethod());
                // setText("") above runs while the email watcher is still attached, so that
                // watcher sees the empty text once, disabling Next and hiding the spinner, before
                // passwordWatcher takes over.
                etStepValue.removeTextChangedListener(emailWatcher);
                etStepValue.addTextChangedListener(passwordWatcher);

                tvShowHide.setVisibility(View.VISIBLE);
                tvShowHide.setText(getString(R.string.show));

                bNext.setEnabled(false);
                bNext.setAlpha((float) 0.5);

                step++;
                value = emailValue;
                Hawk.put("email", value);
                break;
            case 2:
                // The password is kept only in memory, not in Hawk.
                passwordValue = etStepValue.getText().toString();
                bBack.setVisibility(View.VISIBLE);

                tvStepTitle.setText(R.string.confirm_password_title);
                tvStepDesc.setText(R.string.signup_step_desc_4);
                etStepValue.setText("");
                etStepValue.setTransformationMethod(new PasswordTransformationMethod());

                // With both watchers removed, the confirmation field has no live validation; Next
                // keeps whatever state passwordWatcher left, and its label becomes done.
                etStepValue.removeTextChangedListener(emailWatcher);
                etStepValue.removeTextChangedListener(passwordWatcher);

                tvShowHide.setVisibility(View.VISIBLE);
                tvShowHide.setText(getString(R.string.show));
                bNext.setText(R.string.done);

                step++;
                value = passwordValue;
                break;
            case 3:
                confirmPasswordValue = etStepValue.getText().toString();
                bBack.setVisibility(View.VISIBLE);
                // Plain string equality; on a match the form is hidden and the terms screen opens
                // with request code 19, which onActivityResult checks before signing up.
                if (passwordValue.equals(confirmPasswordValue)) {
                    llMain.setVisibility(View.GONE);
                    tvErrorDesc.setVisibility(View.GONE);
                    startActivityForResult(new Intent(this, SignUpTermsAndPolicyView.class), 19);
                } else {
                    tvErrorDesc.setText(R.string.err_pass_do_not_match);
                    tvErrorDesc.setVisibility(View.VISIBLE);
                }
                break;
        }

        etStepValue.setSelection(etStepValue.getText().length());
    }

    @Override
    public void onBackPressed() {
        // At step 0 the landing screen opens as a fresh task that clears the back stack; at any
        // later step the system back key acts like the Back button.
        if (step == 0) {
            Logger.log("state 0 black clicked");
            startActivity(new Intent(SignupView.this, LandingView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else {
            Logger.log("state 1 black clicked");
            onBackClicked();
        }
    }

    boolean isValidEmail(String target) {
        String EMAIL_REGEX = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return target.matches(EMAIL_REGEX);
    }

    boolean isValidPassword(String target) {
        final String PASSWORD_PATTERN =
                "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?!@$%^&*-]).{8,}$"; //at least 8 characters with an uppercase letter, a lowercase letter, a number and a special character
        // For example "Abcdef1!" passes, while "Abcdefg1" fails because it has no character from
        // #?!@$%^&*-.
        return target.matches(PASSWORD_PATTERN);
    }

    @Override
    public void onEmailCheckSuccess() {
        Logger.log("TANGINA TANGINA Success ");
        if (step == 1) {
            skvLoading.setVisibility(View.GONE);
            tvErrorDesc.setVisibility(View.VISIBLE);
            tvErrorDesc.setText(R.string.err_invalid_email);
        } else
            app.showAlert(SignupView.this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
    }

    @Override
    public void onEmailCheckError(int statusCode) {
        Logger.log("TANGINA TANGINA Error " + statusCode);
        if (step == 1 && statusCode == 204) {
            Logger.log("TANGINA TANGINA Error if" + statusCode);
            skvLoading.setVisibility(View.GONE);
            tvErrorDesc.setVisibility(View.GONE);
            bNext.setEnabled(true);
            bNext.setAlpha(1);
        } else {
            Logger.log("TANGINA TANGINA else " + statusCode);
            skvLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSignupResponse(NativeLoginResponse response) {
        if (response.getStatus() == 200) {
            Hawk.put("profile", response);
            Hawk.put("user_token", response.getUser().getApitoken());
            showUnverifiedDialog();
        } else if (response.getStatus() == 422) {
            app.showAlert(SignupView.this, getString(R.string.err_something_went_wrong), "Please validate your input");
        } else {
            app.showAlert(SignupView.this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
        }
    }

    @Override
    public void onEmailCheckFailed() {
        if (step == 1) {
            skvLoading.setVisibility(View.GONE);
            tvErrorDesc.setVisibility(View.VISIBLE);
            tvErrorDesc.setText(R.string.err_invalid_email);
        } else
            app.showAlert(SignupView.this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
    }

    @Override
    public void onVerificationResent() {
        NativeLoginResponse response = Hawk.get("profile");
        Logger.log("Hawk Delete All");
        Hawk.put("profile", response);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("version_num", getVersionCode());
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        startActivity(new Intent(SignupView.this, SetupView.class));
        finish();
    }

    @Override
    public void onSignupError(int statusCode) {
        skvLoading.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        bNext.setEnabled(true);
        bBack.setEnabled(true);
        if (statusCode == 0) {
            app.showAlert(SignupView.this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
        } else
            app.showAlert(SignupView.this, getString(R.string.err_something_went_wrong), "Please validate your input");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 19) {
                    Logger.log("COVIDE-19");
                    // Both buttons stay disabled until onSignupError enables them again.
                    bNext.setEnabled(false);
                    bBack.setEnabled(false);
                    presenter.login((String) Hawk.get("email"), confirmPasswordValue, (String) Hawk.get("name"));
                }
                break;
            case Activity.RESULT_CANCELED:
                Hawk.deleteAll();
                Logger.log("Hawk Delete All");
                llMain.setVisibility(View.VISIBLE);
                startActivity(new Intent(SignupView.this, LandingView.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
        if (unverifiedDialog != null && unverifiedDialog.isShowing()) {
            unverifiedDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        merlin.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        merlin.bind();
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);
    }

    @Override
    public void onConnect() {
        Logger.log("onConnect");
        connected = true;
    }

    @Override
    public void onDisconnect() {
        Logger.log("onDisconnect");
        connected = false;
    }

    /**
     * Only a lost connection is acted on here; connected becomes true again only through onConnect.
     */
    @Override
    public void onBind(NetworkStatus connectionStatus) {
        if (!connectionStatus.isAvailable()) {
            onDisconnect();
        }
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

    @Override
    public void onResendVerificationError(int statusCode) {
        resendButton.setEnabled(true);
        resendButton.setAlpha(1.0f);
        loadingView.setVisibility(View.GONE);
        skipView.setEnabled(true);
        skipView.setAlpha(1.0f);

        if (statusCode == 0) {
            app.showAlert(SignupView.this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
        } else
            app.showAlert(SignupView.this, getString(R.string.err_profile_title), getString(R.string.err_profile_msg));
    }


    /**
     * Returns 0 when the package lookup fails; the value is the integer version code, not the
     * version name.
     */
    public int getVersionCode() {
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void skipToSetup(View view) {
        NativeLoginResponse response = Hawk.get("profile");
        Logger.log("Hawk Delete All");
        Hawk.put("profile", response);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("version_num", getVersionCode());
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        startActivity(new Intent(SignupView.this, SetupView.class));
        finish();
    }

    /**
     * Builds a title-less dialog stretched to the full screen with a transparent window
     * background; the view fields it assigns are later used by resendVerification and
     * onResendVerificationError.
     */
    void showUnverifiedDialog() {
        unverifiedDialog = new Dialog(this);
        unverifiedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unverifiedDialog.setContentView(R.layout.dialog_signup_unverified);
        Window window = unverifiedDialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivBack = (ImageView) unverifiedDialog.findViewById(R.id.iv_back);
        skipView = (TextView) unverifiedDialog.findViewById(R.id.tv_skip);
        resetTitleView = (TextView) unverifiedDialog.findViewById(R.id.tv_reset_title);
        resendButton = (Button) unverifiedDialog.findViewById(R.id.btn_resend);
        loadingView = (SpinKitView) unverifiedDialog.findViewById(R.id.skv_loading);

        resendButton.setOnClickListener(view -> resendVerification(view));
        unverifiedDialog.show();

        // The dialog's back icon and skip text both run the same SetupView sequence, through
        // skipToSetup and continueToSetup.
        ivBack.setOnClickListener(view -> skipToSetup(view));
        skipView.setOnClickListener(view -> continueToSetup(view));

        unverifiedDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onUnverifiedDialogKey(dialogInterface, i, keyEvent));
    }

    /**
     * Returns true for every key, so the dialog consumes all key events; only the back key acts,
     * opening LoginView and finishing this screen.
     */
    private boolean onUnverifiedDialogKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SignupView.this, LoginView.class));
            finish();
        }
        return true;
    }

    private void continueToSetup(View view) {
        NativeLoginResponse response = Hawk.get("profile");
        Logger.log("Hawk Delete All");
        Logger.log("Hawk Delete All");
        Hawk.put("profile", response);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("version_num", getVersionCode());
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        startActivity(new Intent(SignupView.this, SetupView.class));
        finish();
    }

    /**
     * Locks resend and skip and shows the spinner until a presenter callback answers; sends
     * emailValue from step 1 with the user id from the stored profile.
     */
    private void resendVerification(View view) {
        resendButton.setEnabled(false);
        resendButton.setAlpha(0.5f);
        loadingView.setVisibility(View.VISIBLE);
        skipView.setEnabled(false);
        skipView.setAlpha(0.5f);
        NativeLoginResponse response = Hawk.get("profile");
        presenter.verifyEmail(emailValue, response.getUser().getUser_id());
    }
}
