package com.td.upmood.jobs.devices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;

import device.BlePeripheral;
import device.WatchStandIn;

import java.time.Duration;

import org.robolectric.android.controller.ActivityController;

/** What the tests of the device jobs share: a signed-in user on a phone with Bluetooth LE, the watch connected and worn. */
final class Watch {

    private Watch() {
    }

    /**
     * Signs a user with a finished profile in through the app's own API and stores the session as LoginView does.
     * The phone has Bluetooth LE and GPS on, and an unbind does not report a lost service (as on Android).
     */
    static NativeLoginResponse signIn(ApiServerRule api, String autoReconnect) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NativeLoginResponse response = AppSession.login(AppSession.user(api, "Ana"));
        response.getUser().getSetting().setAutoReconnect(autoReconnect);
        AppSession.keep(response);
        Hawk.put("permission_requested", Boolean.TRUE);
        return response;
    }

    /** The dashboard as the login opens it. */
    static ActivityController<DashboardView> open() {
        return AppSession.dashboard(new Intent(ApplicationProvider.getApplicationContext(), DashboardView.class)
                .putExtra("type_id", "0"));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap: only on a view that is shown and enabled. */
    static void tap(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        idle(100);
    }

    /** Opens the tab (2 MoodMix, 4 account). */
    static void tab(DashboardView dashboard, int tab) {
        ((TabLayout) dashboard.findViewById(R.id.tb_dashboard)).getTabAt(tab).select();
        idle(100);
    }

    /** Taps the first row of the scan list after the device advertised. */
    static void tapFound(DashboardView dashboard, int list, BlePeripheral device) {
        device.advertise();
        idle(100);
        tap(AppSession.row((RecyclerView) dashboard.findViewById(list), 0).findViewById(R.id.item_bluetooth_layout));
    }

    /** A new dashboard connected to the watch. */
    static DashboardView connected(WatchStandIn watch) {
        return connected(watch, open().get());
    }

    /**
     * The watch found by a scan on the account tab's device page and tapped, its start-up commands (trigger,
     * "loading" face) done.
     */
    static DashboardView connected(WatchStandIn watch, DashboardView dashboard) {
        tab(dashboard, 4);
        tap(dashboard.findViewById(R.id.ll_device));
        idle(1000); // the scan button ignores taps within a second
        tap(dashboard.findViewById(R.id.bluetooth_button));
        // The tap unbinds the service the dashboard bound on start, which ends it as on a phone: it binds a new one.
        AppSession.bindable(BLEService.class);
        new WatchStandIn("Other band", "AA:BB:CC:DD:EE:09").advertise(); // not one of ours: the scan leaves it out
        tapFound(dashboard, R.id.bluetooth_device_list, watch);
        ApiServerRule.await(watch::isConnected);
        idle(3100);
        return dashboard;
    }

    /** Heartbeats around 75 bpm with some variation, enough for one mood analysis. */
    static void wear(WatchStandIn watch) {
        int[] ticks = new int[270];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = 200 + (int) (18 * Math.sin(i * 0.9)) + (i % 4) * 3;
        }
        watch.beat(ticks);
        idle(600);
    }
}
