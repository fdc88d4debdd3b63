package com.td.upmood.jobs.groups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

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
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Signs Store users in as the login screens store them, and reaches the screens' parts. */
final class Session {

    private Session() {
    }

    /** A registered user, stored in Hawk as LoginView does on status 200. */
    static Store.User signIn(ApiServer server, String name) {
        Store.User user = start(server, name);
        String json = "{\"status\":200,\"data\":{\"id\":\"" + user.id + "\",\"api_token\":\"" + Hawk.get("user_token")
                + "\",\"email\":\"" + user.email + "\",\"profile_status\":3,\"account_native_verify\":1,"
                + "\"basic_emoji_set\":\"1\",\"settings\":{\"notification_type\":\"live\",\"privacy\":1}}}";
        Hawk.put("profile", new Gson().fromJson(json, NativeLoginResponse.class));
        Hawk.put("is_guest", false);
        return user;
    }

    /** A guest, stored as GuestLoginView stores one. */
    static Store.User signInGuest(ApiServer server) {
        Store.User user = start(server, "Guest");
        user.guest = true;
        String json = "{\"status\":200,\"data\":{\"id\":\"" + user.id + "\",\"name\":\"Guest\",\"is_guest\":1,"
                + "\"basic_emoji_set\":\"1\",\"api_token\":\"" + Hawk.get("user_token") + "\"}}";
        Hawk.put("guest_profile", new Gson().fromJson(json, GuestLoginModel.class));
        Hawk.put("is_guest", true);
        Hawk.put("guest_auto_reconnect", "0");
        return user;
    }

    private static Store.User start(ApiServer server, String name) {
        // ButterKnife turns clicks back on by a post to the main looper; a test that ends right
        // after a click drops that post, and clicks would stay off for the next test.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Hawk.init(ApplicationProvider.getApplicationContext()).build();
        Store.User user = user(server, name);
        Hawk.put("user_token", server.store().issueToken(user));
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        return user;
    }

    static Store.User user(ApiServer server, String name) {
        return server.store().addUser(name.toLowerCase() + "@upmood.test", name.toLowerCase(), name, "secret");
    }

    /** A group of the owner's, as createGroup keeps it. */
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
        for (Class<? extends android.app.Service> type : java.util.List.of(BLEService.class, SpeakerService.class)) {
            Intent intent = new Intent(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                    Robolectric.buildService(type, intent).create().get().onBind(intent));
        }
        Intent intent = new Intent(app, DashboardView.class).putExtra("type_id", "0");
        return Robolectric.buildActivity(DashboardView.class, intent).setup().get();
    }

    /** Picks an item of the popup menu shown last. */
    static void pickMenuItem(int itemId) {
        ShadowLooper.idleMainLooper();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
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

    /** A row of a list, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first fragment of the type anywhere under the activity. */
    static <T> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
