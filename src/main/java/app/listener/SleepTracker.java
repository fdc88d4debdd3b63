package app.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import logging.Logger;

/**
 * Tracks how long the device screen sleeps while a screen of the app is open: between start() and
 * stop() it listens for the screen going off and on and adds up the time spent off. The tag names
 * the screen in the log ("sleep" for the dashboard tabs, "status" for the status screen).
 */
public class SleepTracker {

    private final Context context;
    private final Activity activity;
    private final String tag;

    private boolean tracking;
    private long startedAt;
    private long screenOffAt;
    private long sleptMillis;
    private int sleepCount;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                onScreenOn();
            }
        }
    };

    public SleepTracker(Context context, Activity activity, String tag) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Starts tracking; a second call while tracking does nothing.
     */
    public void start() {
        if (tracking) {
            return;
        }
        tracking = true;
        startedAt = SystemClock.elapsedRealtime();
        screenOffAt = 0;
        sleptMillis = 0;
        sleepCount = 0;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(screenReceiver, filter);
        Logger.log(tag + " sleep tracking started on " + (activity != null ? activity.getClass().getSimpleName() : "no activity"));
    }

    /**
     * Stops tracking and logs the totals; does nothing when not tracking.
     */
    public void stop() {
        if (!tracking) {
            return;
        }
        // A sleep still going on counts up to now.
        onScreenOn();
        tracking = false;
        try {
            context.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        long trackedMillis = SystemClock.elapsedRealtime() - startedAt;
        Logger.log(tag + " sleep tracking stopped: " + sleepCount + " sleeps, " + sleptMillis
                + " ms asleep of " + trackedMillis + " ms");
    }

    private void onScreenOff() {
        if (screenOffAt == 0) {
            screenOffAt = SystemClock.elapsedRealtime();
            sleepCount++;
        }
    }

    private void onScreenOn() {
        if (screenOffAt > 0) {
            sleptMillis += SystemClock.elapsedRealtime() - screenOffAt;
            screenOffAt = 0;
        }
    }
}
