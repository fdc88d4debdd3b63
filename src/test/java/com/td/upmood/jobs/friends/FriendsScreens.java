package com.td.upmood.jobs.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.FriendsState;
import apiserver.Store;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Signs users in as the app's login does and opens the dashboard the way the launcher reaches it. */
final class FriendsScreens {

    private FriendsScreens() {
    }

    static Store.User user(ApiServerRule api, String name) {
        return api.server.store().addUser(name.toLowerCase() + "@mail.test", name.toLowerCase(), name, "secret");
    }

    static FriendsState state(ApiServerRule api) {
        return FriendsState.of(api.server.store());
    }

    /** What LoginView stores after a successful login. */
    static void signIn(ApiServerRule api, Store.User user) {
        String token = api.server.store().issueToken(user);
        Hawk.put("profile", new Gson().fromJson("{\"status\":200,\"data\":{\"id\":" + user.id + ",\"api_token\":\"" + token
                + "\",\"email\":\"" + user.email + "\",\"name\":\"" + user.name + "\",\"profile_status\":3}}",
                NativeLoginResponse.class));
        Hawk.put("user_token", token);
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("is_guest", false);
    }

    /**
     * The dashboard as LandingView starts it (type_id "0"), the BLE services bound; any other type_id is
     * then delivered as a notification tapped while the dashboard is open (pause, new intent, resume).
     */
    static DashboardView dashboard(String typeId) {
        Application app = ApplicationProvider.getApplicationContext();
        bind(app, BLEService.class);
        bind(app, SpeakerService.class);
        Intent intent = new Intent(app, DashboardView.class);
        intent.putExtra("type_id", "0");
        ActivityController<DashboardView> controller = Robolectric.buildActivity(DashboardView.class, intent).setup();
        if (!"0".equals(typeId)) {
            ApiServerRule.await(() -> true);
            Intent notification = new Intent(app, DashboardView.class);
            notification.putExtra("type_id", typeId);
            controller.pause().newIntent(notification).resume();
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

    private static void bind(Application app, Class<? extends Service> type) {
        Service service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.onBind(intent));
    }

    /** The first fragment of the type anywhere in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T found = find(fragment.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so its rows are bound, then returns the row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
