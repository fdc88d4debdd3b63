package com.td.upmood.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.ui.aboutus.AboutUsMainView;
import com.td.upmood.ui.account_settings.AccountSettingsView;
import com.td.upmood.ui.bluetooth.BluetoothView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.help.HelpView;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.notification_settings.NotificationSettingsView;
import com.td.upmood.ui.privacy_settings.PrivacySettingsView;
import com.td.upmood.ui.stickers.StickerNavigatorView;
import com.td.upmood.ui.watchsettings.WatchSettingsView;

import app.dashboard.DashboardContainer;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import locale.LocaleHelper;
import logging.Logger;

/**
 * Dashboard tab 4: the account menu. Shows who is signed in and leads to the device page,
 * account settings, sticker shop, privacy, language, about, watch settings, notification settings
 * and help; it also logs out. Views and clicks are bound by AccountView_ViewBinding.
 */
public class AccountView extends DashboardContainer {

    CircleImageView userImage;
    TextView userName;
    Button btnLogout;
    CardView cvDevice;
    LinearLayout llDevice;
    LinearLayout settingsLayout;
    LinearLayout stickerShopLayout;
    LinearLayout llManagePrivacy;
    LinearLayout llChangeLanguage;
    LinearLayout aboutLayout;
    TextView tvLanguage;
    RelativeLayout rlWatchSetting;

    private Dialog languageDialog;

    public AccountView() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The settings screens opened from this tab hide the tab bar; it returns with the tab, when
        // this tab is the page on screen.
        if (((DashboardView) activity).isCurrentPage(4)) {
            ((DashboardView) activity).showNavigation();
        }
        showAccount();
    }

    /**
     * Name and picture of the signed-in user (the guest name for guests), the current language,
     * and the watch settings row only when a watch is the paired device.
     */
    private void showAccount() {
        if (userName == null) {
            return;
        }
        String image = null;
        if (profile2 != null && profile2.getUser() != null) {
            userName.setText(profile2.getUser().getName());
            image = profile2.getUser().getImage();
        } else if (guestProfile != null && guestProfile.getData() != null) {
            userName.setText(guestProfile.getData().getName());
        }
        if (image != null && !image.isEmpty()) {
            Glide.with(this)
                    .load(image.startsWith("http") ? image : getString(R.string.resource_url) + image)
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_emoji_error))
                    .into(userImage);
        }

        String language = Hawk.get("lang_setting", "en");
        tvLanguage.setText(language.startsWith("ja") ? R.string.japanese : R.string.english);

        String deviceType = appController != null ? appController.getDeviceType().getValue() : null;
        rlWatchSetting.setVisibility("watch".equals(deviceType) ? View.VISIBLE : View.GONE);
    }

    void logout() {
        // A guest has no server session: only the local data is wiped.
        if (isGuest()) {
            clearSession();
            return;
        }
        repository.logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel response) {
                        if (response.getStatus() == 200) {
                            clearSession();
                        } else {
                            Toast.makeText(activity, getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("logout failed " + e.getMessage());
                        Toast.makeText(activity, getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Wipes the stored session and returns to the landing screen with a fresh task.
     */
    private void clearSession() {
        Hawk.deleteAll();
        Logger.log("Hawk Delete All");
        LoginManager.getInstance().logOut();
        Intent intent = new Intent(activity, LandingView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }

    private boolean isGuest() {
        Object guest = Hawk.get("is_guest");
        return guest instanceof Boolean && (Boolean) guest;
    }

    public void goToDevice() {
        ((DashboardView) activity).showFragment(new BluetoothView());
    }

    void goToAccountSettings() {
        if (isGuest()) {
            ((DashboardView) activity).showGuestDialog(activity);
            return;
        }
        activity.startActivityForResult(new Intent(activity, AccountSettingsView.class), 1200);
    }

    void goToStickerShop() {
        ((DashboardView) activity).showFragment(new StickerNavigatorView());
    }

    void goToManagePrivacy() {
        ((DashboardView) activity).showFragment(new PrivacySettingsView());
    }

    void changeLanguage() {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_change_language, null);
        ConstraintLayout clEnglish = v.findViewById(R.id.cl_english);
        ConstraintLayout clJapanese = v.findViewById(R.id.cl_japanese);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        String language = Hawk.get("lang_setting", "en");
        clEnglish.setOnClickListener(v1 -> selectLanguage(language, "en"));
        clJapanese.setOnClickListener(v1 -> selectLanguage(language, "ja"));
        tvCancel.setOnClickListener(v1 -> languageDialog.dismiss());
        languageDialog = new Dialog(activity);
        languageDialog.setContentView(v);
        languageDialog.setCancelable(true);
        languageDialog.setCanceledOnTouchOutside(true);
        languageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        languageDialog.show();
    }

    /**
     * Applies the chosen language unless it is already the current one.
     */
    private void selectLanguage(String current, String chosen) {
        if (!current.startsWith(chosen)) {
            Hawk.put("lang_setting", chosen);
            LocaleHelper.setLocale(chosen, activity.getApplicationContext(), activity);
        }
        languageDialog.dismiss();
    }

    void goToAboutUs() {
        ((DashboardView) activity).showFragment(new AboutUsMainView());
    }

    void goToWatchSettings() {
        ((DashboardView) activity).showFragment(new WatchSettingsView());
    }

    void onSwitchReceiveNotifications() {
        ((DashboardView) activity).showFragment(new NotificationSettingsView());
    }

    void goToHelp() {
        ((DashboardView) activity).showFragment(new HelpView());
    }
}
