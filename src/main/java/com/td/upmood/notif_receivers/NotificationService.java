package com.td.upmood.notif_receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import java.util.HashMap;

/**
 * Forwards notifications from a fixed set of messaging packages as local broadcasts keyed by app.
 */
public class NotificationService extends NotificationListenerService {

    Context appContext;
    private HashMap<String, String> packageActions;

    /**
     * Maps a package to the broadcast action to send; packages absent from the map are always
     * dropped.
     */
    private static HashMap<String, String> createPackageActions() {
        HashMap<String, String> map = new HashMap<>();
        map.put("com.tencent.mm", "WECHAT NOTIFICATION");
        map.put("com.whatsapp", "WHATSAPP NOTIFICATION");
        map.put("jp.naver.line.android", "LINE NOTIFICATION");
        map.put("com.linecorp.linelite", "LINE NOTIFICATION");
        map.put("com.twitter.android", "TWITTER NOTIFICATION");
        map.put("org.telegram.messenger", "TELEGRAM NOTIFICATION");
        map.put("com.skype.raider", "SKYPE NOTIFICATION");
        map.put("com.instagram.android", "INSTAGRAM NOTIFICATION");
        map.put("com.facebook.katana", "FACEBOOK NOTIFICATION");
        map.put("com.facebook.orca", "FACEBOOK NOTIFICATION");

        map.put("com.google.android.gm", "GENERIC_NOTIFICATION");
        map.put("com.Slack", "GENERIC_NOTIFICATION");
        map.put("com.discord", "GENERIC_NOTIFICATION");
        map.put("com.facebook.workchat", "GENERIC_NOTIFICATION");

        return map;
    }


    @Override
    public void onCreate() {

        super.onCreate();
        appContext = getApplicationContext();
        // The map must exist before any notification is posted, or the lookup below would throw
        // and be caught.
        packageActions = createPackageActions();
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            boolean isNotifications = false;
            if (Hawk.get("watch_notification") != null)
                isNotifications = Hawk.get("watch_notification");

            if (isNotifications) {
                String pack = sbn.getPackageName();
                String enabledApps = Hawk.get("watch_notification_apps");
                if (enabledApps != null) {
                    // Passes when the package name appears anywhere in the preference string, or
                    // when the preference is exactly "all".
                    if (!enabledApps.contains(pack)) {
                        if (!enabledApps.equals("all"))
                            return;
                    }

                    if (!packageActions.containsKey(pack)) return;

                    String ticker = "";
                    if (sbn.getNotification().tickerText != null) {
                        ticker = sbn.getNotification().tickerText.toString();
                    }
                    Bundle extras = sbn.getNotification().extras;
                    String title = extras.getString("android.title");
                    // A notification without text throws here, and the catch below drops it
                    // silently.
                    String text = extras.getCharSequence("android.text").toString();
                    String action = packageActions.get(pack);
                    Log.i("Package", pack);
                    Log.i("Ticker", ticker);
                    Log.i("Title", title);
                    Log.i("Text", text);

                    Intent msgrcv = new Intent(action);
                    msgrcv.putExtra("ticker", ticker);
                    msgrcv.putExtra("title", title);
                    msgrcv.putExtra("text", text);
                    LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(msgrcv);
                }
            }
        } catch (Exception e) {
            Logger.log("ERROR");
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals are only logged; no broadcast is sent.
        Log.i("Msg", "Notification Removed");
    }

}
