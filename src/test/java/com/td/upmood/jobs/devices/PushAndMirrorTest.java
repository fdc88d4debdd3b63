package com.td.upmood.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.data.services.FCMMessageReceiverService;
import com.td.upmood.data.utils.AlarmService;
import com.td.upmood.notif_receivers.IncomingCallReceiver;
import com.td.upmood.notif_receivers.NotificationService;

import device.WatchStandIn;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push (H2), mirroring phone calls and app notifications to the watch (H4), the "about" notification service (H6). */
@RunWith(RobolectricTestRunner.class)
public class PushAndMirrorTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final AppController app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private List<String> heard(String action) {
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter(action));
        return heard;
    }

    private void push(String typeId, String nameFrom) {
        RemoteMessage message = new RemoteMessage.Builder("upmood@fcm")
                .addData("type_id", typeId).addData("name_from", nameFrom).build();
        Robolectric.buildService(FCMMessageReceiverService.class).create().get().onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void friendRequestPushPostsNotificationAndBroadcast() {
        Watch.signIn(api, "0");
        List<String> heard = heard("REQUEST_CONNECT");
        push("1", "Ben");
        assertEquals(Arrays.asList("REQUEST_CONNECT"), heard);
        assertEquals("1", Hawk.get("notification_indicator"));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(posted).getContentText().toString().startsWith("Ben"));
    }

    @Test
    public void pushWithoutStoredProfileIsIgnored() {
        List<String> heard = heard("REQUEST_CONNECT");
        push("1", "Ben");
        assertTrue(heard.isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void incomingCallAndWhatsAppMessageAreMirroredToWatch() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        Hawk.put("watch_notification", true);
        Hawk.put("watch_notification_apps", "incoming_call,com.whatsapp");

        new IncomingCallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, watch.lastNotification[1]); // call
        assertEquals("5551234", text(watch.lastNotification));

        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        listener.onNotificationPosted(whatsApp("Carla", "hi"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Carla", text(watch.lastNotification)); // a sender-less message goes by its title
    }

    @Test
    public void appNotificationsStayOffWatchWhenMirroringIsOff() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        Hawk.put("watch_notification", false);
        Hawk.put("watch_notification_apps", "all");
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        listener.onNotificationPosted(whatsApp("Carla", "hi"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(watch.lastNotification);
    }

    @Test
    public void aboutServicePostsNotificationOpeningDashboard() {
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("com.td.upmood.ui.dashboard.DashboardView",
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static StatusBarNotification whatsApp(String title, String text) {
        Notification notification = new Notification.Builder(ApplicationProvider.getApplicationContext(), "chats")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null, 1000, 1000, notification,
                android.os.Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** The text a 4d frame carries from byte 3 on. */
    private static String text(byte[] frame) {
        int end = 3;
        while (end < frame.length && frame[end] != 0) {
            end++;
        }
        return new String(frame, 3, end - 3, StandardCharsets.UTF_8);
    }
}
