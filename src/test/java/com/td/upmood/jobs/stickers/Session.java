package com.td.upmood.jobs.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.Store;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Signs a user in on the API stand-in and stores the session the way the app's login does. */
final class Session {

    private Session() {
    }

    /** Lets bindService reach a created instance of the service, as Android's binding would. */
    static <T extends Service> ServiceController<T> bindable(Class<T> type, boolean create) {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<T> service = Robolectric.buildService(type);
        if (create) {
            service.create();
        }
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.get().onBind(intent));
        return service;
    }

    /** A click as the user makes it: pending main-thread work (e.g. ButterKnife's click debounce) runs first. */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** The dashboard as the launcher opens it for a signed-in user, with its services bound. */
    static DashboardView dashboard() {
        bindable(BLEService.class, true);
        // the player service is created when it is started (Android creates it on bind/start)
        bindable(MoodMixPlayerService.class, false);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DashboardView.class);
        intent.putExtra("type_id", "0");
        DashboardView dashboard = Robolectric.buildActivity(DashboardView.class, intent).setup().get();
        idle();
        return dashboard;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of the given type anywhere below the manager. */
    static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Lays the list out and clicks the view with the given id inside the row showing the text. */
    static void clickRow(RecyclerView list, String text, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Store.User signIn(ApiServerRule api, String name, int subscriptionStatus, int trial) {
        Store store = api.server.store();
        Store.User user = store.addUser(name + "@example.com", name, name, "secret123");
        user.fields.put("basic_emoji_set", "Regular");
        user.fields.put("subscription_status", subscriptionStatus);
        user.fields.put("trial", trial);
        String token = store.issueToken(user);
        Map<String, Object> data = new LinkedHashMap<>(user.fields);
        data.put("id", String.valueOf(user.id));
        data.put("api_token", token);
        data.put("email", user.email);
        data.put("name", user.name);
        data.put("profile_status", 3);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("data", data);
        Gson gson = new Gson();
        Hawk.put("profile", gson.fromJson(gson.toJson(body), NativeLoginResponse.class));
        Hawk.put("user_token", token);
        Hawk.put("is_guest", false);
        return user;
    }
}
