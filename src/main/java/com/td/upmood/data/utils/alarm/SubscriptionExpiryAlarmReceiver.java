package com.td.upmood.data.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;

/**
 * Fired when the subscription alarm goes off; it only notifies in-app listeners that the
 * subscription has expired.
 */
public class SubscriptionExpiryAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the local broadcast manager is used, so only receivers inside this process hear it.
        Intent pauseIntent = new Intent("DASHBOARD_ACTION_SUBSCRIPTION_EXPIRED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(pauseIntent);
        Logger.log("SUBSCRIPTION ALARM TRIGGER");
    }

}
