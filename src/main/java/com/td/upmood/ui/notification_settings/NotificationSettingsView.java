/*
 * Shows a notification settings screen with one master switch and two dependent switches, for self
 * and watch notifications, each paired with a label reading Off, All or Custom. On every resume,
 * updateNotificationUi rebuilds the switches from the profile's notification type and the Hawk
 * keys self_notification, self_notification_emotions, watch_notification and
 * watch_notification_apps. Clicks on the child switches write those keys straight to Hawk. A
 * master-switch click sends notification_type through presenter.saveSetting, and the chosen value
 * waits in notificationType until onUpdateSuccess copies it into the profile. The edit links open
 * detail fragments through DashboardView only while the master switch is on.
 */
package com.td.upmood.ui.notification_settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.notification_settings.self_notification.SelfNotificationSettingsView;
import com.td.upmood.ui.notification_settings.watch_notification.WatchNotificationView;

import com.orhanobut.hawk.Hawk;
import app.dashboard.BaseFragment;
import va.AllStickersPresenter;
import va.LanguageAdapter;

public class NotificationSettingsView extends BaseFragment<LanguageAdapter> implements AllStickersPresenter {

    /**
     * Holds the value last sent through saveSetting. It stays null until the master switch is
     * clicked, and onUpdateSuccess writes whatever it holds into the profile.
     */
    private String notificationType;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.sw_rcv_notifications)
    Switch swRcvNotifications;
    @BindView(R.id.sw_self_notification)
    Switch swSelfNotification;
    @BindView(R.id.sw_watch_notification)
    Switch swWatchNotification;
    @BindView(R.id.tv_edit_self_notification)
    TextView tvEditSelfNotification;
    @BindView(R.id.tv_watch_notification_type)
    TextView tvWatchNotificationType;
    @BindView(R.id.tv_self_notification_type)
    TextView tvSelfNotificationType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_settings, container, false);
        // Binding has to happen before any annotated field is used; the title line below would
        // otherwise hit a null view.
        ButterKnife.bind(this, view);
        tvPageTitle.setText(R.string.notification);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the active flag that onResume sets. It is cleared only on destroy, not on pause.
        appController.setScreenActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the switches match whatever Hawk holds when the user comes back
        // from another screen.
        updateNotificationUi();

        ((DashboardView) activity).hideNavigation();

        appController.setScreenActive(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created only here, so the saveSetting call in onViewClicked depends on
        // onViewCreated having run first.
        presenter = new LanguageAdapter(activity, this, repository);

    }

    // Syncs the switches and type labels with the saved user setting and preferences.
    private void updateNotificationUi() {

        // Only the exact value "live" counts as enabled. Any other stored type takes the else
        // branch, which shows the options as off.
        if (profile.getUser().getSetting().getNotification_type().equals("live")) {

            swRcvNotifications.setChecked(true);

            boolean selfNotification=false;
            // Hawk returns null for a missing key, so this check keeps the default false instead
            // of unboxing null into a boolean.
            if(Hawk.get("self_notification")!=null)
            selfNotification = Hawk.get("self_notification");
            if (selfNotification) {
                swSelfNotification.setChecked(true);

                // With the switch on but no emotions stored, the default "sad" is not "all", so
                // the label reads Custom.
                String emotions = "sad";
                if(Hawk.get("self_notification_emotions")!=null)
                 emotions = Hawk.get("self_notification_emotions");

                if (emotions.equals("all")) {
                    tvSelfNotificationType.setText(R.string.all);
                } else {
                    tvSelfNotificationType.setText("Custom");
                }
            } else {
                swSelfNotification.setChecked(false);
                tvSelfNotificationType.setText(R.string.off);
            }


            boolean watchNotification = false;
            if(Hawk.get("watch_notification")!=null)
            watchNotification = Hawk.get("watch_notification");
            if (watchNotification) {
                swWatchNotification.setChecked(true);

                // There is no default here, unlike the emotions key. A missing apps value (null)
                // also ends on Custom.
                String apps = Hawk.get("watch_notification_apps");
                if (apps != null&& apps.equals("all")) {
                    tvWatchNotificationType.setText(R.string.all);
                } else {
                    tvWatchNotificationType.setText("Custom");
                }
            } else {
                swWatchNotification.setChecked(false);
                tvWatchNotificationType.setText(R.string.off);
            }
        } else {
            swRcvNotifications.setChecked(false);
            swSelfNotification.setChecked(false);
            tvWatchNotificationType.setText(R.string.off);
            tvSelfNotificationType.setText(R.string.off);
        }
    }

    @Override
    public void showUpdateError() {
        // Only a toast is shown. notificationType is never applied, so the profile keeps its
        // earlier type while the switch stays where the user left it.
        Toast.makeText(activity, "Notification type failed to update, please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateSuccess(GenericModel genericModel) {
        profile.getUser().getSetting().setNotification_type(notificationType);
        // The in-memory profile changed above is what updateNotificationUi reads on the next
        // resume. The same object is also stored under "profile".
        Hawk.put("profile", profile);
    }

    @OnClick({R.id.ll_back, R.id.sw_rcv_notifications, R.id.sw_self_notification, R.id.sw_watch_notification,
            R.id.tv_edit_self_notification, R.id.ll_manage_notification_access, R.id.tv_edit_watch_notification})
    public void onViewClicked(View view) {
        BaseFragment fragment;
        // A Switch has already toggled itself by the time its click arrives here, so isChecked()
        // in each case gives the new state the user just chose.
        switch (view.getId()) {
            case R.id.ll_back:
                activity.onBackPressed();
                break;
            case R.id.sw_rcv_notifications:
                if (swRcvNotifications.isChecked()) {
                    notificationType = "live";
                    swRcvNotifications.setChecked(true);
                } else {
                    // Turning the master off also forces both child options off, both on screen
                    // and in Hawk. If the master is turned back on, the children stay off until
                    // enabled one by one.
                    notificationType = "off";

                    swRcvNotifications.setChecked(false);
                    swSelfNotification.setChecked(false);
                    swWatchNotification.setChecked(false);

                    tvSelfNotificationType.setText(R.string.off);
                    tvWatchNotificationType.setText(R.string.off);

                    Hawk.put("self_notification", false);
                    Hawk.put("watch_notification", false);
                    Hawk.put("self_notification_emotions",  "sad");
                    Hawk.put("self_notification_emotions","all");

                }
                // Sent for both on and off. The profile changes only when onUpdateSuccess runs.
                presenter.saveSetting(userId, "notification_type", notificationType);

                break;

            case R.id.sw_self_notification:
                // Child switches are gated by the master switch. If it is off, the toggle the user
                // just made is undone and a toast explains why.
                if (swRcvNotifications.isChecked()) {

                    if (swSelfNotification.isChecked()) {
                        swSelfNotification.setChecked(true);

                        Hawk.put("self_notification", true);

                        String emotions = null;

                        emotions= Hawk.get("self_notification_emotions");

                        // On the first enable with nothing stored, "sad" is saved as the emotions
                        // value. It is not "all", so the label reads Custom, the same as
                        // updateNotificationUi shows later.
                        if (emotions==null) {
                            Hawk.put("self_notification_emotions",  "sad");
                            tvSelfNotificationType.setText("Custom");
                        } else if (emotions.equals("all")) {
                            tvSelfNotificationType.setText("All");
                        } else {
                            tvSelfNotificationType.setText("Custom");
                        }
                    } else {
                        swSelfNotification.setChecked(false);
                        tvSelfNotificationType.setText(R.string.off);

                        Hawk.put("self_notification", false);

                    }
                } else {
                    swSelfNotification.setChecked(false);
                    Toast.makeText(appController, "Receive Notifications setting should be checked, to enable this option", Toast.LENGTH_SHORT).show();
                    tvSelfNotificationType.setText(R.string.off);
                }
                break;

            case R.id.sw_watch_notification:
                if (swRcvNotifications.isChecked()) {
                    if (swWatchNotification.isChecked()) {
                        swWatchNotification.setChecked(true);

                        Hawk.put("watch_notification", true);

                        String watchNotificationApps = Hawk.get("watch_notification_apps");
                        // On the first enable with nothing stored, "all" is saved and the code
                        // falls through to the All label. A stored "all" also falls through, while
                        // any other string shows Custom and returns early.
                        if (watchNotificationApps == null) {
                            Hawk.put("watch_notification_apps", "all");
                        } else if (!watchNotificationApps.equals("all")) {
                            tvWatchNotificationType.setText("Custom");
                            return;
                        }
                        tvWatchNotificationType.setText(R.string.all);
                    } else {
                        swWatchNotification.setChecked(false);
                        tvWatchNotificationType.setText(R.string.off);

                        Hawk.put("watch_notification", false);

                    }
                }else {
                    swWatchNotification.setChecked(false);
                    Toast.makeText(appController, "Receive Notifications setting should be checked, to enable this option", Toast.LENGTH_SHORT).show();
                    tvWatchNotificationType.setText(R.string.off);
                }
                break;

            case R.id.ll_manage_notification_access:

                // Opens the system screen where the user grants notification listener access. The
                // string equals Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));


                break;
            case R.id.tv_edit_watch_notification:
                // Returning after showFragment skips the toast below. With the master off, the
                // detail screen is never opened.
                if (swRcvNotifications.isChecked()) {
                    fragment = new WatchNotificationView();
                    ((DashboardView) activity).showFragment(fragment);
                    return;
                }
                Toast.makeText(appController, "Receive Notifications setting should be checked, to edit this option", Toast.LENGTH_SHORT).show();

                break;


            case R.id.tv_edit_self_notification:
                // Same gate as the watch editor: the self editor opens only while the master
                // switch is checked.
                if (swRcvNotifications.isChecked()) {
                    fragment = new SelfNotificationSettingsView();
                    ((DashboardView) activity).showFragment(fragment);
                    return;
                }
                Toast.makeText(appController, "Receive Notifications setting should be checked, to edit this option", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
