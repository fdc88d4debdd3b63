/*
 * Shows a page of five privacy check boxes plus an all box for a group, keeps each choice as a "1"
 * or "0" string flag, and hands the five flags to the host activity when save is tapped. onCreate
 * fills the flags from the arguments, or sets all five to "1" when the myMood key is absent.
 * onCreateView ticks the boxes from the flags. A tap on a setting row goes through toggleSetting,
 * which flips one box and its flag through setPrivacyFlag, keeps the all box in step and shows
 * save. updatePrivacySettings sends the flags and hides save again.
 */
package com.td.upmood.ui.group.create_group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

import com.orhanobut.hawk.Hawk;
import api.UpmoodApi;
import ui.base.BaseActivity;
import va.FragmentCallback;

/**
 * The host activity must be a BaseActivity for onCreate and a FragmentCallback for
 * updatePrivacySettings.
 */
public class GroupPrivacySettingsView extends Fragment {
    private String authHeader;
    private Activity activity;
    private UpmoodApi callback;
    /**
     * Each flag holds "1" when its box is ticked and "0" when not. Save sends these strings, not
     * the box states.
     */
    String profileDetailsPrivacy, currentEmotionPrivacy, heartRatePrivacy, stressLevelPrivacy, moodStreamPrivacy;

    @BindView(R.id.cb_all) CheckBox cbAll;
    @BindView(R.id.cb_profile_details) CheckBox cbProfileDetails;
    @BindView(R.id.cb_current_emotion) CheckBox cbCurrentEmotion;
    @BindView(R.id.cb_heart_rate) CheckBox cbHeartRate;
    @BindView(R.id.cb_stress_level) CheckBox cbStressLevel;
    @BindView(R.id.cb_mood_stream) CheckBox cbMoodStream;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_page_title) TextView tvPageTitle;
    @BindView(R.id.tv_manage_privacy_tip)
    TextView tvManagePrivacyTip;

    /**
     * Sets the flag named by priv to "1" when checked and to "0" otherwise. The key for profile
     * details is privacyDetails, and an unknown key changes nothing.
     */
    private void setPrivacyFlag(boolean checked, String priv) {
        if (checked) {
            switch (priv) {
                case "privacyDetails":
                    profileDetailsPrivacy = "1";
                    break;
                case "currentEmotion":
                    currentEmotionPrivacy = "1";
                    break;
                case "heartRate":
                    heartRatePrivacy = "1";
                    break;
                case "stressLevel":
                    stressLevelPrivacy = "1";
                    break;
                case "moodStream":
                    moodStreamPrivacy = "1";
                    break;
            }

        } else {
            switch (priv) {
                case "privacyDetails":
                    profileDetailsPrivacy = "0";
                    break;
                case "currentEmotion":
                    currentEmotionPrivacy = "0";
                    break;
                case "heartRate":
                    heartRatePrivacy = "0";
                    break;
                case "stressLevel":
                    stressLevelPrivacy = "0";
                    break;
                case "moodStream":
                    moodStreamPrivacy = "0";
                    break;
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same bearer header as the notification page, built from the Hawk user_token.
        authHeader = String.format("Bearer %s", Hawk.get("user_token").toString());
        callback = ((BaseActivity) activity).apiService;

        Bundle bundle = getArguments();

        // With no arguments, the flags keep the values they already have.
        if (bundle == null)
            return;

        // The profile details flag arrives under the myMood key. When that key alone is absent,
        // all five flags default to "1".
        profileDetailsPrivacy = bundle.getString("myMood");
        if (profileDetailsPrivacy == null) {
            profileDetailsPrivacy = "1";
            currentEmotionPrivacy = "1";
            heartRatePrivacy = "1";
            stressLevelPrivacy = "1";
            moodStreamPrivacy = "1";
        } else {
            profileDetailsPrivacy = bundle.getString("myMood");
            currentEmotionPrivacy = bundle.getString("currentEmotion");
            heartRatePrivacy = bundle.getString("heartRate");
            stressLevelPrivacy = bundle.getString("stressLevel");
            moodStreamPrivacy = bundle.getString("moodStream");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        View view = inflater.inflate(R.layout.layout_custom_privacy_settings, container, false);

        ButterKnife.bind(this, view);
        tvPageTitle.setText(getString(R.string.privacy));
        tvManagePrivacyTip.setText(R.string.manage_privacy_tip_group);

        // Only the exact string "1" ticks a box; any other value, such as "0", leaves it clear.
        if (profileDetailsPrivacy.equals("1")) {
            cbProfileDetails.setChecked(true);
        } else cbProfileDetails.setChecked(false);

        if (currentEmotionPrivacy.equals("1")) {
            cbCurrentEmotion.setChecked(true);
        } else cbCurrentEmotion.setChecked(false);

        if (heartRatePrivacy.equals("1")) {
            cbHeartRate.setChecked(true);
        } else cbHeartRate.setChecked(false);

        if (stressLevelPrivacy.equals("1")) {
            cbStressLevel.setChecked(true);
        } else cbStressLevel.setChecked(false);

        if (moodStreamPrivacy.equals("1")) {
            cbMoodStream.setChecked(true);
        } else cbMoodStream.setChecked(false);

        // The all box is ticked only when all five boxes are; otherwise it is not set here.
        if (cbProfileDetails.isChecked() &&
                cbCurrentEmotion.isChecked() &&
                cbHeartRate.isChecked() && cbStressLevel.isChecked() && cbMoodStream.isChecked())
            cbAll.setChecked(true);

        return view;
    }


    /**
     * Uses the activity saved in onAttach.
     */
    @OnClick void back() {
        activity.onBackPressed();
    }

    /**
     * Taps land on the rows, so the box is flipped here by hand and its flag follows. Unchecking
     * clears the all box at once. Checking rescans all five, so with four already ticked, ticking
     * the fifth ticks the all box too. Save appears on any change.
     */
    public void toggleSetting(CheckBox cbSetting, String privacySetting) {
        tvSave.setVisibility(View.VISIBLE);
        if (cbSetting.isChecked()) {
            cbSetting.setChecked(false);
            cbAll.setChecked(false);
            setPrivacyFlag(false, privacySetting);
        } else {
            cbSetting.setChecked(true);
            setPrivacyFlag(true, privacySetting);
            if (cbProfileDetails.isChecked() &&
                    cbCurrentEmotion.isChecked() &&
                    cbHeartRate.isChecked() &&
                    cbStressLevel.isChecked() &&
                    cbMoodStream.isChecked()
            )
                cbAll.setChecked(true);
        }
    }

    @OnClick void onCheckCurrentEmotion() {
        toggleSetting(cbCurrentEmotion, "currentEmotion");
    }

    @OnClick void onCheckHeartRate() {
        toggleSetting(cbHeartRate, "heartRate");
    }

    @OnClick void onCheckMoodStream() {
        toggleSetting(cbMoodStream, "moodStream");
    }

    @OnClick void onCheckProfileDetails() {
        toggleSetting(cbProfileDetails, "privacyDetails");
    }

    @OnClick void onCheckStressLevel() {
        toggleSetting(cbStressLevel, "stressLevel");
    }

    /**
     * Acts only when the all box is clear: it ticks all five boxes, sets every flag to "1" and
     * shows save. When the all box is already ticked a tap does nothing, so nothing here clears
     * all at once.
     */
    @OnClick void showAll() {
        if (!cbAll.isChecked()) {
            tvSave.setVisibility(View.VISIBLE);
            cbAll.setChecked(true);
            cbHeartRate.setChecked(true);
            cbProfileDetails.setChecked(true);
            cbCurrentEmotion.setChecked(true);
            cbStressLevel.setChecked(true);
            cbMoodStream.setChecked(true);

            heartRatePrivacy = "1";
            profileDetailsPrivacy = "1";
            currentEmotionPrivacy = "1";
            stressLevelPrivacy = "1";
            moodStreamPrivacy = "1";
        }

    }

    /**
     * Sends the five flags in the order profile details, current emotion, heart rate, stress
     * level, mood stream, then hides save. Unlike the notification page, this page stays on screen
     * after saving.
     */
    @OnClick void updatePrivacySettings() {
            ((FragmentCallback)activity).setPrivacySettings(profileDetailsPrivacy, currentEmotionPrivacy, heartRatePrivacy, stressLevelPrivacy, moodStreamPrivacy);
        tvSave.setVisibility(View.GONE);
    }


}
