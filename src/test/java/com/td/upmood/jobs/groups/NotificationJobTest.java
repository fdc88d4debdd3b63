package com.td.upmood.jobs.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.GroupsData;
import apiserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.notification.NotificationView;
import com.td.upmood.ui.signup.SignupView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** H1: the notification tab's inbox: list, open a group, remove one, delete all; guests sign up. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private NotificationView openInbox() {
        DashboardView dashboard = AppSession.dashboard();
        ((TabLayout) dashboard.findViewById(R.id.tb_dashboard)).getTabAt(3).select();
        ApiServerRule.await(() -> AppSession.find(dashboard, NotificationView.class) != null);
        return AppSession.find(dashboard, NotificationView.class);
    }

    @Test
    public void inboxOpensGroupRemovesOneAndDeletesAll() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        GroupsData.Group group = Session.group(api.server, me, "Family", bob);
        GroupsData.notify(api.server.store(), me, bob, 1, null);
        GroupsData.notify(api.server.store(), me, bob, 3, Map.of("group_id", group.id, "emotion_value", "happy"));

        NotificationView inbox = openInbox();
        RecyclerView list = inbox.getView().findViewById(R.id.rv_notification_list);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("0", Hawk.get("notification_indicator"));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppSession.row(list, 0).findViewById(R.id.rl_notif_row).performClick();
        Intent opened = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals(DisplayGroupView.class.getName(), opened.getComponent().getClassName());
        assertEquals(group.id, opened.getIntExtra("group_id", -1));

        AppSession.row(list, 1).findViewById(R.id.iv_popup_menu).performClick();
        Session.pickMenuItem(R.id.remove);
        ApiServerRule.await(() -> GroupsData.of(api.server.store()).notifications.size() == 1);
        assertEquals(3, GroupsData.of(api.server.store()).notifications.get(0).typeId);
        assertEquals(1, list.getAdapter().getItemCount());

        inbox.getView().findViewById(R.id.iv_remove_all_notification).performClick();
        Session.confirm();
        ApiServerRule.await(() -> GroupsData.of(api.server.store()).notifications.isEmpty());
        ApiServerRule.await(() -> inbox.getView().findViewById(R.id.no_notifications_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteAllThenReloadDrawsOnlyTheNewRows() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        GroupsData.notify(api.server.store(), me, bob, 1, null);
        GroupsData.notify(api.server.store(), me, bob, 1, null);
        NotificationView inbox = openInbox();
        RecyclerView list = inbox.getView().findViewById(R.id.rv_notification_list);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        AppSession.row(list, 1);

        inbox.getView().findViewById(R.id.iv_remove_all_notification).performClick();
        Session.confirm();
        ApiServerRule.await(() -> inbox.getView().findViewById(R.id.no_notifications_layout).getVisibility() == View.VISIBLE);
        GroupsData.notify(api.server.store(), me, bob, 2, null);
        TabLayout tabs = inbox.getActivity().findViewById(R.id.tb_dashboard);
        tabs.getTabAt(0).view.performClick();
        tabs.getTabAt(3).view.performClick();
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppSession.row(list, 0);
        assertEquals(1, list.getChildCount());
        assertEquals(inbox.getString(R.string.accept_friend_request),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_request_message)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        for (int i = 0; i < 12; i++) {
            GroupsData.notify(api.server.store(), me, bob, 1, null);
        }
        NotificationView inbox = openInbox();
        RecyclerView list = inbox.getView().findViewById(R.id.rv_notification_list);
        // the first page holds 10; the rest comes when its end shows (at once, where all 10 fit the screen)
        ApiServerRule.await(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(9);
        AppSession.row(list, 9);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void othersNotificationsStayOutOfMyEmptyInbox() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        GroupsData.notify(api.server.store(), bob, me, 1, null);
        NotificationView inbox = openInbox();
        View empty = inbox.getView().findViewById(R.id.no_notifications_layout);
        ApiServerRule.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) inbox.getView().findViewById(R.id.rv_notification_list)).getAdapter().getItemCount());
    }

    @Test
    public void guestSeesSignUpPromptInsteadOfInbox() {
        AppSession.signInGuest(api);
        NotificationView inbox = openInbox();
        assertEquals(View.VISIBLE, inbox.getView().findViewById(R.id.blur_rel_layout).getVisibility());
        inbox.getView().findViewById(R.id.tv_sign_up).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals(SignupView.class.getName(), next.getComponent().getClassName());
        assertTrue(Hawk.get("user_token") == null);
    }
}
