package com.td.upmood.data.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

/**
 * Fired when the sleep alarm goes off; it clears the stored alarm and tells the dashboard to
 * pause, both inside the app and system-wide.
 */
public class SleepAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Zero here marks that no sleep alarm is pending any more.
        Hawk.put("alarm_time", 0);
        Intent pauseIntent = new Intent("DASHBOARD_ACTION_PAUSE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(pauseIntent);
        // A plain system broadcast also reaches receivers that are not registered with the local
        // manager.
        context.sendBroadcast((new Intent("FROM_DASHBOARD_ACTION_PAUSE")));
        Logger.log("SLEEP ALARM TRIGGER");
    }
}
