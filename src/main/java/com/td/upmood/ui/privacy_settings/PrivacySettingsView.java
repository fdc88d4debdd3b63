/*
 * Shows the user's privacy choice (private, public or custom) as three radio buttons, lets the
 * user pick a new one, and sends it through SettingsPresenter when Save is tapped. onResume reads
 * the guest flag from Hawk. Guests get a blurred overlay with a sign-up button, and the option
 * rows stop taking clicks. Signed-in users get the button that matches the stored privacy type
 * checked. Whether Save is visible also marks unsaved changes: picking private or public shows it,
 * tapping it hides it, and Back checks it before leaving.
 */
package com.td.upmood.ui.privacy_settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SettingsLogin;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.signup.SignupView;

import com.orhanobut.hawk.Hawk;
import logging.Logger;
import app.dashboard.BaseFragment;
import presenter.settings.SettingsPresenter;
import presenter.settings.SettingsView;

import java.util.List;

public class PrivacySettingsView extends BaseFragment<SettingsPresenter> implements SettingsView {
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.cb_private)
    RadioButton cbPrivate;

    @BindView(R.id.cb_public)
    RadioButton cbPublic;

    @BindView(R.id.cb_custom)
    RadioButton cbCustom;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

    @BindView(R.id.blur_rel_layout)
    RelativeLayout blurRelLayout;

    /**
     * Holds all three buttons in one list, so selectRadioButton and the custom-settings arrow can
     * uncheck every option in a single loop.
     */
    @BindViews({R.id.cb_custom, R.id.cb_private, R.id.cb_public})
    List<RadioButton> radioButtons;

    @BindView(R.id.ll_private)
    LinearLayout llPrivate;

    @BindView(R.id.ll_public)
    LinearLayout llPublic;

    @BindView(R.id.ll_custom)
    LinearLayout llCustom;

    @BindView(R.id.iv_go_to_custom_settings)
    ImageView ivGoToCustomSettings;

    /**
     * Filled from the cached settings just before a custom-type save, so they hold the last values
     * that were sent.
     */
    SettingsLogin settingsLogin;
    String privacyValue;
    String emotionValue;
    String heartbeatValue;
    String stressLevelValue;
    String moodStreamValue;

    // 0 = private, 1 = public, 2 = custom
    private int privacyType;

    private AlertDialog unsavedChangesDialog;
    private AlertDialog.Builder dialogBuilder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_privacy_settings, container, false);
        ButterKnife.bind(this, view);
        tvPageTitle.setText(R.string.manage_privacy);
        // The presenter gets this fragment as its SettingsView, so it can call back into the
        // failure and success methods below; activity and repository come from BaseFragment.
        this.presenter = new SettingsPresenter(activity, this, repository);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onUpdateFailed() {
        Toast.makeText(activity, getString(R.string.update_user_settings_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hawk.get gives null when the key was never stored, and that case counts as not a guest.
        isGuest = Hawk.get("is_guest") == null ? false : (boolean) Hawk.get("is_guest");
        if (isGuest) {
            blurRelLayout.setVisibility(View.VISIBLE);
            tvSignUp.setVisibility(View.VISIBLE);
            // With the rows and the arrow not clickable, a guest cannot change the selection; the
            // sign-up button stays active.
            llCustom.setClickable(false);
            llPublic.setClickable(false);
            llPrivate.setClickable(false);
            ivGoToCustomSettings.setClickable(false);
        }
        else {
            blurRelLayout.setVisibility(View.GONE);
            tvSignUp.setVisibility(View.GONE);
            // Any stored value other than 0, 1 or 2 leaves the buttons in whatever state they
            // already had.
            privacyType = profile.getUser().getSetting().getPrivacyType();
            switch (privacyType) {
                case 0:
                    cbPrivate.setChecked(true);
                    cbPublic.setChecked(false);
                    cbCustom.setChecked(false);
                    break;
                case 1:
                    cbPrivate.setChecked(false);
                    cbPublic.setChecked(true);
                    cbCustom.setChecked(false);
                    break;
                case 2:
                    cbPrivate.setChecked(false);
                    cbPublic.setChecked(false);
                    cbCustom.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onSaveFailed() {
        // Save was hidden as soon as it was tapped, so showing it again lets the user retry and
        // makes Back warn about unsaved changes.
        tvSave.setVisibility(View.VISIBLE);
        Toast.makeText(activity, getString(R.string.update_user_settings_failed), Toast.LENGTH_SHORT).show();
    }

    public void showUnsavedChangesDialog() {
        // On API 21 and above the dialog uses the Material light theme; older versions get the
        // default builder.
        dialogBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
                : new AlertDialog.Builder(activity);

        dialogBuilder.setTitle("You have unsaved changes")
                .setMessage("Do you want to discard the changes")
                .setPositiveButton(R.string.yes, (dialog, which) -> onDiscardChangesConfirmed(dialog, which))
                .setNegativeButton(R.string.no, (dialog, which) -> onKeepEditing(dialog, which))
                .setCancelable(false);
        unsavedChangesDialog = dialogBuilder.show();
    }

    private void onDiscardChangesConfirmed(DialogInterface d, int which) {
        d.dismiss();
        activity.onBackPressed();
    }

    private static void onKeepEditing(DialogInterface d, int which) {
        d.dismiss();
    }

    @OnClick({R.id.ll_private, R.id.ll_public, R.id.ll_custom})
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_private:
                if (cbPrivate.isChecked()) break;
                selectRadioButton(cbPrivate);
                tvSave.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_public:
                if (cbPublic.isChecked()) break;
                selectRadioButton(cbPublic);
                tvSave.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_custom:
                if (cbCustom.isChecked()) break;
                selectRadioButton(cbCustom);
                break;
        }
    }

    @OnClick(R.id.tv_sign_up)
    void onSignUpGuest() {
        Logger.log("TANGINA GEUST");
        Intent intent = new Intent(getActivity(), SignupView.class);
        // NEW_TASK together with CLEAR_TASK drops the existing task, so Back from signup cannot
        // return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        appController.setUser(null);
        appController.setToken(null);
        Hawk.deleteAll();
        Logger.log("Hawk Delete All");
        startActivity(intent);

        activity.finish();
    }

    @OnClick({R.id.iv_go_to_custom_settings, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_to_custom_settings:
                CustomPrivacySettingsView nextFragment = new CustomPrivacySettingsView();
                ((DashboardView) activity).showFragment(nextFragment);
                // If custom is not the current choice, all three buttons are unchecked after the
                // custom screen is shown.
                if (!cbCustom.isChecked()) {
                    for (RadioButton rb : radioButtons) {
                        rb.setChecked(false);
                    }
                }
                break;
            case R.id.ll_back:
                // A visible Save means a private or public choice has not been sent yet.
                if (tvSave.getVisibility() == View.VISIBLE) {
                    showUnsavedChangesDialog();
                }
                else {
                    activity.onBackPressed();
                }
                break;
        }
    }

    /**
     * Unchecks every button, then checks only private or public and sets privacyType to 0 or 1.
     * For custom, no button ends up checked and privacyType keeps its old value. For example,
     * going from public to custom leaves privacyType at 1 while the custom screen opens.
     */
    private void selectRadioButton(RadioButton cb) {
        for (RadioButton rb : radioButtons) {
            rb.setChecked(false);
        }
        switch (cb.getId()) {
            case R.id.cb_private:
                cb.setChecked(true);
                privacyType = 0;
                break;
            case R.id.cb_public:
                cb.setChecked(true);
                privacyType = 1;
                break;
            case R.id.cb_custom:
                CustomPrivacySettingsView nextFragment = new CustomPrivacySettingsView();
                ((DashboardView) activity).showFragment(nextFragment);
                break;
        }
    }

    @OnClick(R.id.tv_save)
    public void savePrivacySettings() {
        // privacyType is 2 here only if it came from the stored profile in onResume or from
        // showUpdateSuccess, because selectRadioButton never sets 2. In that case the per-field
        // values from the cached settings are resent with type 2; otherwise only the type is sent.
        if (privacyType == 2) {
            settingsLogin = profile.getUser().getSetting();
            privacyValue = settingsLogin.getPrivacy();
            emotionValue = settingsLogin.getEmotion();
            heartbeatValue = settingsLogin.getHeartbeat();
            stressLevelValue = settingsLogin.getStress_level();
            moodStreamValue = settingsLogin.getMoodStream();
            presenter.updatePrivacySettings(token, 2, privacyValue, emotionValue, heartbeatValue,
                    stressLevelValue, moodStreamValue);
        } else {
            presenter.updatePrivacyType(token, privacyType);
        }
        // Hidden before the presenter answers; onSaveFailed shows it again if the save fails.
        tvSave.setVisibility(View.GONE);
    }

    @Override
    public void showUpdateSuccess(int privacyType) {
        Toast.makeText(activity, getString(R.string.update_user_settings_success), Toast.LENGTH_SHORT).show();
        this.privacyType = privacyType;
        profile.getUser().getSetting().setPrivacyType(privacyType);
        profile.getUser().getSetting().setHeartbeat(Integer.toString(privacyType));
        profile.getUser().getSetting().setEmotion(Integer.toString(privacyType));
        profile.getUser().getSetting().setPrivacy(Integer.toString(privacyType));
        profile.getUser().getSetting().setStress_level(Integer.toString(privacyType));
        profile.getUser().getSetting().setMoodStream(Integer.toString(privacyType));
        Hawk.put("profile", profile);
    }

    @Override
    public void showSaveSuccess(GenericModel response) {
        tvSave.setVisibility(View.GONE);
        Toast.makeText(activity, getString(R.string.update_user_settings_success), Toast.LENGTH_SHORT).show();
    }
}
