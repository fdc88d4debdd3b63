/*
 * Connects DisplayGroupView to its layout. The constructor finds each required view in source,
 * casts it to the field's type and assigns it to the activity, and it puts debounced click
 * listeners on five views that call the activity's handlers. Those clickable views are kept in
 * private fields so unbind can remove their listeners. unbind may run only once: it clears every
 * bound field and listener, and a second call throws.
 */
package com.td.upmood.ui.group.display_group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DisplayGroupView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a repeated call.
   */
  private DisplayGroupView target;

  private View popUpMenuView;

  private View notificationSettingsView;

  private View swRcvNotifsView;

  private View editPrivacyView;

  private View backView;

  /**
   * findRequired calls fail with the quoted description if an id is missing from the layout or has
   * the wrong type, so layout ids and field types must stay in step.
   */
  public DisplayGroupView_ViewBinding(final DisplayGroupView target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the popUpMenu field and its click handler, and the view is kept in
    // popUpMenuView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_popup_menu, "field 'popUpMenu' and method 'showGroupOptions'");
    target.popUpMenu = Utils.castView(view, R.id.iv_popup_menu, "field 'popUpMenu'", ImageView.class);
    popUpMenuView = view;
    // Debouncing drops a second tap that arrives before the first one is handled, so the menu does
    // not open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGroupOptions();
      }
    });
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    // The switch both fills swRcvNotifs and triggers notificationSetting, which reads its toggled
    // state.
    view = Utils.findRequiredView(source, R.id.sw_rcv_notifs, "field 'swRcvNotifs' and method 'notificationSetting'");
    target.swRcvNotifs = Utils.castView(view, R.id.sw_rcv_notifs, "field 'swRcvNotifs'", Switch.class);
    swRcvNotifsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificationSetting();
      }
    });
    target.llGroupMembers = Utils.findRequiredViewAsType(source, R.id.ll_group_members, "field 'llGroupMembers'", LinearLayout.class);
    target.llGroupSettings = Utils.findRequiredViewAsType(source, R.id.ll_group_settings, "field 'llGroupSettings'", LinearLayout.class);
    target.rlDeletedGroup = Utils.findRequiredViewAsType(source, R.id.rl_deleted_group, "field 'rlDeletedGroup'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    // This row and the two views below have click handlers but no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_notification_settings, "method 'onChangeNotifSettings'");
    notificationSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeNotifSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_privacy, "method 'changePrivacySettings'");
    editPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePrivacySettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DisplayGroupView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.popUpMenu = null;
    target.rvMembers = null;
    target.tvMemberCount = null;
    target.tvPrivacy = null;
    target.tvNotification = null;
    target.swRcvNotifs = null;
    target.llGroupMembers = null;
    target.llGroupSettings = null;
    target.rlDeletedGroup = null;
    target.ivBack = null;
    target.llMain = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    popUpMenuView.setOnClickListener(null);
    popUpMenuView = null;
    swRcvNotifsView.setOnClickListener(null);
    swRcvNotifsView = null;
    notificationSettingsView.setOnClickListener(null);
    notificationSettingsView = null;
    editPrivacyView.setOnClickListener(null);
    editPrivacyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
