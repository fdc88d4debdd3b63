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
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.services.FCMMessageReceiverService;
import com.td.upmood.data.utils.AlarmService;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.notif_receivers.IncomingCallReceiver;
import com.td.upmood.notif_receivers.NotificationService;
import com.td.upmood.notif_receivers.SmsReceiver;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.notification_settings.NotificationSettingsView;
import com.td.upmood.ui.notification_settings.self_notification.SelfNotificationSettingsView;
import com.td.upmood.ui.notification_settings.watch_notification.WatchNotificationView;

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
import org.robolectric.shadows.ShadowLooper;

/** Push (H2), mirroring phone calls, SMS and app notifications to the watch (H4), self notifications (H5), the "about" notification service (H6). */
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
        assertEquals("Ben sent you a friend request", shadowOf(posted).getContentText().toString());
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
    public void customWatchChoiceMirrorsSmsAndWhatsApp() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        DashboardView dashboard = Watch.connected(watch);
        View settings = openSettings(dashboard);
        tap(settings, R.id.sw_watch_notification);
        tap(settings, R.id.tv_edit_watch_notification);
        tap(AppSession.find(dashboard, WatchNotificationView.class).getView(), R.id.ll_incoming_call);

        new SmsReceiver().onReceive(app, new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, watch.lastNotification[1]); // generic
        Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(whatsApp("Carla", "hi"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Carla", text(watch.lastNotification));
    }

    @Test
    public void customSelfNotificationChoicePostsOnlyForChosenEmotion() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        DashboardView dashboard = Watch.connected(watch);
        View settings = openSettings(dashboard);
        tap(settings, R.id.sw_self_notification);
        tap(settings, R.id.tv_edit_self_notification);
        View choice = AppSession.find(dashboard, SelfNotificationSettingsView.class).getView();
        tap(choice, R.id.ll_sad);
        tap(choice, R.id.ll_happy);

        Watch.wear(watch); // pleasant
        assertEquals(0, feelings());
        Watch.wear(watch); // happy
        assertEquals(1, feelings());
    }

    /**
     * Back from the device page the watch was linked on to the account tab, whose notification settings
     * row opens the settings screen; its master switch turned on.
     */
    private static View openSettings(DashboardView dashboard) {
        dashboard.onBackPressed();
        ShadowLooper.idleMainLooper();
        tap(AppSession.find(dashboard, AccountView.class).getView(), R.id.ll_notification_settings);
        View settings = AppSession.find(dashboard, NotificationSettingsView.class).getView();
        tap(settings, R.id.sw_rcv_notifications);
        return settings;
    }

    private static void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private long feelings() {
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> shadowOf(n).getContentText().toString().startsWith("You are feeling")).count();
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
