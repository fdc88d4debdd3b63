package com.td.upmood.jobs.devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import apiserver.FriendsState;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.ui.dashboard.DashboardView;

import device.WatchStandIn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs with the watch: pair/connect and the GATT service (I1, I5), sensor (I2), sync (I4), live mood (B2), self-emotion notification (H5), lovers (E5). */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final AppController app = ApplicationProvider.getApplicationContext();

    @Test
    public void tappingFoundWatchConnectsRegistersItAndShowsLoadingFace() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        DashboardView dashboard = Watch.connected(watch);
        assertEquals("1 Devices found", ((TextView) dashboard.findViewById(R.id.bluetooth_status_txt)).getText().toString());
        assertTrue(app.getBandConnected().getValue());
        assertEquals("watch", app.getDeviceType().getValue());
        List<String> names = Hawk.get("ble_registered_name");
        assertTrue(names.contains("UpMood W1"));
        assertEquals(1, watch.commands(0x16).size());
        assertTrue(watch.sensorOn);
        assertEquals(7, watch.emotion); // "loading"
    }

    @Test
    public void watchWalkingAwayEndsLinkAndPostsDisconnectNotification() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        watch.walkAway();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getBandConnected().getValue());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void sensorSwitchesOffAndOnFromTheDevicePageAndBatteryIsRead() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        watch.battery = 42;
        DashboardView dashboard = Watch.connected(watch);
        assertEquals("42", app.getBatteryLevel().getValue());
        Watch.tap(dashboard.findViewById(R.id.sensor_on_btn));
        Watch.idle(400);
        assertFalse(watch.sensorOn);
        Watch.tap(dashboard.findViewById(R.id.sensor_off_btn));
        Watch.idle(400);
        assertTrue(watch.sensorOn);
        assertTrue(dashboard.findViewById(R.id.sensor_on_btn).isShown());
        Watch.tap(dashboard.findViewById(R.id.sw_power_saving));
        assertTrue(app.getPowerSaving().getValue());
    }

    @Test
    public void startUpCommandsGoOutOnceAlsoAfterTheDashboardResumes() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        ActivityController<DashboardView> dashboard = Watch.open();
        Watch.connected(watch, dashboard.get());
        dashboard.pause().resume();
        Watch.idle(1500);
        assertEquals(1, watch.commands(0x13).size());
        assertEquals(1, watch.commands(0x41).size());
    }

    @Test
    public void clockAndStepsAreSynced() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        DashboardView dashboard = Watch.connected(watch);
        dashboard.setTimeOnWatch();
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) % 100;
        assertEquals((year / 10) * 16 + year % 10, watch.clock[0]);
        watch.steps = 1234;
        watch.calories = 5678;
        dashboard.getDetailedSteps();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> params = Hawk.get("fitnessParams");
        assertEquals("1234", params.get(0));
        assertEquals("56.78", params.get(1));
    }

    @Test
    public void heartbeatsBecomeStressAndRecordOnServerAndWatch() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        Watch.wear(watch);
        String stress = Hawk.get("user_stress_level");
        assertNotNull(stress);
        String heartbeat = Hawk.get("user_heartbeat");
        assertTrue(Integer.parseInt(heartbeat) > 60 && Integer.parseInt(heartbeat) < 90);
        assertTrue(watch.stressLevel > 0);
        ApiServerRule.await(() -> "Successful gather Record stored".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void heartbeatsBecomeARecordAlsoWhereTheDecimalSeparatorIsAComma() {
        Locale.setDefault(Locale.GERMANY);
        try {
            Watch.signIn(api, "0");
            WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
            Watch.connected(watch);
            Watch.wear(watch);
            ApiServerRule.await(() -> "Successful gather Record stored".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void declinedSleepDataIsNotQueuedAgainWithTheNextSleepRecord() {
        Watch.signIn(api, "0");
        OfflineModeData declined = new OfflineModeData();
        declined.setEmotion_value("declined");
        Hawk.put("sleep_data", new ArrayList<>(List.of(declined)));
        Hawk.put("has_offline_sleep_data", 1);
        DashboardView dashboard = Watch.open().get();
        ApiServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Watch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch, dashboard);
        Watch.tab(dashboard, 0);
        Watch.tap(dashboard.findViewById(R.id.iv_sleep_mode_on));
        Watch.wear(watch);
        List<OfflineModeData> queued = Hawk.get("sleep_data");
        assertEquals(1, queued.size());
        assertNotEquals("declined", queued.get(0).getEmotion_value());
    }

    @Test
    public void declinedBluetoothPromptOnTheDevicePageTurnsTheScanButtonOff() {
        Watch.signIn(api, "0");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DashboardView dashboard = Watch.open().get();
        Watch.tab(dashboard, 4);
        Watch.tap(dashboard.findViewById(R.id.ll_device));
        ShadowActivity.IntentForResult prompt = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.getAction());
        shadowOf(dashboard).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        Watch.idle(100);
        assertFalse(dashboard.findViewById(R.id.bluetooth_button).isEnabled());
    }

    @Test
    public void chosenEmotionIsNotifiedOnlyWhenSelfNotificationIsOn() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Hawk.put("self_notification_emotions", "all");
        Watch.wear(watch);
        int before = shadowOf(manager).size();
        Hawk.put("self_notification", true);
        Watch.wear(watch);
        assertEquals(before + 1, shadowOf(manager).size());
    }

    @Test
    public void loversButtonSignalsPartnerAndPartnersSignalAnimatesWatch() {
        NativeLoginResponse me = Watch.signIn(api, "0");
        int myId = Integer.parseInt(me.getUser().getUser_id());
        int partner = api.server.store().addUser("ben@example.com", "ben", "Ben", "secret2").id;
        FriendsState lovers = FriendsState.of(api.server.store());
        lovers.lovers.put(myId, partner);
        lovers.lovers.put(partner, myId);
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        watch.pressLoversButton();
        ApiServerRule.await(() -> !lovers.loverSignals.isEmpty());
        assertArrayEquals(new int[]{myId, partner}, lovers.loverSignals.get(0));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("RECEIVEFCM_LOVER"));
        ApiServerRule.await(() -> watch.loverTriggers > 0);
    }

    @Test
    public void partnersSignalAfterTheAppCameBackTwiceAnimatesTheWatchOnce() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        ActivityController<DashboardView> dashboard = Watch.open();
        Watch.connected(watch, dashboard.get());
        dashboard.pause().stop().start().resume();
        dashboard.pause().stop().start().resume();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("RECEIVEFCM_LOVER"));
        ApiServerRule.await(() -> watch.loverTriggers > 0);
        long second = System.currentTimeMillis() + 1000; // the animation's next pulse is 5.5 s away
        ApiServerRule.await(() -> System.currentTimeMillis() > second);
        assertEquals(1, watch.loverTriggers);
    }
}
