/*
 * Shows and edits a connected watch's settings: distance unit, time format, wrist-sense and
 * vibration switches, and display language. On view creation it subscribes to the activity's
 * tag-list LiveData and asks the activity for the current settings. A "04" message then fills the
 * controls and the cached code fields. User changes pass an isWatchConnected check and update the
 * cached codes, and sendSettings forwards all five codes together to the activity once a language
 * is selected. The language picker is a full-screen dialog whose LanguageAdapter calls back into
 * onLanguageSelected.
 */
package com.td.upmood.ui.watchsettings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.td.upmood.R;
import com.td.upmood.data.model.GetLoverResponseData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.lovers.LoversDashboardView;

import java.util.ArrayList;
import java.util.Arrays;

import logging.Logger;
import mvp.WatchSettingsMvpView;
import mvp.WatchSettingsPresenter;
import com.orhanobut.hawk.Hawk;

/**
 * Implements LanguageSelectListener so the dialog's adapter can report picks, and
 * WatchSettingsMvpView for the presenter created in onViewCreated.
 */
public class WatchSettingsView extends BaseFragment<WatchSettingsPresenter> implements LanguageSelectListener, WatchSettingsMvpView {
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_lover_name)
    TextView tvLoverName;
    /**
     * Cached codes that sendSettings forwards. distanceUnit keeps the received form, while
     * timeFormat, wristSenseState and vibrationState hold "80" or "81" translated from a received
     * "00" or other value. distanceUnit and timeFormat start null, so any radio change made before
     * settings arrive counts as a change.
     */
    String distanceUnit, timeFormat, wristSenseState = "", vibrationState = "";
    @BindView(R.id.sw_wrist_sense)
    Switch swWristSense;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.sw_watch_vibration)
    Switch swWatchVibration;
    @BindView(R.id.rad_btn_12)
    RadioButton radBtn12;
    @BindView(R.id.rad_btn_24)
    RadioButton radBtn24;
    @BindView(R.id.rg_distance)
    RadioGroup rgDistance;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.rad_btn_km)
    RadioButton radBtnKm;
    @BindView(R.id.rad_btn_miles)
    RadioButton radBtnMiles;
    private Unbinder unbinder;
    /**
     * Replaced on each showLanguageDialog call; onLanguageSelected and the back row dismiss the
     * latest one.
     */
    private AlertDialog languageDialog;
    private LanguageAdapter languageAdapter;
    /**
     * The same instances are handed to each LanguageAdapter, and selectedLanguage is always taken
     * from this list, so the adapter's identity check can match it.
     */
    private ArrayList<LanguageOption> languageOptions;
    /**
     * Null until the watch reports a known language or the user picks one; while it is null,
     * sendSettings sends nothing.
     */
    private LanguageOption selectedLanguage;
    /**
     * elapsedRealtime of the last accepted wrist-sense tap, used for the 1.5-second window.
     */
    private long lastWristSenseClick = 0L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                   @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_watch_settings, viewGroup, false);
        // The returned Unbinder must be called in onDestroyView; the @BindView fields are null
        // before binding and after unbinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // loadingDialog and appController come from BaseFragment; the watch-settings flag on
        // appController is true only between onResume and onPause.
        loadingDialog.dismiss();
        appController.setWatchSettingsActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume watchsettings view");
        appController.setWatchSettingsActive(true);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.presenter = new WatchSettingsPresenter(this.activity, this, this.repository);

        tvPageTitle.setText(R.string.watch_settings);
        ((DashboardView) this.activity).hideNavigation();
        // The observer is tied to the view lifecycle, so it ends when the view is destroyed and is
        // registered again when the view is recreated.
        observeWatchSettings();
        // Besides setting the lover label, this requests the current settings from the activity
        // and installs the radio listeners.
        loadLoverName();
        // languageOptions must exist before a settings message reaches selectLanguageFromCode,
        // which indexes into it. Index i holds code "8i" for i from 0 to 8, and both
        // language-mapping switches rely on that order.
        languageOptions = new ArrayList<>(Arrays.asList(
                new LanguageOption(getString(R.string.english), "80"),
                new LanguageOption(getString(R.string.simplified_chinese), "81"),
                new LanguageOption(getString(R.string.traditional_chinese), "82"),
                new LanguageOption(getString(R.string.japanese), "83"),
                new LanguageOption(getString(R.string.korean), "84"),
                new LanguageOption(getString(R.string.italian), "85"),
                new LanguageOption(getString(R.string.spanish), "86"),
                new LanguageOption(getString(R.string.french), "87"),
                new LanguageOption(getString(R.string.german), "88")
        ));

    }

    /**
     * Replaces this screen with the lovers dashboard through the activity.
     */
    @OnClick(R.id.ll_lovers_mode)
    public void goToLoversPage() {
        LoversDashboardView loversDashboardView = new LoversDashboardView();
        ((DashboardView) activity).showFragment(loversDashboardView);
    }

    /**
     * Stores the code first, then checks km for "00" and miles for any other value. For "00" or
     * "01" the field already equals what onDistanceChanged computes, so the radio change is not
     * sent again. For example, "01" checks miles and the listener finds "01" unchanged.
     */
    void setDistanceUnit(String units) {
        this.distanceUnit = units;
        (distanceUnit.equals("00") ? radBtnKm : radBtnMiles).setChecked(true);
    }

    /**
     * Translates a received "00" to "80" with 24-hour checked, and any other value to "81" with
     * 12-hour checked. The field is set before the radio, so onTimeFormatChanged finds no change.
     */
    void setTimeFormat(String time) {
        if (time.equals("00")) {
            this.timeFormat = "80";
            radBtn24.setChecked(true);
        } else {
            this.timeFormat = "81";
            radBtn12.setChecked(true);
        }
    }

    @OnClick(R.id.ll_back)
    public void onBack() {
        activity.onBackPressed();
    }

    @OnClick({R.id.sw_wrist_sense, R.id.sw_watch_vibration, R.id.ll_change_watch_language
    })
    public void onViewClicked(View view) {
        // With no connected watch, a tap on any of these views only shows a toast and forces both
        // switches off; the cached codes stay as they were.
        if (isWatchConnected()) {
            switch (view.getId()) {
                case R.id.sw_wrist_sense:
                    // ignore repeated taps within 1.5 seconds
                    if (SystemClock.elapsedRealtime() - lastWristSenseClick < 1500) {
                        // The tap has already toggled the switch, so it is reset to match
                        // wristSenseState.
                        swWristSense.setChecked(wristSenseState.equals("81"));
                        return;
                    }
                    // Only accepted taps restart the 1.5-second window.
                    lastWristSenseClick = SystemClock.elapsedRealtime();
                    // Flips the cached code between "81" and "80"; any other value, including the
                    // initial empty string, becomes "81".
                    if (wristSenseState.equals("81")) {
                        Logger.log("switch off");
                        this.wristSenseState = "80";
                        swWristSense.setChecked(false);
                    } else {
                        Logger.log("switch on");
                        this.wristSenseState = "81";
                        swWristSense.setChecked(true);
                    }
                    Logger.log("WRISTSENSE  " + wristSenseState);
                    break;
                case R.id.sw_watch_vibration:
                    // Same flip as wrist sense, but with no time window.
                    if (vibrationState.equals("81")) {
                        Logger.log("switch off");
                        this.vibrationState = "80";
                        swWatchVibration.setChecked(false);

                    } else {
                        Logger.log("switch on");
                        this.vibrationState = "81";
                        swWatchVibration.setChecked(true);
                    }
                    Logger.log("VIBRATION  " + vibrationState);
                    break;

                case R.id.ll_change_watch_language:
                    showLanguageDialog();
                    // Returns instead of breaking, so opening the picker sends nothing; the pick
                    // itself sends through onLanguageSelected.
                    return;
                default:
                    return;
            }
            // Reached only after a switch flip, and sends all five codes, not just the changed
            // one.
            sendSettings();
        } else {
            Toast.makeText(appController, "Please connect your Kestrel Watch", Toast.LENGTH_SHORT).show();
            swWristSense.setChecked(false);
            swWatchVibration.setChecked(false);
        }
    }

    /**
     * Forwards the cached codes to the activity in the order distance, time, wrist sense, language
     * code and vibration.
     */
    void sendSettings() {
        // Changes made before a language is known stay cached locally and go out with the next
        // send that has one.
        if (selectedLanguage == null) {
            return;
        }
        ((DashboardView) activity).updateWatchSettings(distanceUnit, timeFormat, wristSenseState, selectedLanguage.code(), vibrationState);
    }

    /**
     * Maps a received "00" to "80" with the switch off, and any other value to "81" with it on.
     * setChecked does not run the OnClick handler, so nothing is sent.
     */
    void setWristSenseFromCode(String state) {
        if (state.equals("00")) {
            this.wristSenseState = "80";
            swWristSense.setChecked(false);
        } else {
            this.wristSenseState = "81";
            swWristSense.setChecked(true);
        }
    }

    /**
     * Same mapping as setWristSenseFromCode, applied to the vibration switch.
     */
    void setVibrationFromCode(String state) {
        if (state.equals("00")) {
            this.vibrationState = "80";
            swWatchVibration.setChecked(false);
        } else {
            this.vibrationState = "81";
            swWatchVibration.setChecked(true);
        }
    }

    void loadLoverName() {
        try {
            // The profile is read from storage under the key "profile". A missing profile or user
            // throws inside the try and is only logged, leaving the lover label unchanged.
            NativeLoginResponse nativeLoginResponse = Hawk.get("profile");
            GetLoverResponseData loverResponseData = nativeLoginResponse.getUser().getLoverData();
            if (loverResponseData != null)
                tvLoverName.setText(firstWord(loverResponseData.getName()));
            else {
                tvLoverName.setText(getString(R.string.add_lover));
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        ((DashboardView) activity).getWatchSettings();
        // Radio-group listeners exist only after this call; before it, checking a radio sends
        // nothing.
        setupRadioListeners();
    }

    void observeWatchSettings() {
        ((DashboardView) activity).getTagListLiveData()
                .observe(getViewLifecycleOwner(), arrayList -> {
                    onSettingsReceived(arrayList);
                });
    }

    /**
     * Element 0 is a message tag, and tags other than "04" are ignored. A "04" list needs at least
     * 14 elements: 1 distance, 2 time format, 3 wrist sense, 12 language and 13 vibration.
     */
    private void onSettingsReceived(ArrayList arrayList) {
        Logger.log("array " + arrayList);
        // "04" carries the watch's current settings
        switch (((String) arrayList.get(0))) {
            case "04":
                // Without a connected watch the values are dropped, but the loading dialog is
                // still dismissed.
                if (isWatchConnected()) {
                    setDistanceUnit((String) arrayList.get(1));
                    setTimeFormat((String) arrayList.get(2));
                    setWristSenseFromCode((String) arrayList.get(3));
                    selectLanguageFromCode((String) arrayList.get(12));
                    setVibrationFromCode((String) arrayList.get(13));
                }
                loadingDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a fresh full-screen dialog on every call, with a new adapter holding the current
     * selection.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_watch_language,
                (ViewGroup) activity.findViewById(android.R.id.content),
                false);
        builder.setView(layoutView);
        languageDialog = builder.create();
        Window window = languageDialog.getWindow();
        // -1 is MATCH_PARENT, so the window fills both dimensions. The transparent background lets
        // the layout's own background show.
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog.show();
        RecyclerView rvList = layoutView.findViewById(R.id.rv_country_list);
        // The adapter is given the current selectedLanguage; a null one checks no row.
        languageAdapter = new LanguageAdapter(activity, this, languageOptions, selectedLanguage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(languageAdapter);
        ((TextView) layoutView.findViewById(R.id.tv_page_title)).setText(getString(R.string.select_language));
        ((LinearLayout) layoutView.findViewById(R.id.ll_back)).setOnClickListener(this::dismissLanguageDialog);
    }

    /**
     * Method-reference target for the dialog's back row; the View argument is not used.
     */
    private void dismissLanguageDialog(View view) {
        languageDialog.dismiss();
    }

    /**
     * The code is mapped back through selectLanguageFromWatchValue, so selectedLanguage becomes
     * the list element and the label updates. All settings are then sent and the dialog closes.
     * For example, picking the fourth row gives "83" and selects languageOptions.get(3).
     */
    @Override
    public void onLanguageSelected(LanguageOption selectedLanguage) {
        selectLanguageFromWatchValue(selectedLanguage.code());
        sendSettings();
        languageDialog.dismiss();
    }

    /**
     * Maps the watch's reported code, "00" to "08", to list index 0 to 8 and its label; for
     * example, "05" picks index 5, whose code is "85". Unknown codes blank the label and keep the
     * previous selection.
     */
    private void selectLanguageFromCode(String languageCode) {
        LanguageOption languageOption;
        switch (languageCode) {
            case "00":
                tvLanguage.setText(R.string.english);
                languageOption = languageOptions.get(0);
                break;
            case "01":
                tvLanguage.setText(R.string.simplified_chinese);
                languageOption = languageOptions.get(1);
                break;
            case "02":
                tvLanguage.setText(R.string.traditional_chinese);
                languageOption = languageOptions.get(2);
                break;
            case "03":
                tvLanguage.setText(R.string.japanese);
                languageOption = languageOptions.get(3);
                break;
            case "04":
                tvLanguage.setText(R.string.korean);
                languageOption = languageOptions.get(4);
                break;
            case "05":
                tvLanguage.setText(R.string.italian);
                languageOption = languageOptions.get(5);
                break;
            case "06":
                tvLanguage.setText(R.string.spanish);
                languageOption = languageOptions.get(6);
                break;
            case "07":
                tvLanguage.setText(R.string.french);
                languageOption = languageOptions.get(7);
                break;
            case "08":
                tvLanguage.setText(R.string.german);
                languageOption = languageOptions.get(8);
                break;
            default:
                tvLanguage.setText("");
                return;
        }
        this.selectedLanguage = languageOption;
    }

    /**
     * Same mapping as selectLanguageFromCode, but keyed by the list's own codes "80" to "88".
     * Unknown codes likewise blank the label and leave selectedLanguage unchanged.
     */
    private void selectLanguageFromWatchValue(String code) {
        LanguageOption languageOption;
        switch (code) {
            case "80":
                tvLanguage.setText(R.string.english);
                languageOption = languageOptions.get(0);
                break;
            case "81":
                tvLanguage.setText(R.string.simplified_chinese);
                languageOption = languageOptions.get(1);
                break;
            case "82":
                tvLanguage.setText(R.string.traditional_chinese);
                languageOption = languageOptions.get(2);
                break;
            case "83":
                tvLanguage.setText(R.string.japanese);
                languageOption = languageOptions.get(3);
                break;
            case "84":
                tvLanguage.setText(R.string.korean);
                languageOption = languageOptions.get(4);
                break;
            case "85":
                tvLanguage.setText(R.string.italian);
                languageOption = languageOptions.get(5);
                break;
            case "86":
                tvLanguage.setText(R.string.spanish);
                languageOption = languageOptions.get(6);
                break;
            case "87":
                tvLanguage.setText(R.string.french);
                languageOption = languageOptions.get(7);
                break;
            case "88":
                tvLanguage.setText(R.string.german);
                languageOption = languageOptions.get(8);
                break;
            default:
                tvLanguage.setText("");
                return;
        }
        this.selectedLanguage = languageOption;
    }

    /**
     * Returns the text before the first space: "First Last" gives "First", "Single" is returned
     * whole, and a leading space yields an empty string. A null name throws, which the try in
     * loadLoverName catches.
     */
    private String firstWord(String loverName) {
        int spaceIndex = loverName.indexOf(' ');
        if (spaceIndex != -1) {
            return loverName.substring(0, spaceIndex);
        } else {
            return loverName;
        }
    }

    /**
     * Both listeners fire on programmatic checks as well as taps, which is why the setters assign
     * the cached field before checking a radio.
     */
    private void setupRadioListeners() {
        rgDistance.setOnCheckedChangeListener(this::onDistanceChanged);
        rgTime.setOnCheckedChangeListener(this::onTimeFormatChanged);
    }

    /**
     * Maps the checked radio to "00" for km or "01" for miles and sends only when the value
     * differs from distanceUnit. An unmatched id leaves the value empty, which still counts as a
     * change. When disconnected, the new check stays on screen but only a warning toast is shown.
     */
    private void onDistanceChanged(RadioGroup group, int checkedId) {
        String value = "";
        if (isWatchConnected()) {
            Logger.log("TRIGGERED");
            switch (checkedId) {
                case R.id.rad_btn_km:
                    value = "00";
                    Logger.log("rad KM");
                    break;
                case R.id.rad_btn_miles:
                    value = "01";
                    Logger.log("rad Miles");
                    break;
            }
            if (!value.equals(distanceUnit)) {
                distanceUnit = value;
                sendSettings();
            }
        } else {
            Toast.makeText(appController, "Changes will not be saved. Please connect your Kestrel Watch", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as onDistanceChanged, with 24-hour as "80" and 12-hour as "81", matching the forms
     * setTimeFormat stores.
     */
    private void onTimeFormatChanged(RadioGroup group, int checkedId) {
        String value = "";
        if (isWatchConnected()) {
            Logger.log("TRIGGERED");
            switch (checkedId) {
                case R.id.rad_btn_24:
                    Logger.log("rad 24");
                    value = "80";
                    break;
                case R.id.rad_btn_12:
                    Logger.log("rad 12");
                    value = "81";
                    break;
            }
            if (!value.equals(timeFormat)) {
                timeFormat = value;
                sendSettings();
            }
        } else {
            Toast.makeText(appController, "Changes will not be saved. Please connect your Kestrel Watch", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the active-device LiveData holds "watch" and the connection-state LiveData
     * holds true. A null connection-state holder or null values count as disconnected.
     */
    private boolean isWatchConnected() {
        String activeDevice = appController.getActiveDevice().getValue() != null ? appController.getActiveDevice().getValue() : "";
        Boolean connectionState = appController.getConnectionState() != null && appController.getConnectionState().getValue() != null ?
                appController.getConnectionState().getValue() : false;
        if (!activeDevice.equals("watch") || !connectionState) {
            return false;
        }
        return true;
    }
}
