package com.td.upmood.jobs.sessions;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.AppController;
import com.td.upmood.ApiServerRule;
import com.td.upmood.data.model.NativeLoginResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test setup: an account signed in through the app's API client and kept as LoginView keeps it. */
final class SignIn {

    private SignIn() {
    }

    static Store.User as(ApiServerRule api, String name) {
        Store.User user = api.server.store().addUser(name + "@example.com", name, name, "secret1");
        user.fields.put("profile_status", 3);
        Map<String, String> body = new LinkedHashMap<>();
        body.put("username", user.email);
        body.put("password", user.password);
        NativeLoginResponse response = AppController.getInstance().getComponent().getApi().loginLocal(body).blockingFirst();
        Hawk.put("profile", response);
        Hawk.put("has_offline_data", 0);
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.put("user_token", response.getUser().getApitoken());
        Hawk.put("is_guest", false);
        return user;
    }

    static String bearer() {
        return "Bearer " + Hawk.get("user_token");
    }

    /** The row at the position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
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
