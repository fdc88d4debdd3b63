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
    private CreateGroupView b;
    private View c;
    private View d;
    private View e;
    private View f;
    private View g;
    private View h;

    /**
     * Binds each view and its click handler. The switch click runs notificationSetting, and
     * tv_save runs createGroup.
     */
    public CreateGroupView_ViewBinding(final CreateGroupView target, View source) {
        this.b = target;
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        // tv_save is both a field and a click target, so it is found once as a View and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'createGroup'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        this.c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createGroup();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sw_rcv_notifs, "field 'swRcvNotifs' and method 'notificationSetting'");
        target.swRcvNotifs = Utils.castView(view, R.id.sw_rcv_notifs, "field 'swRcvNotifs'", Switch.class);
        this.d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notificationSetting();
            }
        });
        target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
        // These four views are click targets only and set no field, so each is kept just so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_add_members, "method 'addMembers'");
        this.e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMembers();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        this.f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notification_settings, "method 'changeNotificationSettings'");
        this.g = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeNotificationSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_privacy, "method 'changePrivacySettings'");
        this.h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePrivacySettings();
            }
        });
    }

    @Override
    public void unbind() {
        CreateGroupView target = this.b;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.b = null;
            target.etGroupName = null;
            target.tvSave = null;
            target.tvPageTitle = null;
            target.tvPrivacy = null;
            target.swRcvNotifs = null;
            target.rvMembers = null;
            target.tvMemberCount = null;
            target.tvNotification = null;
            // The six click listeners are removed so the views stop holding the activity.
            this.c.setOnClickListener(null);
            this.c = null;
            this.d.setOnClickListener(null);
            this.d = null;
            this.e.setOnClickListener(null);
            this.e = null;
            this.f.setOnClickListener(null);
            this.f = null;
            this.g.setOnClickListener(null);
            this.g = null;
            this.h.setOnClickListener(null);
            this.h = null;
        }
    }
}
