package helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

/**
 * Posts the "you are feeling ..." notification for the user's own emotion. Each emotion has its
 * own notification id, so a new report replaces the last one of the same emotion; tapping it
 * opens the dashboard.
 */
public final class NotificationHelper {

    private static final String CHANNEL_ID = "self_emotion";

    private NotificationHelper() {
    }

    public static void show(Context context, String message, String emotion) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Emotion", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, DashboardView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        String key = emotion != null ? emotion.toLowerCase() : "";
        manager.notify(CHANNEL_ID, key.hashCode(), builder.build());
    }
}
