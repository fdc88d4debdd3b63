package com.td.upmood.jobs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import device.WatchStandIn;

import java.time.Duration;
import java.util.HashMap;

import org.robolectric.Robolectric;

/** What the tests of the device jobs share: a signed-in user, the services the system binds, the dashboard. */
final class Watch {

    private Watch() {
    }

    /** Signs a user with a finished profile in through the app's own API and stores the session as LoginView does. */
    static NativeLoginResponse signIn(Store store, String autoReconnect) {
        Store.User user = store.addUser("ana@example.com", "ana", "Ana", "secret1");
        user.fields.put("profile_status", 3);
        AppController app = ApplicationProvider.getApplicationContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", "ana");
        params.put("password", "secret1");
        NativeLoginResponse response = app.getComponent().getApi().loginLocal(params).blockingFirst();
        response.getUser().getSetting().setAutoReconnect(autoReconnect);
        Hawk.put("profile", response);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("is_guest", false);
        Hawk.put("permission_requested", Boolean.TRUE);
        return response;
    }

    /** Lets bindService reach a real instance of the service, as the system would. */
    static <T extends Service> T bindable(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type);
        IBinder binder = service.onBind(intent);
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(
                        ApplicationProvider.getApplicationContext(), type), binder);
        return service;
    }

    /** A dashboard connected to the watch, its start-up commands (trigger, "loading" face) done. */
    static DashboardView connected(WatchStandIn watch) {
        DashboardView dashboard = dashboard();
        dashboard.onDeviceClick(watch.device);
        ApiServerRule.await(watch::isConnected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return dashboard;
    }

    /** Heartbeats around 75 bpm with some variation, enough for one mood analysis. */
    static void wear(WatchStandIn watch) {
        int[] ticks = new int[270];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = 200 + (int) (18 * Math.sin(i * 0.9)) + (i % 4) * 3;
        }
        watch.beat(ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The dashboard, whose start binds BLEService. */
    static DashboardView dashboard() {
        bindable(BLEService.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DashboardView.class);
        intent.putExtra("type_id", "0");
        return Robolectric.buildActivity(DashboardView.class, intent).setup().get();
    }
}
