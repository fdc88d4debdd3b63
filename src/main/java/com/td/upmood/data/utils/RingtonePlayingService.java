/*
 * Sounds the device's default alarm tone for the sleep alarm from a foreground service and handles
 * that notification's dismiss action. onStartCommand branches on the intent action. Dismiss stops
 * the service, cancels the pending wake-up broadcast and sends a local "REQUEST_AWAKE" broadcast.
 * Snooze only stops the service. Any other action starts playback, which restarts on every
 * completion, and promotes the service to the foreground with a notification whose tap, action
 * button and delete all send the dismiss action back here. onDestroy stops the player if it is
 * still playing.
 */
package com.td.upmood.data.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.td.upmood.R;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import com.td.upmood.ui.dashboard.DashboardView;

import logging.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.app.NotificationCompat;

public class RingtonePlayingService extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * Incremented by the completion listener each time the tone finishes a play; it is only
     * logged.
     */
    int loopCount = 0;
    private Ringtone ringtone;
    private static final String TAG = RingtonePlayingService.class.getSimpleName();
    /**
     * Namespaces the action strings with the class name, so DISMISS_ACTION becomes
     * "com.td.upmood.data.utils.RingtonePlayingService.ACTION_DISMISS".
     */
    private static final String actionPrefix = RingtonePlayingService.class.getName() + ".";
    public static final String DISMISS_ACTION = actionPrefix + "ACTION_DISMISS";
    private static final String SNOOZE_ACTION = actionPrefix + "ACTION_SNOOZE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The player is null when MediaPlayer.create failed or no playback start has run in this
        // instance.
        if(mediaPlayer != null)
            if(mediaPlayer.isPlaying())
                mediaPlayer.stop();

    }
    private void stopSelfService() {
        // Stopping through an explicit intent for this class ends this instance, which runs
        // onDestroy and stops playback.
        stopService(new Intent(this, RingtonePlayingService.class));
    }

    public void showForegroundNotification(Context context) {
        PendingIntent snzIntent = PendingIntent.getService(
                context,
                1,
                new Intent(context, DashboardView.class),
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Targets this service with DISMISS_ACTION, so every use of dismissIntent lands in the
        // dismiss branch of onStartCommand.
        Intent dmsIntent =  new Intent(context, RingtonePlayingService.class);
        dmsIntent.setAction(RingtonePlayingService.DISMISS_ACTION);
        PendingIntent dismissIntent = PendingIntent.getService(
                context,
                1,
                dmsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // For Oreo API 26 and above
        NotificationChannel mChannel = null;
        // Greater than N_MR1 means API 26 or higher, where channels exist. mChannel stays null
        // below that and is only used under the same check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            mChannel = new NotificationChannel("my_channel_01", "Upmood Notification", NotificationManager.IMPORTANCE_HIGH);
        }

        // Create Notification on Top
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id must match the one created above for the notification to post on API 26
        // and above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_01")
                .setSmallIcon(R.drawable.ic_addgroup)
                .setContentTitle("Upood Sleep Mode Alarm")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(dismissIntent)
                .addAction(R.drawable.ic_anxious, "I'm Awake", dismissIntent)
                .setDeleteIntent(dismissIntent)
                .setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Assigning flags rather than OR-ing them leaves only the ongoing flag, replacing the
        // flags the builder set, such as auto-cancel. The notification is then used to move the
        // service to the foreground under id 2.
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Send notification on top first
        startForeground(2, notification);

    }

    public void dismissRingtone() {
        Logger.log("DISMISS RINGTONE");
        stopService(new Intent(this, RingtonePlayingService.class));
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.cancel matches on request code and intent equality, so this removes a
        // broadcast scheduled with request code 1, the WAKE_UP action and the SleepAlarmReceiver
        // component.
        am.cancel(PendingIntent.getBroadcast(RingtonePlayingService.this, 1, new Intent(getBaseContext(), SleepAlarmReceiver.class).setAction(SleepAlarmReceiver.WAKE_UP), PendingIntent.FLAG_CANCEL_CURRENT));
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(0);
        // Reaches only receivers registered through LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("REQUEST_AWAKE"));
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without contents carries no action, so nothing is played or shown for it.
        if (intent == null)
            return Service.START_REDELIVER_INTENT;


        String action = intent.getAction();
        Logger.log("action " + action);
        if(DISMISS_ACTION.equals(action)) {
            Logger.log("Ringtone Dismiss");
            dismissRingtone();
        } else if (SNOOZE_ACTION.equals(action)) {
            Logger.log("Ringtone Snooze");
            stopSelfService();
        } else {
            Logger.log("Ringtone Create");
            Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            ringtone = RingtoneManager.getRingtone(this, defaultRingtoneUri);
            // Returns null if the URI cannot be played, in which case playback is skipped.
            mediaPlayer = MediaPlayer.create(this,defaultRingtoneUri);
            if (mediaPlayer != null) {
                Logger.log("player duration " + mediaPlayer.getDuration());
                // Looping is off because repetition is driven by the completion listener, which
                // also counts plays.
                mediaPlayer.setLooping(false);
                mediaPlayer.start();


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int loopLimit = 6;

                    // The restart has no condition, so the tone repeats until the service is
                    // stopped.
                    public void onCompletion(MediaPlayer mp) {
                        Logger.log("COMPLETED");
                        loopCount++;
                        mp.seekTo(0);
                        mp.start();
                        Logger.log("Ringtone Loop times " + loopCount);
                    }
                });
            }
            // Runs even when no player could be created, so the dismiss controls still appear.
            showForegroundNotification(this);
        }

        // The service is not recreated after the system kills it.
        return Service.START_NOT_STICKY;
    }
}
