/*
 * Binds CreateGroupView's eight view fields from the activity layout and wires six click targets
 * to its methods: tv_save to createGroup, sw_rcv_notifs to notificationSetting, tv_add_members to
 * addMembers, ll_back to back, ll_notification_settings to changeNotificationSettings and
 * tv_edit_privacy to changePrivacySettings. Each clickable view is kept in its own field so
 * unbind() can detach exactly those listeners.
 */
package com.td.upmood.ui.group.create_group;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateGroupView_ViewBinding implements Unbinder {
    private CreateGroupView target;
    private View viewSave;
    private View viewReceiveNotifications;
    private View viewAddMembers;
    private View viewBack;
    private View viewNotificationSettings;
    private View viewEditPrivacy;

    public CreateGroupView_ViewBinding(final CreateGroupView target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type makes these lookups throw during
        // ButterKnife.bind in onCreate.
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'createGroup'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        this.viewSave = view;
        // Uses a debounced listener, so taps that land together call createGroup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createGroup();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        // The switch's click listener, not a checked-change listener, drives notificationSetting,
        // so only user taps update notifMode and setChecked calls from code do not.
        view = Utils.findRequiredView(source, R.id.sw_rcv_notifs, "field 'swRcvNotifs' and method 'notificationSetting'");
        target.swRcvNotifs = Utils.castView(view, R.id.sw_rcv_notifs, "field 'swRcvNotifs'", Switch.class);
        this.viewReceiveNotifications = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notificationSetting();
            }
        });
        target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
        // These four views are bound for clicks only and have no field on the target, so unbind
        // clears them solely through this class's own references.
        view = Utils.findRequiredView(source, R.id.tv_add_members, "method 'addMembers'");
        this.viewAddMembers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMembers();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notification_settings, "method 'changeNotificationSettings'");
        this.viewNotificationSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeNotificationSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_privacy, "method 'changePrivacySettings'");
        this.viewEditPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePrivacySettings();
            }
        });
    }

    /**
     * Clears the eight fields and six listeners once; a second call throws because target is
     * already null.
     */
    @Override
    public void unbind() {
        CreateGroupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.etGroupName = null;
            target.tvSave = null;
            target.tvPageTitle = null;
            target.tvPrivacy = null;
            target.swRcvNotifs = null;
            target.rvMembers = null;
            target.tvMemberCount = null;
            target.tvNotification = null;
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
            this.viewReceiveNotifications.setOnClickListener(null);
            this.viewReceiveNotifications = null;
            this.viewAddMembers.setOnClickListener(null);
            this.viewAddMembers = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewNotificationSettings.setOnClickListener(null);
            this.viewNotificationSettings = null;
            this.viewEditPrivacy.setOnClickListener(null);
            this.viewEditPrivacy = null;
        }
    }
}
