/*
 * Runs the account settings screen: toggles for notifications and auto-reconnect, an
 * English/Japanese language switch, and entries to privacy, sticker management, profile settings
 * and account deactivation. initView inflates the layout, binds views, builds Merlin and the
 * presenter, then sets the switches and flag from Hawk's guest flag, stored profile and language.
 * It runs again on every configuration change. A toggle flips its switch and working value, then
 * either sends it through the presenter, flips the guest value in Hawk, or, when offline, writes
 * it into the stored profile. Merlin callbacks registered in onResume keep connected up to date,
 * and presenter callbacks update the stored profile or clear all data on deactivation.
 */
package com.td.upmood.ui.account_settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SettingsLogin;
import com.td.upmood.ui.privacy_settings.CustomPrivacySettingsView;
import com.td.upmood.ui.profile_settings.ProfileSettingsView;
import com.td.upmood.ui.stickers.manage_stickers.ManageStickersView;

import com.facebook.login.LoginManager;

import com.orhanobut.hawk.Hawk;

import locale.LocaleHelper;

import logging.Logger;

import ui.base.BaseActivity;

/**
 * Settings screen for notifications, auto-reconnect, language, privacy, stickers and account
 * deactivation; it also receives connectivity callbacks through Merlin's Bindable, Connectable
 * and Disconnectable.
 */
public class AccountSettingsView extends BaseActivity implements accountsettings.AccountSettingsMvpView, Bindable, Connectable, Disconnectable {
  /**
   * Taken from the stored profile in initView; it stays null for guests and when no profile is
   * stored.
   */
  private SettingsLogin settings;
  /**
   * A new presenter is built on every initView call, and it is detached in onDestroy.
   */
  accountsettings.AccountSettingsPresenter presenter;
  /**
   * These are copies of the stored settings. notificationType and autoReconnectValue are also the
   * working values that the switches change and that onUpdateSettingsSuccess writes back.
   */
  String emotions, privacy, emotion, heartbeat,
      stressLevel, notificationType, autoReconnectValue;

  @BindView(R.id.tv_page_title)
  TextView pageTitle;
  @BindView(R.id.sw_rcv_notifs)
  Switch receiveNotifications;
  @BindView(R.id.sw_auto_reconnect)
  Switch autoReconnect;
  @BindView(R.id.iv_flag_language)
  ImageView ivFlag;
  @BindView(R.id.ll_manage_stickers)
  LinearLayout llManageStickers;
  @BindView(R.id.ll_account)
  LinearLayout llAccount;
  @BindView(R.id.btn_deactivate)
  Button btnDeactivate;

  Merlin merlin;

  /**
   * Starts true, so toggles save online until Merlin reports a loss. It is set by onConnect and
   * onDisconnect.
   */
  boolean connected = true;
  /**
   * Read from Hawk "is_guest" in initView. Guests keep auto-reconnect in Hawk, get a dialog
   * instead of a notification change, and have deactivation disabled.
   */
  boolean isGuest;

  /**
   * Flips the stored language and marks lang_setting_changed, then hands the new code to
   * LocaleHelper.setLocale.
   */
  @OnClick void onClickFlag() {
    String lang = Hawk.get("lang_setting").toString();
    Hawk.delete("lang_setting");
    Hawk.put("lang_setting_changed", true);
    // matches needs the whole string to equal "en". So "en" becomes "ja", and any other value,
    // such as "ja" or "en-US", becomes "en".
    if (lang.matches("en")) {
      Logger.log("open lang if" + lang);
      Hawk.put("lang_setting", "ja");
      Logger.log("open lang if 2 " + Hawk.get("lang_setting").toString());
      LocaleHelper.setLocale("ja", getApplicationContext(), this);
    } else {
      Logger.log("open lang else " + lang);
      Hawk.put("lang_setting", "en");
      LocaleHelper.setLocale("en", getApplicationContext(), this);
    }
  }

