package com.td.upmood.jobs.friends;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import apiserver.FriendsState;
import com.td.upmood.ApiServerRule;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;

import org.robolectric.android.controller.ActivityController;

/** Opens the dashboard the way the launcher or a notification reaches it, and the friends tab in it. */
final class FriendsScreens {

    private FriendsScreens() {
    }

    static FriendsState state(ApiServerRule api) {
        return FriendsState.of(api.server.store());
    }

    /**
     * The dashboard as LandingView starts it (type_id "0"), its services bound; any other type_id is
     * then delivered as a notification tapped while the dashboard is open (pause, new intent, resume).
     */
    static DashboardView dashboard(String typeId) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, DashboardView.class);
        intent.putExtra("type_id", "0");
        ActivityController<DashboardView> controller = AppSession.dashboard(intent);
        if (!"0".equals(typeId)) {
            Intent notification = new Intent(app, DashboardView.class);
            notification.putExtra("type_id", typeId);
            return AppSession.notify(controller, notification);
        }
        return controller.get();
    }

    /** The friends tab (tab 1) with its pages built. */
    static DashboardView friendsTab() {
        DashboardView dashboard = dashboard("0");
        dashboard.showSecondPage("");
        ApiServerRule.await(() -> true);
        return dashboard;
    }
}
