package com.td.upmood.ui.tcandprivacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;
import ui.base.BaseActivity;

/**
 * Terms and conditions and privacy policy a new, guest or not yet agreeing user must accept.
 * Accepting (with the box ticked) records the agreement, for a signed-in user through
 * updateUserSettings, and ends with RESULT_OK; declining or going back ends with RESULT_CANCELED.
 */
public class SignUpTermsAndPolicyView extends BaseActivity {

    /** Field name of the agreement in updateUserSettings. */
    public static final String AGREED_FIELD = "has_agreed_terms_and_conditions";

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.b_accept)
    Button bAccept;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_terms_and_policy);
        ButterKnife.bind(this);
        bAccept.setEnabled(cbAgree.isChecked());
    }

    @OnCheckedChanged(R.id.cb_agree)
    public void onAgreeChecked(boolean checked) {
        bAccept.setEnabled(checked);
    }

    @OnClick(R.id.b_accept)
    public void onAccept() {
        if (!cbAgree.isChecked()) {
            Toast.makeText(this, R.string.please_agree_terms, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a stored token (sign-up before its first login) the agreement is only kept
        // locally; the login that follows carries on.
        if (Hawk.get("user_token") == null || bearerToken == null) {
            Hawk.put("agreed_terms", true);
            finishWith(Activity.RESULT_OK);
            return;
        }
        bAccept.setEnabled(false);
        apiService.updateUserSettings(bearerToken, AGREED_FIELD, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        if (genericModel.getStatus() == 200) {
                            Hawk.put("agreed_terms", true);
                            finishWith(Activity.RESULT_OK);
                        } else {
                            onAgreementFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("Terms agreement failed " + e.getMessage());
                        onAgreementFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.b_decline)
    public void onDecline() {
        finishWith(Activity.RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        finishWith(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void onAgreementFailed() {
        bAccept.setEnabled(true);
        Toast.makeText(this, R.string.err_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
