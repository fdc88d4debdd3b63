/*
 * Shows sixteen app checkboxes plus an "all" box, and keeps their state in the Hawk key
 * "watch_notification_apps" as either the word "all" or a comma-separated list of app identifiers.
 * onViewCreated reads that key once and ticks boxes through checkAppBox or selectAll. Each row
 * click goes through onViewClicked to toggleNotification, which flips one box and calls
 * saveSelection. saveSelection rebuilds the string from the checked boxes in notificationList
 * order and decides whether to store that string or "all". The views must be bound in onCreateView
 * before any of these methods run.
 */
package com.td.upmood.ui.notification_settings.watch_notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

import java.util.List;

import com.orhanobut.hawk.Hawk;

public class WatchNotificationView extends BaseFragment {

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_discord)
    CheckBox cbDiscord;
    @BindView(R.id.cb_facebook_messenger)
    CheckBox cbFacebookMessenger;
    @BindView(R.id.cb_facebook)
    CheckBox cbFacebook;
    @BindView(R.id.cb_gmail)
    CheckBox cbGmail;
    @BindView(R.id.cb_incoming_call)
    CheckBox cbIncomingCall;
    @BindView(R.id.cb_instagram)
    CheckBox cbInstagram;
    @BindView(R.id.cb_vk)
    CheckBox cbLine;
    @BindView(R.id.cb_skype)
    CheckBox cbSkype;
    @BindView(R.id.cb_slack)
    CheckBox cbSlack;
    @BindView(R.id.cb_sms_messaging)
    CheckBox cbSmsMessaging;
    @BindView(R.id.cb_telegram)
    CheckBox cbTelegram;
    @BindView(R.id.cb_twitter)
    CheckBox cbTwitter;
    @BindView(R.id.cb_upmood)
    CheckBox cbUpmood;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.cb_whatsapp)
    CheckBox cbWhatsapp;
    @BindView(R.id.cb_workchat)
    CheckBox cbWorkchat;
    /**
     * Holds the same sixteen boxes as the single fields, in this order. saveSelection walks them
     * in this order, so the order fixes both the order of the stored list and which box counts as
     * last when commas are placed.
     */
    @BindViews({R.id.cb_incoming_call, R.id.cb_sms_messaging, R.id.cb_wechat, R.id.cb_whatsapp, R.id.cb_vk,
            R.id.cb_twitter, R.id.cb_telegram, R.id.cb_skype, R.id.cb_instagram, R.id.cb_facebook,
            R.id.cb_upmood, R.id.cb_gmail, R.id.cb_discord, R.id.cb_slack, R.id.cb_workchat,
            R.id.cb_facebook_messenger})
    List<CheckBox> notificationList;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    /**
     * Box most recently flipped by toggleNotification.
     */
    CheckBox lastToggled;

    /**
     * Last loaded or saved preference string. Local arrays of the same name in onViewCreated and
     * saveSelection shadow it, so those methods reach the field through this.
     */
    private String selectedApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watch_notification_settings, container, false);
        // Binding has to come before the title is set and before onViewCreated reads the
        // checkboxes; without it every view field is still null.
        ButterKnife.bind(this, view);
        tvPageTitle.setText("Watch Notifications");
        return view;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key defaults to "all", so on first use every box shows as ticked. Hawk.get is
        // called twice, once to test for null and once to read the value.
        selectedApps = Hawk.get("watch_notification_apps") != null ?
                (String) Hawk.get("watch_notification_apps") : "all";

        // Splits on commas with any whitespace around them, and String.split drops trailing empty
        // pieces: "sms_messaging,incoming_call," becomes two entries.
        String[] selectedApps = this.selectedApps.split("\\s*,\\s*");

        // Sixteen or more entries, or a first entry of "all", means every app, which selectAll
        // shows. For example "incoming_call,sms_messaging" has length 2 and takes the per-app
        // path.
        if (selectedApps.length < 16 && !selectedApps[0].equals("all")) {
            // Only ticks boxes; boxes that are not listed keep whatever state they already had.
            for (String selectedApp : selectedApps) {
                checkAppBox(selectedApp);
            }
        } else {
            selectAll();
        }

    }

    private void checkAppBox(String app) {
        // Matches the stored identifiers. A value with no matching case is ignored, because there
        // is no default branch.
        switch (app) {

            case "com.tencent.mm":
                cbWechat.setChecked(true);
                break;
            case "jp.naver.line.android":
                cbLine.setChecked(true);
                break;
            case "com.instagram.android":
                cbInstagram.setChecked(true);
                break;
            case "org.telegram.messenger":
                cbTelegram.setChecked(true);
                break;
            case "com.whatsapp":
                cbWhatsapp.setChecked(true);
                break;
            case "com.Slack":
                cbSlack.setChecked(true);
                break;
            case "com.td.upmood":
                cbUpmood.setChecked(true);
                break;
            case "com.google.android.gm":
                cbGmail.setChecked(true);
                break;
            case "com.facebook.katana":
                cbFacebook.setChecked(true);
                break;
            case "com.facebook.workchat":
                cbWorkchat.setChecked(true);
                break;
            case "com.twitter.android":
                cbTwitter.setChecked(true);
                break;
            case "com.skype.raider":
                cbSkype.setChecked(true);
                break;
            case "com.facebook.orca":
                cbFacebookMessenger.setChecked(true);
                break;
            case "com.discord":
                cbDiscord.setChecked(true);
                break;
            case "sms_messaging":
                cbSmsMessaging.setChecked(true);
                break;
            case "incoming_call":
                cbIncomingCall.setChecked(true);
                break;


        }
    }

    /**
     * ll_all also triggers onViewClicked, which the binding calls right after this method.
     * onViewClicked has no case for ll_all, so only this method acts on it.
     */
    @OnClick(R.id.ll_all)
    void onClickAll() {
        selectAll();
        // Writes "all" directly instead of rebuilding the list through saveSelection.
        Hawk.put("watch_notification_apps", "all");
    }

    /**
     * Changes only the boxes and does not write the preference, so onViewCreated can use it to
     * show the stored state without saving again.
     */
    public void selectAll() {
        for (CheckBox cb : notificationList) {
            cb.setChecked(true);
        }
        cbAll.setChecked(true);
    }

    @OnClick({R.id.ll_all, R.id.ll_line, R.id.ll_instagram, R.id.ll_discord,
            R.id.ll_whatsapp, R.id.ll_gmail, R.id.ll_wechat,
            R.id.ll_telegram, R.id.ll_upmood, R.id.ll_facebook, R.id.ll_twitter, R.id.ll_slack,
            R.id.ll_workchat, R.id.ll_skype, R.id.ll_facebook_messenger,
            R.id.ll_sms_messaging, R.id.ll_incoming_call})
    public void onViewClicked(View view) {
        // ll_all is listed in the annotation but has no case here, so a click on it does nothing
        // in this method.
        switch (view.getId()) {


            case R.id.ll_discord:
                toggleNotification(cbDiscord);
                break;
            case R.id.ll_gmail:
                toggleNotification(cbGmail);
                break;
            case R.id.ll_wechat:
                toggleNotification(cbWechat);
                break;

            case R.id.ll_whatsapp:
                toggleNotification(cbWhatsapp);
                break;

            case R.id.ll_line:
                toggleNotification(cbLine);
                break;

            case R.id.ll_twitter:
                toggleNotification(cbTwitter);
                break;

            case R.id.ll_telegram:
                toggleNotification(cbTelegram);
                break;
            case R.id.ll_skype:
                toggleNotification(cbSkype);
                break;

            case R.id.ll_instagram:
                toggleNotification(cbInstagram);
                break;


            case R.id.ll_facebook:
                toggleNotification(cbFacebook);
                break;

            case R.id.ll_facebook_messenger:
                toggleNotification(cbFacebookMessenger);
                break;

            case R.id.ll_workchat:
                toggleNotification(cbWorkchat);
                break;

            case R.id.ll_slack:
                toggleNotification(cbSlack);

                break;

            case R.id.ll_upmood:
                toggleNotification(cbUpmood);

                break;

            case R.id.ll_sms_messaging:
                toggleNotification(cbSmsMessaging);
                break;

            case R.id.ll_incoming_call:
                toggleNotification(cbIncomingCall);
                break;

        }
    }

    /**
     * Flips the given box by setting the opposite state and then saves the whole selection.
     * Unchecking clears cbAll at once, while checking leaves cbAll for saveSelection to decide.
     */
    public void toggleNotification(CheckBox view) {
        lastToggled = view;
        if (view.isChecked()) {
            // Unchecking any single app also clears the "all" box
            lastToggled.setChecked(false);
            cbAll.setChecked(false);
        } else {
            lastToggled.setChecked(true);
        }
        // Runs after the box has changed, so the saved string reflects the new state.
        saveSelection();

    }

    @OnClick(R.id.ll_back)
    void onBack() {
        // Delegates to the activity reference inherited from BaseFragment.
        activity.onBackPressed();
    }

    /**
     * Rebuilds the preference from the current boxes. Each checked box adds its view tag, followed
     * by a comma unless it is the last element of the list. Example: if only the first two boxes
     * are checked, the result is "tagA,tagB,"; split then reduces it to two entries.
     */
    private void saveSelection() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < notificationList.size()) {
            if (notificationList.get(i).isChecked()) {
                // getTag returns an Object, and append uses its string form. These strings are
                // what checkAppBox later matches when the screen is reopened.
                sb.append(notificationList.get(i).getTag());
                if (i != notificationList.size() - 1)
                    sb.append(",");
            }
            i++;
        }
        selectedApps = sb.toString();
        // The count check works on entries, not on raw text, so a trailing comma does not add an
        // entry.
        String[] selectedApps = this.selectedApps.split("\\s*,\\s*");

        // With every app selected the preference is stored as "all"
        if (selectedApps.length < 16 && !selectedApps[0].equals("all")) {
            // A partial selection unticks cbAll and stores the joined tags as built, including any
            // trailing comma.
            cbAll.setChecked(false);
            Hawk.put("watch_notification_apps", this.selectedApps);
        } else {
            cbAll.setChecked(true);
            Hawk.put("watch_notification_apps", "all");
        }

    }

}
