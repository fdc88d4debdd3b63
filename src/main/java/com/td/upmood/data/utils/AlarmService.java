/*
 * Posts a notification each time the service is started. onStartCommand calls showNotification,
 * which on API 26 and above first registers the "alarm" channel. It then builds a notification
 * titled with the app name, with the about text as its body, whose tap opens DashboardView. The
 * service does not support binding and asks not to be recreated if the system kills it.
 */
package com.td.upmood.data.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import androidx.core.app.NotificationCompat;

public class AlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void showNotification() {
        Intent notificationIntent = new Intent(getApplicationContext(), DashboardView.class);
        String channelId = "alarm";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel id that already exists does not create a second channel, so
            // repeating this on every start is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_addgroup)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.about));

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
        // and its extras are replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager mNotiMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each start replace the previous notification instead of stacking a
        // new one.
        mNotiMgr.notify(1, notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        return START_NOT_STICKY;
    }
}
