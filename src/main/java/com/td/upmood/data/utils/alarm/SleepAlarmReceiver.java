package com.td.upmood.data.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.data.utils.RingtonePlayingService;

import logging.Logger;

/**
 * Fired when the sleep alarm goes off; it clears the stored alarm and tells the dashboard to
 * pause, both inside the app and system-wide. The sleep mode wake-up alarm (action WAKE_UP, so
 * its PendingIntent under request code 1 is not the MoodMix sleep timer's) starts the ringtone
 * instead of clearing the stored time, which the sleep mode screen reads as epoch millis.
 */
public class SleepAlarmReceiver extends BroadcastReceiver {

    public static final String WAKE_UP = "com.td.upmood.SLEEP_MODE_WAKE_UP";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (WAKE_UP.equals(intent.getAction())) {
            ContextCompat.startForegroundService(context, new Intent(context, RingtonePlayingService.class));
        } else {
            // Zero here marks that no sleep alarm is pending any more.
            Hawk.put("alarm_time", 0);
        }
        Intent pauseIntent = new Intent("DASHBOARD_ACTION_PAUSE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(pauseIntent);
        // A plain system broadcast also reaches receivers that are not registered with the local
        // manager.
        context.sendBroadcast((new Intent("FROM_DASHBOARD_ACTION_PAUSE")));
        Logger.log("SLEEP ALARM TRIGGER");
    }
}
