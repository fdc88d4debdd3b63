/*
 * Guest sign-in screen. The user types a name and an email. Each email is checked locally, then
 * checked against the server through the presenter after a 500 ms pause in typing. Presenter
 * callbacks show errors, hide the spinner or mark the email valid, and updateNextButton enables
 * Next only when every condition holds. On a successful login the guest profile and token are
 * stored with Hawk and the terms screen opens. Its result either leads to the dashboard or, on
 * cancel, wipes Hawk and returns to the landing screen. Merlin callbacks only toggle the connected
 * flag.
 */
package com.td.upmood.ui.guest_login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;
import com.td.upmood.R;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.tcandprivacy.SignUpTermsAndPolicyView;

import com.orhanobut.hawk.Hawk;

import app.listener.StringHelper;

import logging.Logger;

import ui.base.BaseActivity;

public class GuestLoginView extends BaseActivity implements GuestLoginViewContract, Disconnectable, Bindable, Connectable {

    /**
     * Bound in onStart and unbound in onPause. While bound it delivers onConnect, onDisconnect and
     * onBind to this activity.
     */
    Merlin merlin;

    /**
     * Starts true. It becomes false on disconnect or when bind reports no network, and true again
     * on connect.
     */
    boolean connected = true;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_email_valid)
    ImageView ivEmailValid;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    @BindView(R.id.b_next)
    Button bNext;
    @BindView(R.id.tv_name_invalid)
    TextView tvNameInvalid;
    @BindView(R.id.tv_email_invalid)
    TextView tvEmailInvalid;

    /**
     * Created in onCreate after binding, with this activity as both the context and the view.
     */
    GuestLoginPresenter presenter;

    // The email text most recently sent to the server for checking.
    String checkingEmail;

    @Override
    public void onDisconnect() {
        Logger.log("onDisconnect");
        connected = false;
    }

    @Override
    public void showEmailInvalid() {
        skvLoading.setVisibility(View.GONE);
        tvEmailInvalid.setText(getString(R.string.err_invalid_email));
        tvEmailInvalid.setVisibility(View.VISIBLE);
        ivEmailValid.setVisibility(View.GONE);
    }

    @Override
    public void showEmailAlreadyRegistered() {
        // Shows the same invalid-email text as showEmailInvalid. Neither method calls
        // updateNextButton, so Next stays disabled from the edit that started the check.
        skvLoading.setVisibility(View.GONE);
        tvEmailInvalid.setText(getString(R.string.err_invalid_email));
        tvEmailInvalid.setVisibility(View.VISIBLE);
        ivEmailValid.setVisibility(View.GONE);
    }

    /**
     * Next is enabled only when no error label shows, the email has been confirmed by the server
     * and both fields are non-empty. An empty pattern only matches empty text.
     */
    public void updateNextButton() {
        if (tvEmailInvalid.getVisibility() == View.GONE && tvNameInvalid.getVisibility() == View.GONE &&
                ivEmailValid.getVisibility() == View.VISIBLE &&
                !etName.getText().toString().matches("") &&
                !etEmail.getText().toString().matches("")
        ) {
            bNext.setEnabled(true);
            bNext.setAlpha(1);
        } else {
            bNext.setEnabled(false);
            bNext.setAlpha(0.5f);
        }
    }

    @Override
    public void onBind(NetworkStatus connectivity) {
        // Only an unavailable status at bind time is acted on. An available one leaves connected
        // unchanged.
        if (!connectivity.isAvailable()) {
            onDisconnect();
        }
    }

    @Override
    public void onConnect() {
        Logger.log("onConnect");
        connected = true;
    }

    @Override
    public void onLoginSuccess(GuestLoginModel user) {
        Logger.log("SUCCESSSSSS GUEST LOGIN");

        //store guest to pref
        Hawk.put("is_guest", true);
        Hawk.put("guest_profile", user);

        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        // getData() must be non-null here, or this throws before the terms screen starts.
        Hawk.put("user_token", user.getData().getApiToken());
        Hawk.put("guest_auto_reconnect", "0");
        // Request code 33 is the one onActivityResult matches to open the dashboard.
        startActivityForResult((new Intent(this, SignUpTermsAndPolicyView.class)), 33);
    }

    @Override
    public void onLoginFailed() {
        // Re-enables Next so the user can retry, since onNext disabled it before sending.
        bNext.setEnabled(true);
        Logger.log("FAILEEEEEEED GUEST LOGIN");
    }

    /**
     * Only 204 for the email still in the field counts as a free address. Any other code or a
     * stale result just hides the spinner and leaves Next disabled.
     */
    @Override
    public void onEmailValidationResult(int result) {
        Logger.log("Code " + result);
        if (result == 204 && etEmail.getText().toString().equals(checkingEmail)) {
            skvLoading.setVisibility(View.GONE);
            tvEmailInvalid.setVisibility(View.GONE);
            ivEmailValid.setVisibility(View.VISIBLE);
            updateNextButton();
        } else {
            skvLoading.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        Intent intent = null;
        // The outer switch is on resultCode and the inner one on requestCode. Only RESULT_OK for
        // request 33 opens the dashboard. Any cancelled result clears storage and goes to landing.
        // Other codes leave intent null, so this screen stays open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 33:
                        Logger.log("COVIDE-19");
                        intent = new Intent(this, DashboardView.class);
                        intent.putExtra("type_id", "0");
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                // Removes the guest flags and token saved in onLoginSuccess, along with everything
                // else Hawk holds.
                Hawk.deleteAll();
                Logger.log("Hawk Delete All");
                intent = new Intent(this, LandingView.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
            // Finishing means Back from the next screen does not return to the guest form.
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guest_login_activity);
        // Must run before the presenter and the text listeners below use the bound widgets.
        ButterKnife.bind(this);

        presenter = new GuestLoginPresenter(this, this, apiService);

        // Enabling all three callback kinds routes Merlin events to onConnect, onDisconnect and
        // onBind here.
        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .withBindableCallbacks()
                .build(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows the empty-name error and non-letter text shows the format
                // error. Either one keeps Next disabled through updateNextButton.
                if (editable.length() > 0) {
                    if (StringHelper.isLettersOnly(etName.getText().toString())) {
                        Logger.log("valid");
                        tvNameInvalid.setVisibility(View.GONE);
                    } else {
                        Logger.log("invalid");
                        tvNameInvalid.setText(getString(R.string.invalid_name_format));
                        tvNameInvalid.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvNameInvalid.setText(getString(R.string.name_cant_be_empty));
                    tvNameInvalid.setVisibility(View.VISIBLE);
                }
                updateNextButton();


            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {

            // The delayed server check for the latest valid text. It is replaced on each valid
            // edit and cancelled on every change.
            Runnable pendingCheck;

            // Created on the main thread in onCreate, so the posted checks run there too.
            final Handler handler = new Handler();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancelling on every change debounces the check. Only text left untouched for 500
                // ms after a valid edit reaches the server.
                handler.removeCallbacks(pendingCheck);

                // Any edit voids the server confirmation, so the valid mark and Next stay off
                // until a new 204 for the current text arrives.
                ivEmailValid.setVisibility(View.GONE);
                bNext.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows the error label with whatever message it last held.
                if (editable.length() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        etEmail.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    }
                    tvEmailInvalid.setVisibility(View.VISIBLE);
                } else if (StringHelper.isValidEmail(editable.toString())) {
                    Logger.log(" valid email guest");
                    Logger.log(" valid email guest internet connected");
                    skvLoading.setVisibility(View.VISIBLE);
                    tvEmailInvalid.setVisibility(View.GONE);
                    bNext.setEnabled(false);
                    bNext.setAlpha(0.5f);
                    Logger.log("etEmail " + etEmail.getText().toString());

                    pendingCheck = () -> runEmailCheck();
                    // The spinner shown above stays visible until a presenter callback hides it.
                    handler.postDelayed(pendingCheck, 500);

                } else {
                    Logger.log("not valid email guest");
                    bNext.setEnabled(false);
                    bNext.setAlpha(0.5f);
                    tvEmailInvalid.setText(getString(R.string.err_invalid_email));
                    tvEmailInvalid.setVisibility(View.VISIBLE);
                    skvLoading.setVisibility(View.GONE);
                }
            }

            private void runEmailCheck() {
                // Reads the field when the check runs, not when it was posted, and records the
                // text so onEmailValidationResult can reject replies for older text.
                checkingEmail = etEmail.getText().toString();
                presenter.checkEmail(checkingEmail);
            }
        });
    }


    @OnClick(R.id.b_next)
    void onNext() {
        // Disabled before sending so repeat taps don't start a second login.
        bNext.setEnabled(false);
        presenter.login(etName.getText().toString(), etEmail.getText().toString());
    }


    @Override
    protected void onPause() {
        super.onPause();
        merlin.unbind();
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

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The Next binding also calls this with b_next, which matches no case, so only the back
        // arrow acts here.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

}
