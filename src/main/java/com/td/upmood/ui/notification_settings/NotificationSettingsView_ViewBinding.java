/*
 * Connects the notification settings fragment to its inflated layout. The constructor looks up
 * each required view by id, stores those the fragment declares as fields, and attaches a click
 * listener to seven views that all forward to onViewClicked. Each view that gets a listener is
 * also kept in a private field so that unbind can detach it later. The constructor needs the
 * inflated root as source. unbind can run only once, because a second call throws.
 */
package com.td.upmood.ui.notification_settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationSettingsView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is how a repeated unbind is detected.
     */
    private NotificationSettingsView target;

    /**
     * These views are kept only so unbind can remove their listeners. The back, manage-access and
     * edit-watch views have no matching field in the fragment.
     */
    private View rcvNotificationsView;
    private View selfNotificationView;
    private View watchNotificationView;
    private View editSelfNotificationView;
    private View backView;
    private View manageNotificationAccessView;
    private View editWatchNotificationView;

    public NotificationSettingsView_ViewBinding(final NotificationSettingsView target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the layout, and the quoted
        // description names the field or method that needed it.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sw_rcv_notifications, "field 'swRcvNotifications' and method 'onViewClicked'");
        target.swRcvNotifications = Utils.castView(view, R.id.sw_rcv_notifications, "field 'swRcvNotifications'", Switch.class);
        rcvNotificationsView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession after one
        // has been handled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sw_self_notification, "field 'swSelfNotification' and method 'onViewClicked'");
        target.swSelfNotification = Utils.castView(view, R.id.sw_self_notification, "field 'swSelfNotification'", Switch.class);
        selfNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sw_watch_notification, "field 'swWatchNotification' and method 'onViewClicked'");
        target.swWatchNotification = Utils.castView(view, R.id.sw_watch_notification, "field 'swWatchNotification'", Switch.class);
        watchNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_edit_self_notification, "field 'tvEditSelfNotification' and method 'onViewClicked'");
        target.tvEditSelfNotification = Utils.castView(view, R.id.tv_edit_self_notification, "field 'tvEditSelfNotification'", TextView.class);
        editSelfNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // These two labels only receive text and get no listener, so no view is saved for them.
        target.tvWatchNotificationType = Utils.findRequiredViewAsType(source, R.id.tv_watch_notification_type, "field 'tvWatchNotificationType'", TextView.class);
        target.tvSelfNotificationType = Utils.findRequiredViewAsType(source, R.id.tv_self_notification_type, "field 'tvSelfNotificationType'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_manage_notification_access, "method 'onViewClicked'");
        manageNotificationAccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_edit_watch_notification, "method 'onViewClicked'");
        editWatchNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        NotificationSettingsView target = this.target;
        // Guards against unbinding twice, since the views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fragment's fields drops its references to the old view hierarchy. The
        // fragment must not touch these views after unbind.
        target.tvPageTitle = null;
        target.swRcvNotifications = null;
        target.swSelfNotification = null;
        target.swWatchNotification = null;
        target.tvEditSelfNotification = null;
        target.tvWatchNotificationType = null;
        target.tvSelfNotificationType = null;

        // Removing the listeners stops these views from calling back into a fragment whose
        // bindings are gone.
        rcvNotificationsView.setOnClickListener(null);
        rcvNotificationsView = null;
        selfNotificationView.setOnClickListener(null);
        selfNotificationView = null;
        watchNotificationView.setOnClickListener(null);
        watchNotificationView = null;
        editSelfNotificationView.setOnClickListener(null);
        editSelfNotificationView = null;
        backView.setOnClickListener(null);
        backView = null;
        manageNotificationAccessView.setOnClickListener(null);
        manageNotificationAccessView = null;
        editWatchNotificationView.setOnClickListener(null);
        editWatchNotificationView = null;
    }
}
