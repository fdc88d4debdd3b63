package com.td.upmood.jobs.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import api.UpmoodApi;
import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.AppController;
import com.td.upmood.ApiServerRule;
import com.td.upmood.data.model.NativeLoginResponse;

import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.ui.dashboard.DashboardView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test setup: an account on the API stand-in, signed in and stored in Hawk as LoginView stores it. */
final class SignIn {

    private SignIn() {
    }

    static Store.User account(ApiServerRule api, String name) {
        return api.server.store().addUser(name + "@example.com", name, name, "secret1");
    }

    /** Logs in through the app's API client and keeps the session as LoginView.onLoginSuccess does. */
    static NativeLoginResponse as(Store.User user) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("username", user.email);
        body.put("password", user.password);
        NativeLoginResponse response = api().loginLocal(body).blockingFirst();
        Hawk.put("profile", response);
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("is_guest", false);
        return response;
    }

    /** The dashboard as a notification or the login opens it, with its services bindable as on a phone. */
    static ActivityController<DashboardView> dashboard(Intent intent) {
        bindable(BLEService.class);
        bindable(SpeakerService.class);
        return Robolectric.buildActivity(DashboardView.class, intent).setup();
    }

    /** A notification tapped while the dashboard is open: the activity pauses, gets it, resumes. */
    static DashboardView notify(ActivityController<DashboardView> dashboard, Intent notification) {
        ApiServerRule.await(() -> true);
        return dashboard.pause().newIntent(notification).resume().get();
    }

    private static <T extends Service> void bindable(Class<T> type) {
        Application app = ApplicationProvider.getApplicationContext();
        T service = Robolectric.setupService(type);
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    static UpmoodApi api() {
        return AppController.getInstance().getComponent().getApi();
    }

    /** A watch record as HomePresenter.storeRecord sends it; returns its id from the day's stream. */
    static String record(String emotion, String createdAt) {
        api().storeRecord(bearer(), 72, "low", "automated", emotion, "2", "123", "124", "[800]", "Regular", 40,
                createdAt, "UTC", "watch", "1").blockingFirst();
        return api().getDailyMoodStream(bearer(), createdAt.substring(0, 10), null, "UTC").blockingFirst()
                .getData().getRecord().getData().get(0).getId();
    }

    /** The first fragment of the given type anywhere in the activity's fragment tree. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static String bearer() {
        return "Bearer " + Hawk.get("user_token");
    }
}
