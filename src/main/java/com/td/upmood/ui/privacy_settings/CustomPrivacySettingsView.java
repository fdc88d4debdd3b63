package com.td.upmood.ui.privacy_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.SettingsLogin;

import app.dashboard.BaseFragment;
import presenter.settings.SettingsPresenter;
import presenter.settings.SettingsView;

/**
 * Custom privacy (type 2) of the signed-in user: five flags, "1" shared and "0" hidden, for the
 * profile details, current emotion, heart rate, stress level and mood stream. Saving sends them
 * with updatePrivacySettings and, once the server accepts, stores them in the profile.
 */
public class CustomPrivacySettingsView extends BaseFragment<SettingsPresenter> implements SettingsView {

    public static final int CUSTOM_PRIVACY_TYPE = 2;

    @BindView(R.id.cb_all) CheckBox cbAll;
    @BindView(R.id.cb_profile_details) CheckBox cbProfileDetails;
    @BindView(R.id.cb_current_emotion) CheckBox cbCurrentEmotion;
    @BindView(R.id.cb_heart_rate) CheckBox cbHeartRate;
    @BindView(R.id.cb_stress_level) CheckBox cbStressLevel;
    @BindView(R.id.cb_mood_stream) CheckBox cbMoodStream;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.tv_page_title) TextView tvPageTitle;
    @BindView(R.id.tv_manage_privacy_tip) TextView tvManagePrivacyTip;

    private String profileDetailsPrivacy = "1";
    private String currentEmotionPrivacy = "1";
    private String heartRatePrivacy = "1";
    private String stressLevelPrivacy = "1";
    private String moodStreamPrivacy = "1";

    public CustomPrivacySettingsView() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_custom_privacy_settings, container, false);
        ButterKnife.bind(this, view);
        tvPageTitle.setText(R.string.manage_privacy);
        tvSave.setVisibility(View.GONE);
        presenter = new SettingsPresenter(activity, this, repository);

        // The stored values of a custom profile are shown; any other type starts with all shared.
        NativeLoginResponse stored = Hawk.get("profile");
        if (stored != null && stored.getUser() != null && stored.getUser().getSetting() != null
                && stored.getUser().getSetting().getPrivacyType() == CUSTOM_PRIVACY_TYPE) {
            SettingsLogin setting = stored.getUser().getSetting();
            profileDetailsPrivacy = flag(setting.getPrivacy());
            currentEmotionPrivacy = flag(setting.getEmotion());
            heartRatePrivacy = flag(setting.getHeartbeat());
            stressLevelPrivacy = flag(setting.getStress_level());
            moodStreamPrivacy = flag(setting.getMoodStream());
        }
        cbProfileDetails.setChecked(profileDetailsPrivacy.equals("1"));
        cbCurrentEmotion.setChecked(currentEmotionPrivacy.equals("1"));
        cbHeartRate.setChecked(heartRatePrivacy.equals("1"));
        cbStressLevel.setChecked(stressLevelPrivacy.equals("1"));
        cbMoodStream.setChecked(moodStreamPrivacy.equals("1"));
        updateAllBox();
        return view;
    }

    private static String flag(String value) {
        return "1".equals(value) ? "1" : "0";
    }

    private void updateAllBox() {
        cbAll.setChecked(cbProfileDetails.isChecked() && cbCurrentEmotion.isChecked()
                && cbHeartRate.isChecked() && cbStressLevel.isChecked() && cbMoodStream.isChecked());
    }

    private void readFlags() {
        profileDetailsPrivacy = cbProfileDetails.isChecked() ? "1" : "0";
        currentEmotionPrivacy = cbCurrentEmotion.isChecked() ? "1" : "0";
        heartRatePrivacy = cbHeartRate.isChecked() ? "1" : "0";
        stressLevelPrivacy = cbStressLevel.isChecked() ? "1" : "0";
        moodStreamPrivacy = cbMoodStream.isChecked() ? "1" : "0";
    }

    private void toggle(CheckBox checkBox) {
        checkBox.setChecked(!checkBox.isChecked());
        readFlags();
        updateAllBox();
        tvSave.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_profile_details)
    public void onCheckProfileDetails() {
        toggle(cbProfileDetails);
    }

    @OnClick(R.id.ll_current_emotion)
    public void onCheckCurrentEmotion() {
        toggle(cbCurrentEmotion);
    }

    @OnClick(R.id.ll_heart_rate)
    public void onCheckHeartRate() {
        toggle(cbHeartRate);
    }

    @OnClick(R.id.ll_stress_level)
    public void onCheckStressLevel() {
        toggle(cbStressLevel);
    }

    @OnClick(R.id.ll_mood_stream)
    public void onCheckMoodStream() {
        toggle(cbMoodStream);
    }

    /** Ticks every flag; when all are ticked already, clears them all. */
    @OnClick(R.id.ll_all)
    public void onCheckAll() {
        boolean share = !cbAll.isChecked();
        cbProfileDetails.setChecked(share);
        cbCurrentEmotion.setChecked(share);
        cbHeartRate.setChecked(share);
        cbStressLevel.setChecked(share);
        cbMoodStream.setChecked(share);
        readFlags();
        updateAllBox();
        tvSave.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_save)
    public void save() {
        tvSave.setVisibility(View.GONE);
        presenter.updatePrivacySettings(token, CUSTOM_PRIVACY_TYPE, profileDetailsPrivacy, currentEmotionPrivacy,
                heartRatePrivacy, stressLevelPrivacy, moodStreamPrivacy);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        activity.onBackPressed();
    }

    @Override
    public void showUpdateSuccess(int privacyType) {
        Toast.makeText(activity, getString(R.string.update_user_settings_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateFailed() {
        Toast.makeText(activity, getString(R.string.update_user_settings_failed), Toast.LENGTH_SHORT).show();
    }

    /** The server accepted the custom flags: they are kept in the stored profile. */
    @Override
    public void showSaveSuccess(GenericModel responseMessage) {
        NativeLoginResponse stored = Hawk.get("profile");
        if (stored != null && stored.getUser() != null && stored.getUser().getSetting() != null) {
            SettingsLogin setting = stored.getUser().getSetting();
            setting.setPrivacyType(CUSTOM_PRIVACY_TYPE);
            setting.setPrivacy(profileDetailsPrivacy);
            setting.setEmotion(currentEmotionPrivacy);
            setting.setHeartbeat(heartRatePrivacy);
            setting.setStress_level(stressLevelPrivacy);
            setting.setMoodStream(moodStreamPrivacy);
            Hawk.put("profile", stored);
            profile = stored;
        }
        Toast.makeText(activity, getString(R.string.update_user_settings_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFailed() {
        tvSave.setVisibility(View.VISIBLE);
        Toast.makeText(activity, getString(R.string.update_user_settings_failed), Toast.LENGTH_SHORT).show();
    }
}
