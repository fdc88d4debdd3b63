package com.td.upmood.jobs.groups;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.FriendsState;
import apiserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.notification.NotificationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's inbox is filled by other users' actions: a friend request sent through the app's API reaches the receiver's inbox. */
@RunWith(RobolectricTestRunner.class)
public class InboxFromActionsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void friendRequestShowsInReceiversInbox() {
        Store.User carl = AppSession.user(api, "Carl");
        Store.User ann = AppSession.signIn(api, "Ann");
        AppSession.api().addFriend(AppSession.bearer(), carl.id).blockingFirst();
        ApiServerRule.await(() -> FriendsState.of(api.server.store()).friendRequest(ann.id, carl.id) != null);

        // Carl signs in on the device, as LoginView stores a login, and opens the notification tab.
        String token = api.server.store().issueToken(carl);
        Hawk.put("user_token", token);
        Hawk.put("profile", new Gson().fromJson("{\"status\":200,\"data\":{\"id\":\"" + carl.id + "\",\"api_token\":\""
                + token + "\",\"email\":\"" + carl.email + "\",\"profile_status\":3,\"account_native_verify\":1,"
                + "\"basic_emoji_set\":\"1\",\"settings\":{\"notification_type\":\"live\",\"privacy\":1}}}",
                NativeLoginResponse.class));
        DashboardView carlDashboard = AppSession.dashboard();
        ((TabLayout) carlDashboard.findViewById(R.id.tb_dashboard)).getTabAt(3).select();
        ApiServerRule.await(() -> AppSession.find(carlDashboard, NotificationView.class) != null);
        RecyclerView list = AppSession.find(carlDashboard, NotificationView.class).getView().findViewById(R.id.rv_notification_list);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        TextView from = AppSession.row(list, 0).findViewById(R.id.tv_from_name);
        assertEquals("Ann", from.getText().toString());
        assertEquals(carlDashboard.getString(R.string.request_friend),
                ((TextView) AppSession.row(list, 0).findViewById(R.id.tv_request_message)).getText().toString());
    }
}
