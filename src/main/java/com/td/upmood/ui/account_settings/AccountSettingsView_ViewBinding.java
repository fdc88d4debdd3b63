/*
 * Connects the AccountSettingsView fields to views found by id under a given root, and routes
 * clicks on eight views to the activity's handler methods. initView calls ButterKnife.bind after
 * each setContentView, so a new binding like this is made for every inflated layout. Clickable
 * views are kept in this object's fields so that unbind() can detach their listeners, and unbind()
 * may run only once per instance.
 */
package com.td.upmood.ui.account_settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSettingsView_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); once nulled, the binding is spent.
   */
  private AccountSettingsView target;

  /**
   * Each of the view fields holds a view given a listener below, so unbind() can clear that
   * listener.
   */
  private View viewFlag;

  private View viewManageStickers;

  private View viewAccount;

  private View viewDeactivate;

  private View viewReceiveNotifications;

  private View viewAutoReconnect;

  private View viewBack;

  private View viewManagePrivacy;

  /**
   * Any id missing from source, or a view of the wrong class, makes the Utils lookups throw with
   * the field or method name. So the layout and the activity's fields must stay in step.
   */
  public AccountSettingsView_ViewBinding(final AccountSettingsView target, View source) {
    this.target = target;

    // The two switches get no listener here. Their state changes through clicks on the rows
    // ll_rcv_notifs and ll_auto_reconnect, which is why the activity sets the checked state
    // itself.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'pageTitle'", TextView.class);
    target.receiveNotifications = Utils.findRequiredViewAsType(source, R.id.sw_rcv_notifs, "field 'receiveNotifications'", Switch.class);
    target.autoReconnect = Utils.findRequiredViewAsType(source, R.id.sw_auto_reconnect, "field 'autoReconnect'", Switch.class);
    View view;
    // ivFlag is both a field and the click target for onClickFlag, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_flag_language, "field 'ivFlag' and method 'onClickFlag'");
    target.ivFlag = Utils.castView(view, R.id.iv_flag_language, "field 'ivFlag'", ImageView.class);
    this.viewFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFlag();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage_stickers, "field 'llManageStickers' and method 'goToManageSticker'");
    target.llManageStickers = Utils.castView(view, R.id.ll_manage_stickers, "field 'llManageStickers'", LinearLayout.class);
    this.viewManageStickers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToManageSticker();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'goToAccount'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    this.viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAccount();
      }
    });
    // The listener stays attached while the activity keeps the button disabled for guests; a
    // disabled view does not deliver clicks from touch.
    view = Utils.findRequiredView(source, R.id.btn_deactivate, "field 'btnDeactivate' and method 'deactivate'");
    target.btnDeactivate = Utils.castView(view, R.id.btn_deactivate, "field 'btnDeactivate'", Button.class);
    this.viewDeactivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deactivate();
      }
    });
    // These four rows are bound for clicks only. The activity has no field for them, so only their
    // listeners are stored and cleared.
    view = Utils.findRequiredView(source, R.id.ll_rcv_notifs, "method 'onSwitchReceiveNotifications'");
    this.viewReceiveNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchReceiveNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_reconnect, "method 'onSwitchAutoReconnect'");
    this.viewAutoReconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchAutoReconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage_privacy, "method 'changePrivacySettings'");
    this.viewManagePrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePrivacySettings();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsView target = this.target;
    // A second unbind() call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seven view fields; the activity must not use them after this.
    target.pageTitle = null;
    target.receiveNotifications = null;
    target.autoReconnect = null;
    target.ivFlag = null;
    target.llManageStickers = null;
    target.llAccount = null;
    target.btnDeactivate = null;

    // Listeners are removed so the retained views stop calling into the released activity; every
    // one of the view fields must be set or this throws.
    this.viewFlag.setOnClickListener(null);
    this.viewFlag = null;
    this.viewManageStickers.setOnClickListener(null);
    this.viewManageStickers = null;
    this.viewAccount.setOnClickListener(null);
    this.viewAccount = null;
    this.viewDeactivate.setOnClickListener(null);
    this.viewDeactivate = null;
    this.viewReceiveNotifications.setOnClickListener(null);
    this.viewReceiveNotifications = null;
    this.viewAutoReconnect.setOnClickListener(null);
    this.viewAutoReconnect = null;
    this.viewBack.setOnClickListener(null);
    this.viewBack = null;
    this.viewManagePrivacy.setOnClickListener(null);
    this.viewManagePrivacy = null;
  }
}
