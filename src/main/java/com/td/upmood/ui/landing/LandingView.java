/*
 * Runs the landing screen. On creation it builds the onboarding carousel and wipes stored data
 * when the installed version code differs from the stored one. A saved profile with status 3 goes
 * straight to the dashboard, and a user with status 2 starts an emoji fetch whose result leads to
 * setup. It then settles the language from the intent, storage or system locale. The
 * create-account and log-in buttons first check connectivity, which Merlin callbacks track in the
 * connected flag, and run an in-app update check. They open signup or login only when no immediate
 * update starts.
 */
package com.td.upmood.ui.landing;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import api.UpmoodApi;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.synnapps.carouselview.CarouselView;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.login.LoginView;
import com.td.upmood.ui.setup.SetupView;
import com.td.upmood.ui.signup.SignupView;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;
import locale.LocaleHelper;
import logging.Logger;
import app.dashboard.BaseView;
import com.novoda.merlin.NetworkStatus;
import com.orhanobut.hawk.Hawk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import theme.ThemeManager;

public class LandingView extends AppCompatActivity implements BaseView,
        com.novoda.merlin.Bindable, Connectable, Disconnectable {

    LandingPresenter presenter;
    /**
     * The four drawables must line up by index with the four onboardingDescriptions entries,
     * because the carousel page count comes from this array's length.
     */
    private int carouselImages[] = {R.drawable.ic_carousel_1, R.drawable.ic_carousel_2, R.drawable.ic_carousel_3, R.drawable.ic_carousel_4};
    @BindView(R.id.cv_onboarding)
    CarouselView cvOnboarding;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_carousel_desc)
    TextView tvCarouselDesc;
    private ThemeManager themeManager;
    private AppController appController;
    Merlin merlin;
    /**
     * Starts true so that taps work before Merlin reports any state. onDisconnect clears it and
     * onConnect sets it again.
     */
    boolean connected = true;
    /**
     * 0 stands for "no version stored". onCreate compares it with the installed version code.
     */
    int storedVersionCode = 0;
    /**
     * elapsedRealtime of the last accepted tap, used by the one-second guard in onViewClicked.
     */
    private long lastClickTime;
    View clickedView;
    /**
     * Rebuilt on each showEmojiSets call and saved to Hawk under "emoji".
     */
    private List<EmojiStickerData> ownedEmojis = new ArrayList<>();
    private String language;
    private Dialog languageDialog;
    /**
     * Bearer token taken in onCreate from the stored user profile, or from the guest profile when
     * there is no user profile.
     */
    String apiToken;

    /**
     * Sets these six keys to null on every onCreate, after the version check, so the screens that
     * read them start empty each time this activity is created.
     */
    private void clearPreferences() {
        Hawk.put("sleep_mode", null);
        Hawk.put("alarm_time", null);
        Hawk.put("wake_up_time", null);
        Hawk.put("alarm_time_set", null);
        Hawk.put("sleep_code", null);
        Hawk.put("sticker_shop", null);
    }

    private void setOnboardingImage(int position, ImageView imageView) {
        imageView.setImageResource(carouselImages[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private AppUpdateManager appUpdateManager;
    /**
     * Registered in onViewClicked before the update info is requested, and unregistered in onStop
     * and onDestroy. It only logs the install state.
     */
    private InstallStateUpdatedListener installStateListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Log.e("X ", "popupSnackbarForCompleteUpdate");
        } else {
            Log.e("UPDATE", "Not downloaded yet");
        }
    };

    /**
     * Decides what a tap does once the update check succeeds. An immediate update that is
     * available or already in progress starts the update flow and returns, so the button's action
     * is skipped. When the update is already downloaded, the button's action is skipped as well.
     * In every other case, including a SendIntentException, the tapped view's action runs through
     * onFailedUpdateOrNoUpdate.
     */
    private void handleUpdateResult(View view, AppUpdateInfo result) {
        Log.e("AVAILABLE_VERSION_CODE", result.availableVersionCode() + "");
        Log.e("AVAILABILITY ", result.updateAvailability() + "");
        Log.e("IMMEDIATE ", result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) + "");
        Log.e("INSTALL STATUS ", result.installStatus() + "");
        // An already downloaded update only needs to be completed
        if (result.installStatus() == InstallStatus.DOWNLOADED) {
            completeUpdate();
        } else {
            if ((result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                    result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                    && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // 1009 is the request code that onActivityResult checks for.
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, 1009);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    Log.e("IGNORED ", "Update Exception " + e.getMessage());
                }
            } else {
                Log.e("Update Failed", "FAILED");
            }
            onFailedUpdateOrNoUpdate(view);
        }
    }

    private void completeUpdate() {
        Log.e("INSTALL STATUS ", "A");
        appUpdateManager.completeUpdate();
    }


    @Override
    public void onDisconnect() {
        Logger.log("onDisconnect");
        connected = false;
    }

    @Override
    public void showError(int status) {
        // 0 comes from a failed request in LandingPresenter. Any other value is a non-200 status
        // from the response body.
        if (status == 0) {
            appController.showAlert(this,
                    getString(R.string.connection_err_title),
                    getString(R.string.connection_err_msg));
        } else {
            appController.showAlert(this,
                    getString(R.string.err_profile_title),
                    getString(R.string.err_profile_msg));
        }
    }

    /**
     * Reads versionCode from this package's info. If the lookup throws NameNotFoundException, the
     * method returns 0.
     */
    public int getVersionCode() {
        int v = 0;
        try {
            v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void showEmojiSets(List<EmojiStickerData> data) {
        // Cleared first so that repeated calls don't pile up sets from earlier responses.
        ownedEmojis.clear();
        for (int i = 0; i < data.size(); i++) {
            EmojiStickerData stickerData = data.get(i);
            if (stickerData.getIsOwned() == 1) {
                // Only sets with isOwned equal to 1 are kept. Each owned Cloud, Regular or Gummy
                // Bear set is put at the front, ahead of the ones inserted before it. For owned
                // sets A, Cloud, B, Regular in that order, the list becomes Regular, Cloud, A, B.
                if (stickerData.getSetName().equals("Cloud") || stickerData.getSetName().equals("Regular")
                        || stickerData.getSetName().equals("Gummy Bear")) {
                    ownedEmojis.add(0, stickerData);
                } else {
                    ownedEmojis.add(stickerData);
                }
            }
        }
        // The list is saved before SetupView starts, and finish removes the landing screen so that
        // back does not return to it.
        Hawk.put("emoji", ownedEmojis);
        startActivity(new Intent(this, SetupView.class));
        finish();
    }

    /**
     * Builds a new dialog on each tap. Picking the language already in use only closes the dialog.
     * Picking the other one stores it under lang_setting and applies it through LocaleHelper
     * first.
     */
    @OnClick(R.id.ll_language)
    void changeLanguage() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.dialog_change_language, null);
        ConstraintLayout clEnglish = v.findViewById(R.id.cl_english);
        ConstraintLayout clJapanese = v.findViewById(R.id.cl_japanese);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        clEnglish.setOnClickListener(v1 -> {
            // matches tests the whole string, so only a value of exactly "en" counts as the
            // current language.
            if (!language.matches("en")) {
                Logger.log("open lang else " + language);
                Hawk.put("lang_setting", "en");
                LocaleHelper.setLocale("en", getApplicationContext(), this);
            }
            languageDialog.dismiss();
        });
        clJapanese.setOnClickListener(v1 -> {
            if (!language.matches("ja")) {
                Logger.log("open lang if" + language);
                Hawk.put("lang_setting", "ja");
                LocaleHelper.setLocale("ja", getApplicationContext(), this);
            }
            languageDialog.dismiss();
        });
        tvCancel.setOnClickListener(v1 -> languageDialog.dismiss());
        // The listeners above read languageDialog only when tapped, and taps can happen only after
        // show, so assigning the field here is early enough.
        languageDialog = new Dialog(this);
        languageDialog.setContentView(v);
        languageDialog.setCancelable(true);
        languageDialog.setCanceledOnTouchOutside(true);
        // The window size is set before show so that the dialog spans the full width and only the
        // height it needs.
        languageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        languageDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow started in handleUpdateResult uses 1009. A result other than OK is
        // logged, and nothing else follows from it.
        if (requestCode == 1009 && resultCode != RESULT_OK) {
            Log.e("Update flow failed", " " + resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.log("tangina this karera");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration is applied to the resources before the layout is inflated again,
        // so strings reload for the current locale. The carousel and language label are then set
        // up again on the new views.
        getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        setContentView(R.layout.layout_landing);
        ButterKnife.bind(this);


        String onboardingDescriptions[] = {
                getString(R.string.track_your_emotion),
                getString(R.string.change_your_theme),
                getString(R.string.different_choice_of_themes),
                getString(R.string.react_to_your_friends_emotion),
        };

        cvOnboarding.setImageListener(this::setOnboardingImage);
        cvOnboarding.setPageCount(carouselImages.length);
        cvOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tvCarouselDesc.setText(onboardingDescriptions[position]);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onCreate stores a value under lang_setting on every path, and this reads it back to
        // refresh the label.
        language = Hawk.get("lang_setting").toString();
        if (language.contains("en")) {
            tvLanguage.setText(getString(R.string.english));
        } else if (language.contains("ja")) {
            tvLanguage.setText(getString(R.string.japanese));
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.layout_landing);
        ButterKnife.bind(this);

        String onboardingDescriptions[] = {
                getString(R.string.track_your_emotion),
                getString(R.string.change_your_theme),
                getString(R.string.different_choice_of_themes),
                getString(R.string.react_to_your_friends_emotion),
        };

        cvOnboarding.setImageListener(this::applyOnboardingImage);
        cvOnboarding.setPageCount(carouselImages.length);
        cvOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The description follows the page being scrolled, looked up by position in
                // onboardingDescriptions, so that array and carouselImages must keep the same
                // length.
                tvCarouselDesc.setText(onboardingDescriptions[position]);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        themeManager = ThemeManager.Companion.getInstance();
        // The application must be an AppController. The presenter takes this activity as its
        // BaseView and the API service from the application's component.
        appController = ((AppController) getApplication());
        UpmoodApi api = appController.getComponent().apiService();
        presenter = new LandingPresenter(this, api);
        // Merlin is built with all three callback kinds here. The callbacks themselves are
        // registered in onResume.
        merlin = new Merlin.Builder()
                .withDisconnectableCallbacks()
                .withConnectableCallbacks()
                .withBindableCallbacks()
                .build(this);

        // A lang_setting extra in the intent takes priority over the stored value. If neither
        // exists, language stays null and is decided from the system locale further down.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("lang_setting") != null) {
            language = getIntent().getExtras().getString("lang_setting");
        } else if (Hawk.get("lang_setting") != null) {
            language = Hawk.get("lang_setting");
        }

        // A missing version_num becomes 0, so on a first launch the check below finds a change
        // unless the installed code is also 0.
        if (Hawk.get("version_num") == null) {
            storedVersionCode = 0;
        } else {
            storedVersionCode = Hawk.get("version_num");
        }

        Logger.log("storedVersionNumber " + storedVersionCode);
        Logger.log("getVersionNumber() " + getVersionCode());
        // Stored data is wiped whenever the installed version changes
        if (getVersionCode() != storedVersionCode) {
            Hawk.deleteAll();
            Logger.log("Hawk Delete All");
        }
        // Stored after the comparison so that the next launch compares against this version.
        Hawk.put("version_num", getVersionCode());

        clearPreferences();

        NativeLoginResponse userProfile = Hawk.get("profile");
        GuestLoginModel guestProfile = Hawk.get("guest_profile");

        Logger.log(new Gson().toJson(userProfile));

        // A user profile is checked before a guest profile. Status 3 opens the dashboard with
        // type_id "0" and finishes this screen. Status 2 fetches emoji sets, and a successful
        // fetch continues to SetupView. Any other status stays on the landing screen.
        if (Hawk.get("profile") != null) {
            apiToken = userProfile.getUser().getApitoken();
            if (userProfile.getUser().getProfile_status() == 3) {

                // is_guest is set to false only when it is absent, so an existing value is kept.
                if (Hawk.get("is_guest") == null) {
                    Hawk.put("is_guest", false);
                }
                Intent i = new Intent(this, DashboardView.class);
                i.putExtra("type_id", "0");
                startActivity(i);
                finish();
            } else if (userProfile.getUser().getProfile_status() == 2) {
                presenter.fetchEmojiStickers(apiToken);
            }
        } else {
            // A guest with status 3 also goes to the dashboard, without is_guest being touched.
            // Any other guest status stays on this screen.
            if (Hawk.get("guest_profile") != null) {
                apiToken = guestProfile.getData().getApiToken();
                if (guestProfile.getData().getProfileStatus() == 3) {
                    Intent i = new Intent(this, DashboardView.class);
                    i.putExtra("type_id", "0");
                    startActivity(i);
                    finish();
                }
            }

        }

        // A known language is stored and applied through LocaleHelper. Otherwise the system
        // language is stored if it contains en or ja, and anything else falls back to en, without
        // a LocaleHelper call. For example, a system language of fr stores en.
        if (language != null) {
            Hawk.put("lang_setting", language);
            LocaleHelper.setLocale(language, getApplicationContext(), this);
        } else {
            String systemLang = Locale.getDefault().getLanguage();
            if (systemLang.contains("en")) {
                Hawk.put("lang_setting", systemLang);
            } else if (systemLang.contains("ja")) {
                Hawk.put("lang_setting", systemLang);
            } else {
                Hawk.put("lang_setting", "en");
            }
        }

        language = Hawk.get("lang_setting").toString();
        // contains picks the label, so any stored value that holds neither en nor ja leaves the
        // label as the layout sets it.
        if (language.contains("en")) {
            tvLanguage.setText(getString(R.string.english));
        } else if (language.contains("ja")) {
            tvLanguage.setText(getString(R.string.japanese));
        }
    }

    public void onCreateAccount() {
        startActivity(new Intent(this, SignupView.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an emoji fetch that is still running before its result can start SetupView.
        presenter.dispose();
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installStateListener);
    }

    /**
     * Runs the tapped button's own action: tv_create_account opens signup and tv_log_in opens
     * login. Any other id does nothing.
     */
    public void onFailedUpdateOrNoUpdate(View view) {
        switch (view.getId()) {
            case R.id.tv_create_account:
                onCreateAccount();
                break;
            case R.id.tv_log_in:
                navigateToLogin();
                break;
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
        // Merlin is bound first, then this activity is registered for connect, disconnect and bind
        // callbacks.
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
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installStateListener);
    }


    @OnClick({R.id.tv_create_account, R.id.tv_log_in})
    public void onViewClicked(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        clickedView = view;
        // Below Lollipop the update check is skipped and the action runs at once. With no
        // connection, only a toast is shown and neither action runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (connected) {
                // Each accepted tap creates a new manager and registers the listener. A successful
                // check hands the result to handleUpdateResult, and a failed check runs the tapped
                // view's action directly.
                appUpdateManager = AppUpdateManagerFactory.create(this);
                appUpdateManager.registerListener(installStateListener);
                Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                appUpdateInfoTask.addOnSuccessListener(result -> handleUpdateResult(view, result));
                appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                        Log.e("Failed ", " Upload");
                        Log.e("Failed ", String.valueOf(e.getLocalizedMessage()));
                        Log.e("Failed ", String.valueOf(e.getMessage()));
                        onFailedUpdateOrNoUpdate(view);
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            onFailedUpdateOrNoUpdate(view);
        }

    }

    void navigateToLogin() {
        startActivity(new Intent(this, LoginView.class));
    }

    private void applyOnboardingImage(int position, ImageView imageView) {
        imageView.setImageResource(carouselImages[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onConnect() {
        Logger.log("onConnect");
        connected = true;

    }

    @Override
    public void onBind(NetworkStatus connection) {
        // Only an unavailable network changes the flag at bind time. An available one leaves
        // connected as it was.
        if (!connection.isAvailable()) {
            onDisconnect();
        }
    }
}
