/*
 * Connects EditGroupView's view fields and click handlers to views found under a given root view,
 * and undoes that connection. The constructor looks up each id, casts the view to the expected
 * type and assigns it into the target. It also attaches a debounced click listener that calls the
 * matching handler. Each clickable view is kept in a field so that unbind can detach its listener.
 * unbind clears the target's view fields and those listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.td.upmood.ui.group.edit_group;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditGroupView_ViewBinding implements Unbinder {
  private EditGroupView target;

  /**
   * Each of the six clickable views is kept only so unbind can remove its listener.
   */
  private View saveView;

  private View notificationSwitchView;

  private View addMembersView;

  private View editPrivacyView;

  private View backView;

  private View notificationSettingsView;

  public EditGroupView_ViewBinding(EditGroupView target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has the wrong type. The description
    // string names the field in that error.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'saveChanges'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops clicks arriving before its reset runs on the main thread, so a
    // double tap calls saveChanges once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChanges();
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_rcv_notifs, "field 'swRcvNotifs' and method 'notificationSetting'");
    target.swRcvNotifs = Utils.castView(view, R.id.sw_rcv_notifs, "field 'swRcvNotifs'", Switch.class);
    notificationSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationSetting();
      }
    });
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_members, "field 'tvAddMembers' and method 'editMembers'");
    target.tvAddMembers = Utils.castView(view, R.id.tv_add_members, "field 'tvAddMembers'", TextView.class);
    addMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMembers();
      }
    });
    // These three views only trigger handlers and are not stored in target fields.
    view = Utils.findRequiredView(source, R.id.tv_edit_privacy, "method 'changePrivacySettings'");
    editPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePrivacySettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification_settings, "method 'onChangeNotifSettings'");
    notificationSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNotifSettings();
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupView target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.tvSave = null;
    target.tvPageTitle = null;
    target.tvPrivacy = null;
    target.tvNotification = null;
    target.swRcvNotifs = null;
    target.tvMemberCount = null;
    target.rvMembers = null;
    target.tvAddMembers = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    saveView.setOnClickListener(null);
    saveView = null;
    notificationSwitchView.setOnClickListener(null);
    notificationSwitchView = null;
    addMembersView.setOnClickListener(null);
    addMembersView = null;
    editPrivacyView.setOnClickListener(null);
    editPrivacyView = null;
    backView.setOnClickListener(null);
    backView = null;
    notificationSettingsView.setOnClickListener(null);
    notificationSettingsView = null;
  }
}
