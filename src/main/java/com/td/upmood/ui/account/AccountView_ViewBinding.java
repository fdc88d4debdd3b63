/*
 * Connects the AccountView fields to views found by id under a given root view, and routes clicks
 * on ten of those views to AccountView's handler methods. The constructor does all lookups and
 * listener wiring in one pass. Each clickable view is also kept in this object's own fields, so
 * that unbind() can detach its listener later. unbind() must be called at most once: it nulls the
 * target fields and the listeners, and a second call throws.
 */
package com.td.upmood.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance serves one bound layout, from the constructor until unbind().
 */
public class AccountView_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(). Its null value is what marks the binding as
   * spent.
   */
  private AccountView target;

  /**
   * Each of the view fields holds a view given a click listener below, so unbind()
   * can detach that listener again.
   */
  private View viewLogout;

  private View viewDevice;

  private View viewSettings;

  private View viewStickers;

  private View viewManagePrivacy;

  private View viewChangeLanguage;

  private View viewAboutUpmood;

  private View viewWatchSettings;

  private View viewNotificationSettings;

  private View viewHelp;

  /**
   * source is the root that every id is searched under. The Utils lookups throw on a missing id or
   * a view of the wrong class, and the error names the field or method from the description
   * string. So the layout and the AccountView fields must stay in step.
   */
  public AccountView_ViewBinding(final AccountView target, View source) {
    this.target = target;

    // A view that has a field but no handler is found and cast in one call, and no view field is
    // kept for it here.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.civ_profile_image, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'userName'", TextView.class);
    // view is reused for each clickable view: it is found once, cast into the target field, kept
    // for unbind(), and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.b_log_out, "field 'btnLogout' and method 'logout'");
    target.btnLogout = Utils.castView(view, R.id.b_log_out, "field 'btnLogout'", Button.class);
    this.viewLogout = view;
    // DebouncingOnClickListener forwards the click to doClick. It drops further clicks that arrive
    // before it re-enables on the main thread, so a quick double tap calls logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    // cvDevice gets no listener; clicks on the device entry are wired through ll_device below.
    target.cvDevice = Utils.findRequiredViewAsType(source, R.id.cv_device, "field 'cvDevice'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_device, "field 'llDevice' and method 'goToDevice'");
    target.llDevice = Utils.castView(view, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    this.viewDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'settingsLayout' and method 'goToAccountSettings'");
    target.settingsLayout = Utils.castView(view, R.id.ll_settings, "field 'settingsLayout'", LinearLayout.class);
    this.viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAccountSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stickers, "field 'stickerShopLayout' and method 'goToStickerShop'");
    target.stickerShopLayout = Utils.castView(view, R.id.ll_stickers, "field 'stickerShopLayout'", LinearLayout.class);
    this.viewStickers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToStickerShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage_privacy, "field 'llManagePrivacy' and method 'goToManagePrivacy'");
    target.llManagePrivacy = Utils.castView(view, R.id.ll_manage_privacy, "field 'llManagePrivacy'", LinearLayout.class);
    this.viewManagePrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToManagePrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_language, "field 'llChangeLanguage' and method 'changeLanguage'");
    target.llChangeLanguage = Utils.castView(view, R.id.ll_change_language, "field 'llChangeLanguage'", LinearLayout.class);
    this.viewChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_upmood, "field 'aboutLayout' and method 'goToAboutUs'");
    target.aboutLayout = Utils.castView(view, R.id.ll_about_upmood, "field 'aboutLayout'", LinearLayout.class);
    this.viewAboutUpmood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAboutUs();
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    // The id is ll_watch_settings but the field is typed RelativeLayout. castView checks the real
    // view class, so the layout must use a RelativeLayout under this id or binding throws.
    view = Utils.findRequiredView(source, R.id.ll_watch_settings, "field 'rlWatchSetting' and method 'goToWatchSettings'");
    target.rlWatchSetting = Utils.castView(view, R.id.ll_watch_settings, "field 'rlWatchSetting'", RelativeLayout.class);
    this.viewWatchSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToWatchSettings();
      }
    });
    // ll_notification_settings and ll_help are bound for clicks only. AccountView has no field for
    // them, so unbind() clears just their listeners.
    view = Utils.findRequiredView(source, R.id.ll_notification_settings, "method 'onSwitchReceiveNotifications'");
    this.viewNotificationSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchReceiveNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'goToHelp'");
    this.viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToHelp();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the target's fields be cleared after this.target has already been nulled.
    AccountView target = this.target;
    // A second unbind() call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call fails fast.
    this.target = null;

    // Nulling these drops AccountView's references to views of a layout that may be torn down.
    target.userImage = null;
    target.userName = null;
    target.btnLogout = null;
    target.cvDevice = null;
    target.llDevice = null;
    target.settingsLayout = null;
    target.stickerShopLayout = null;
    target.llManagePrivacy = null;
    target.llChangeLanguage = null;
    target.aboutLayout = null;
    target.tvLanguage = null;
    target.rlWatchSetting = null;

    // Listeners are removed so the retained views stop calling into the released AccountView;
    // every one of the view fields must be set or this throws.
    this.viewLogout.setOnClickListener(null);
    this.viewLogout = null;
    this.viewDevice.setOnClickListener(null);
    this.viewDevice = null;
    this.viewSettings.setOnClickListener(null);
    this.viewSettings = null;
    this.viewStickers.setOnClickListener(null);
    this.viewStickers = null;
    this.viewManagePrivacy.setOnClickListener(null);
    this.viewManagePrivacy = null;
    this.viewChangeLanguage.setOnClickListener(null);
    this.viewChangeLanguage = null;
    this.viewAboutUpmood.setOnClickListener(null);
    this.viewAboutUpmood = null;
    this.viewWatchSettings.setOnClickListener(null);
    this.viewWatchSettings = null;
    this.viewNotificationSettings.setOnClickListener(null);
    this.viewNotificationSettings = null;
    this.viewHelp.setOnClickListener(null);
    this.viewHelp = null;
  }
}
