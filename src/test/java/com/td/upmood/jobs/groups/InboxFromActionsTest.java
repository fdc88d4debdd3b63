package com.td.upmood.jobs.groups;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.FriendsState;
import apiserver.Store;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_profile.stranger.StrangerProfileView;
import com.td.upmood.ui.notification.NotificationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The server's inbox is filled by other users' actions: a friend request sent from the app reaches the receiver's inbox. */
@RunWith(RobolectricTestRunner.class)
public class InboxFromActionsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void friendRequestSentFromStrangerProfileShowsInReceiversInbox() {
        Store.User carl = AppSession.user(api, "Carl");
        Store.User ann = AppSession.signIn(api, "Ann");
        ActivityController<DashboardView> annSession = dashboard();
        DashboardView annDashboard = annSession.get();
        StrangerProfileView profile = new StrangerProfileView();
        Bundle args = new Bundle();
        args.putString("friend_name", carl.name);
        args.putInt("friend_id", carl.id);
        args.putString("state", "Connect");
        profile.setArguments(args);
        annDashboard.showFragment(profile);
        ApiServerRule.await(() -> profile.getView() != null);
        profile.getView().findViewById(R.id.btn_add).performClick();
        ApiServerRule.await(() -> FriendsState.of(api.server.store()).friendRequest(ann.id, carl.id) != null);
        annSession.pause().stop().destroy();

        // Carl signs in on the device, as LoginView stores a login, and opens the notification tab.
        String token = api.server.store().issueToken(carl);
        Hawk.put("user_token", token);
        Hawk.put("profile", new Gson().fromJson("{\"status\":200,\"data\":{\"id\":\"" + carl.id + "\",\"api_token\":\""
                + token + "\",\"email\":\"" + carl.email + "\",\"profile_status\":3,\"account_native_verify\":1,"
                + "\"basic_emoji_set\":\"1\",\"settings\":{\"notification_type\":\"live\",\"privacy\":1}}}",
                NativeLoginResponse.class));
        DashboardView carlDashboard = dashboard().get();
        carlDashboard.showFourthPage();
        ApiServerRule.await(() -> AppSession.find(carlDashboard, NotificationView.class) != null);
        RecyclerView list = AppSession.find(carlDashboard, NotificationView.class).getView().findViewById(R.id.rv_notification_list);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        TextView from = AppSession.row(list, 0).findViewById(R.id.tv_from_name);
        assertEquals("Ann", from.getText().toString());
        assertEquals(carlDashboard.getString(R.string.request_friend),
                ((TextView) AppSession.row(list, 0).findViewById(R.id.tv_request_message)).getText().toString());
    }

    /** The dashboard as the login opens it (as AppSession.dashboard), kept as a controller so it can be closed. */
    private static ActivityController<DashboardView> dashboard() {
        Application app = ApplicationProvider.getApplicationContext();
        return AppSession.dashboard(new Intent(app, DashboardView.class).putExtra("type_id", "0"));
    }
}
