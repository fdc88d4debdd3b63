package com.td.upmood.jobs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;

import device.WatchStandIn;

import java.time.Duration;

/** What the tests of the device jobs share: a signed-in user, the watch stand-in connected and worn. */
final class Watch {

    private Watch() {
    }

    /** Signs a user with a finished profile in through the app's own API and stores the session as LoginView does. */
    static NativeLoginResponse signIn(ApiServerRule api, String autoReconnect) {
        NativeLoginResponse response = AppSession.login(AppSession.user(api, "Ana"));
        response.getUser().getSetting().setAutoReconnect(autoReconnect);
        AppSession.keep(response);
        Hawk.put("permission_requested", Boolean.TRUE);
        return response;
    }

    /** A dashboard connected to the watch, its start-up commands (trigger, "loading" face) done. */
    static DashboardView connected(WatchStandIn watch) {
        DashboardView dashboard = AppSession.dashboard();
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
}
