package com.td.upmood.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import api.UpmoodApi;
import apiserver.Store;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests share: users in the API stand-in's Store, signed in and kept in Hawk the way the app's
 * LoginView (or GuestLoginView) keeps a login, the dashboard opened with its services bindable as on a phone,
 * and the screens' fragments and list rows reached.
 */
public final class AppSession {

    private AppSession() {
    }

    /** A registered user with a finished profile; its login name and e-mail come from the name. */
    public static Store.User user(ApiServerRule api, String name) {
        Store.User user = api.server.store().addUser(name.toLowerCase() + "@example.com", name.toLowerCase(), name,
                "secret1");
        user.fields.put("profile_status", 3);
        return user;
    }

    /** A new user of the name, signed in as LoginView stores a login (see {@link #signIn(ApiServerRule, Store.User)}). */
    public static Store.User signIn(ApiServerRule api, String name) {
        return signIn(api, user(api, name));
    }

    /**
     * What LoginView stores after a login answered with status 200, for a token the Store issues: the user's
     * fields over a finished, verified profile with live notifications.
     */
    public static Store.User signIn(ApiServerRule api, Store.User user) {
        start();
        String token = api.server.store().issueToken(user);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("notification_type", "live");
        settings.put("privacy", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("profile_status", 3);
        data.put("account_native_verify", 1);
        data.put("basic_emoji_set", "1");
        data.put("settings", settings);
        data.putAll(user.fields);
        data.put("id", String.valueOf(user.id));
        data.put("api_token", token);
        data.put("email", user.email);
        data.put("name", user.name);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("data", data);
        Gson gson = new Gson();
        Hawk.put("profile", gson.fromJson(gson.toJson(body), NativeLoginResponse.class));
        Hawk.put("user_token", token);
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("is_guest", false);
        return user;
    }

    /** A guest, stored as GuestLoginView stores one. */
    public static Store.User signInGuest(ApiServerRule api) {
        start();
        Store.User user = user(api, "Guest");
        user.guest = true;
        String token = api.server.store().issueToken(user);
        String json = "{\"status\":200,\"data\":{\"id\":\"" + user.id + "\",\"name\":\"Guest\",\"is_guest\":1,"
                + "\"basic_emoji_set\":\"1\",\"api_token\":\"" + token + "\"}}";
        Hawk.put("user_token", token);
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("guest_profile", new Gson().fromJson(json, GuestLoginModel.class));
        Hawk.put("is_guest", true);
        Hawk.put("guest_auto_reconnect", "0");
        return user;
    }

    /** Logs the user in through the app's API client and keeps the session as LoginView.onLoginSuccess does. */
    public static Store.User logIn(Store.User user) {
        keep(login(user));
        return user;
    }

    /** The answer of the app's API client to a password login of the user. */
    public static NativeLoginResponse login(Store.User user) {
        start();
        Map<String, String> body = new LinkedHashMap<>();
        body.put("username", user.email);
        body.put("password", user.password);
        return api().loginLocal(body).blockingFirst();
    }

    /** Keeps a login answer as LoginView.onLoginSuccess does. */
    public static NativeLoginResponse keep(NativeLoginResponse response) {
        Hawk.put("profile", response);
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("is_guest", false);
        return response;
    }

    private static void start() {
        enableClicks();
        Hawk.init(ApplicationProvider.getApplicationContext()).build();
    }

    /**
     * ButterKnife turns clicks back on by a post to the main looper; a test that ends right after a click
     * drops that post, and clicks would stay off for the next test.
     */
    public static void enableClicks() {
        ShadowLooper.idleMainLooper();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static UpmoodApi api() {
        return AppController.getInstance().getComponent().getApi();
    }

    public static String bearer() {
        return "Bearer " + Hawk.get("user_token");
    }

    /** Lets bindService reach a created instance of the service, as Android's binding would. */
    public static <T extends Service> T bindable(Class<T> type) {
        return bindable(type, true);
    }

    private static <T extends Service> T bindable(Class<T> type, boolean create) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, type);
        ServiceController<T> service = Robolectric.buildService(type, intent);
        if (create) {
            service.create();
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.get().onBind(intent));
        return service.get();
    }

    /** The dashboard as the launcher or the login opens it for a signed-in user (type_id "0"). */
    public static DashboardView dashboard() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DashboardView.class);
        intent.putExtra("type_id", "0");
        return dashboard(intent).get();
    }

    /** The dashboard as a notification or the login opens it, with its services bindable as on a phone. */
    public static ActivityController<DashboardView> dashboard(Intent intent) {
        bindable(BLEService.class);
        bindable(SpeakerService.class);
        // the player service is created when it is started (Android creates it on bind/start)
        bindable(MoodMixPlayerService.class, false);
        ActivityController<DashboardView> dashboard = Robolectric.buildActivity(DashboardView.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return dashboard;
    }

    /** A notification tapped while the dashboard is open: the activity pauses, gets it, resumes. */
    public static DashboardView notify(ActivityController<DashboardView> dashboard, Intent notification) {
        ApiServerRule.await(() -> true);
        return dashboard.pause().newIntent(notification).resume().get();
    }

    /** The first fragment of the type anywhere under the activity. */
    public static <T> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** The first fragment of the type anywhere below the manager, or null. */
    public static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many rows the list's adapter has (0 before it has one). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so its rows are bound, then returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
