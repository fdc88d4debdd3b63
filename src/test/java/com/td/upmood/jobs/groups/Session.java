package com.td.upmood.jobs.groups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;
import apiserver.GroupsData;
import apiserver.Store;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Signs a Store user in the way LoginView stores a successful login, and finds screens. */
final class Session {

    private Session() {
    }

    /** A registered user with a token, stored in Hawk as LoginView does on status 200. */
    static Store.User signIn(ApiServer server, String name) {
        enableClicks();
        Hawk.init(ApplicationProvider.getApplicationContext()).build();
        Store store = server.store();
        Store.User user = user(server, name);
        String token = store.issueToken(user);
        String json = "{\"status\":200,\"message\":\"ok\",\"module\":\"auth\",\"data\":{\"id\":\"" + user.id
                + "\",\"api_token\":\"" + token + "\",\"email\":\"" + user.email + "\",\"profile_status\":3,"
                + "\"account_native_verify\":1,\"basic_emoji_set\":\"1\",\"settings\":{\"notification_type\":\"live\","
                + "\"privacy\":1,\"emotion\":1,\"heartbeat\":1,\"stress_level\":1,\"auto_reconnect\":0}}}";
        Hawk.put("profile", new Gson().fromJson(json, NativeLoginResponse.class));
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("user_token", token);
        Hawk.put("is_guest", false);
        return user;
    }

    /**
     * ButterKnife's click debouncing re-enables clicks through a post to the main looper; a test
     * that ends right after a click leaves that post undone, and clicks stay off for the next test.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Another registered user (a friend to put in groups). */
    static Store.User user(ApiServer server, String name) {
        return server.store().addUser(name.toLowerCase() + "@upmood.test", name.toLowerCase(), name, "secret");
    }

    /** A group of the owner's, as createGroup would keep it. */
    static GroupsData.Group group(ApiServer server, Store.User owner, String name, Store.User... members) {
        GroupsData.Group group = new GroupsData.Group();
        group.id = server.store().nextId();
        group.ownerId = owner.id;
        group.name = name;
        group.notificationType = "live";
        group.emotions = "sad";
        for (Store.User member : members) {
            group.members.add(member.id);
        }
        GroupsData.of(server.store()).groups.add(group);
        return group;
    }

    /** The dashboard as LoginView opens it; its watch and speaker services bind for real. */
    static DashboardView dashboard() {
        Application app = ApplicationProvider.getApplicationContext();
        bind(app, BLEService.class);
        bind(app, SpeakerService.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DashboardView.class);
        intent.putExtra("type_id", "0");
        return Robolectric.buildActivity(DashboardView.class, intent).setup().get();
    }

    /** Picks an item of the popup menu shown last (the row's or the toolbar's options). */
    static void pickMenuItem(int itemId) {
        ShadowLooper.idleMainLooper();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Presses "yes" on the dialog shown last. */
    static void confirm() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The row views of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
    }

    /** The first fragment of the type anywhere under the activity. */
    static <T> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