  /**
   * Pushes the new configuration into the base context's resources, then rebuilds the screen.
   * initView inflates the layout again, rebinds views, and creates a new Merlin and presenter.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getBaseContext().getResources()
        .updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
    initView();
  }

  @OnClick public void back() {
    onBackPressed();
  }

  /**
   * Adds the privacy fragment over fragment_container with a back-stack entry, so Back pops the
   * fragment instead of closing this screen.
   */
  @OnClick public void changePrivacySettings() {
    Fragment fragment = new CustomPrivacySettingsView();
    Bundle b = new Bundle();
    b.putString("from", "AccountSettingsView");
    fragment.setArguments(b);
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, fragment, "user_priv_settings")
        .addToBackStack("user_priv_settings")
        .commit();
  }

  @OnClick void deactivate() {
    AlertDialog.Builder builder;
    // On API 21 and above the dialog uses the Material light theme without an action bar; older
    // versions use the default theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
    } else {
      builder = new AlertDialog.Builder(this);
    }
    builder.setTitle(R.string.deactivate_account)
        .setMessage(R.string.deactivate_account_message)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            // The bearer token goes to the presenter. On success, onAccountDeactivated clears
            // local data and closes the screen.
            presenter.deactivateAccount(bearerToken);
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        });
    // The message view is looked up after builder.show(), which shows the dialog, because
    // findViewById needs the dialog's content in place.
    AlertDialog ad = builder.show();
    TextView textView = (TextView) ad.findViewById(android.R.id.message);
    textView.setGravity(Gravity.CENTER);
  }

  @OnClick public void goToAccount() {
    // Request code 1000 links the profile screen's result to onActivityResult. llAccount is
    // disabled to block a second launch until onResume enables it again.
    startActivityForResult(new Intent(this, ProfileSettingsView.class), 1000);
    llAccount.setEnabled(false);
  }

  @OnClick public void goToManageSticker() {
    // The row is disabled to block repeat launches; onResume enables it again.
    startActivity(new Intent(this, ManageStickersView.class));
    llManageStickers.setEnabled(false);
  }

  @Override public void onUpdateSettingsFailed() {
    Toast.makeText(app, getString(R.string.update_user_settings_failed), Toast.LENGTH_SHORT).show();
  }

  @Override public void onDisconnect() {
    Logger.log("somedisconnect");
    connected = false;
  }

  /**
   * Drops the in-memory user and token and wipes all of Hawk, including lang_setting, is_guest and
   * profile. It then logs out of Facebook and returns RESULT_OK to the caller before finishing.
   */
  public void clearDataAndExit() {
    app.setUser(null);
    app.setToken(null);
    Hawk.deleteAll();
    Logger.log("Hawk Delete All");
    LoginManager.getInstance().logOut();
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the profile screen (request 1000) ends with RESULT_OK, this screen also finishes with
    // RESULT_OK, passing the result one level up.
    if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  public void initView() {
    // setContentView replaces any earlier layout, so ButterKnife.bind must follow it to point the
    // fields at the new views.
    setContentView(R.layout.layout_user_account_settings);
    ButterKnife.bind(this);

    // Instantiate merlin
    merlin = new Merlin.Builder().withDisconnectableCallbacks().withConnectableCallbacks().withBindableCallbacks().build(this);

    isGuest = Hawk.get("is_guest");
    pageTitle.setText(getString(R.string.settings));
    presenter = new accountsettings.AccountSettingsPresenter(this, this, apiService);
    if (isGuest) {
      autoReconnectValue = Hawk.get("guest_auto_reconnect");
    } else {
      // For a signed-in user with no stored profile, the settings stay unset and both
      // switches below are left unchecked.
      profile = Hawk.get("profile");
      if (profile != null) {
        settings = profile.getUser().getSetting();
        emotions = settings.getEmotions();
        privacy = settings.getPrivacy();
        emotion = settings.getEmotion();
        heartbeat = settings.getHeartbeat();
        stressLevel = settings.getStress_level();
        notificationType = settings.getNotification_type();
        autoReconnectValue = settings.getAutoReconnect();
      }

      // Any notification type other than "live", null included, shows the switch off.
      if ("live".equals(notificationType)) {
        receiveNotifications.setChecked(true);
      } else {
        receiveNotifications.setChecked(false);
      }
    }


    // The switch is checked only for "1"; a null autoReconnectValue leaves it unchecked.
    if ("1".equals(autoReconnectValue)) {
      autoReconnect.setChecked(true);
    } else {
      autoReconnect.setChecked(false);
    }

    // Only an exact "en" shows the US flag; every other stored value shows the Japanese flag.
    String lang = Hawk.get("lang_setting").toString();
    if (lang.matches("en")) {
      Logger.log("lang set " + lang);
      ivFlag.setImageResource(R.drawable.ic_flag_us);
    } else {
      Logger.log("lang set " + lang);
      ivFlag.setImageResource(R.drawable.ic_flag_japan);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    merlin.bind();
  }

  /**
   * Each resume registers the Merlin callbacks again and re-enables the two rows that were
   * disabled when their screens opened.
   */
  @Override protected void onResume() {
    super.onResume();
    merlin.bind();
    merlin.registerConnectable(this);
    merlin.registerDisconnectable(this);
    merlin.registerBindable(this);
    llManageStickers.setEnabled(true);
    llAccount.setEnabled(true);
    if (isGuest) {
      btnDeactivate.setEnabled(false);
    }

    // An "update" extra of true opens the profile screen straight away. The extra is then removed,
    // so later resumes of this same intent do not open it again.
    if (getIntent().getExtras() != null) {
      if ((Boolean) getIntent().getExtras().get("update")) {
        startActivityForResult(new Intent(this, ProfileSettingsView.class), 1000);
      }

      getIntent().removeExtra("update");
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Connectivity callbacks stop while paused, and connected keeps its last value until onResume
    // registers again.
    merlin.unbind();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override public void onUpdateSettingsSuccess(GenericModel response) {
    // Both working values are written into the stored profile, whichever single setting was sent,
    // so the next initView shows them.
    profile.getUser().getSetting().setNotification_type(notificationType);
    profile.getUser().getSetting().setAutoReconnect(autoReconnectValue);
    Hawk.put("profile", profile);
    Toast.makeText(app, getString(R.string.update_user_settings_success), Toast.LENGTH_SHORT).show();
  }

  /**
   * This is the online save path. A guest's Hawk value flips from the stored value: "1" becomes
   * "0", and anything else becomes "1". A signed-in user's autoReconnectValue, already set by the
   * caller, goes to the server.
   */
  private void saveAutoReconnectSetting(){
    if (isGuest) {
      if (Hawk.get("guest_auto_reconnect").equals("1")) {
        Hawk.put("guest_auto_reconnect", "0");
      } else {
        Hawk.put("guest_auto_reconnect", "1");
      }
    } else {
      presenter.updateSetting(bearerToken, "auto_reconnect", autoReconnectValue);
    }
  }

  /**
   * The click comes from the row, so the switch is flipped by hand and autoReconnectValue follows
   * it. A checked switch becomes unchecked with "0"; an unchecked one becomes checked with "1".
   */
  @OnClick void onSwitchAutoReconnect() {
    if (autoReconnect.isChecked()) {
      autoReconnect.setChecked(false);
      autoReconnectValue = "0";
    } else {
      autoReconnect.setChecked(true);
      autoReconnectValue = "1";
    }

    if (connected) {
      saveAutoReconnectSetting();
    } else {
      // Offline, a signed-in user's change goes into the stored profile with the
      // auto_reconnect_changed marker instead of to the server. The guest branch is the same Hawk
      // flip as online.
      if (isGuest) {
        if (Hawk.get("guest_auto_reconnect").equals("1")) {
          Hawk.put("guest_auto_reconnect", "0");
        } else {
          Hawk.put("guest_auto_reconnect", "1");
        }
      } else {
        Hawk.put("auto_reconnect_changed", "1");
        profile.getUser().getSetting().setAutoReconnect(autoReconnectValue);
        Hawk.put("profile", profile);
      }
    }
  }

  @Override public void onConnect() {
    Logger.log("someconnect");
    connected = true;
  }

  /**
   * Only a loss of connectivity is acted on here; reconnection is reported through onConnect.
   */
  @Override public void onBind(NetworkStatus connectivity) {
    // An available network leaves connected as it is; only unavailability sets it to false.
    if (!connectivity.isAvailable()) {
      onDisconnect();
    }
  }

  @Override public void onAccountDeactivated() {
    Toast.makeText(app, getString(R.string.account_has_been_deactivated), Toast.LENGTH_SHORT).show();
    clearDataAndExit();
  }

  /**
   * Guests get the guest dialog and nothing changes. For others the switch flips, notificationType
   * becomes "off" or "live", and it is sent straight away whatever connected says;
   * onUpdateSettingsSuccess later stores it.
   */
  @OnClick void onSwitchReceiveNotifications() {
    if (isGuest) {
      showGuestDialog(this);
    } else {
      if (receiveNotifications.isChecked()) {
        receiveNotifications.setChecked(false);
        notificationType = "off";
      } else {
        receiveNotifications.setChecked(true);
        notificationType = "live";
      }

      presenter.updateSetting(bearerToken, "notification_type", notificationType);
    }
  }
}
