package com.td.upmood.jobs.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.GroupsData;
import apiserver.Store;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.group.edit_group.EditGroupView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D3 and D4: a group's screen with its members and settings, and editing it. */
@RunWith(RobolectricTestRunner.class)
public class DisplayGroupJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private DisplayGroupView open(GroupsData.Group group, int members) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DisplayGroupView.class);
        intent.putExtra("group_id", group.id);
        DisplayGroupView screen = Robolectric.buildActivity(DisplayGroupView.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_members);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == members
                && screen.findViewById(R.id.ll_group_members).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String text(DisplayGroupView screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void groupScreenShowsMembersRemovesOneAndTurnsNotificationsOff() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        Store.User cid = AppSession.user(api, "Cid");
        GroupsData.Group group = Session.group(api.server, me, "Family", bob, cid);
        DisplayGroupView screen = open(group, 2);
        assertEquals("Family", text(screen, R.id.tv_page_title));
        assertTrue(text(screen, R.id.tv_member_count).startsWith("2"));
        RecyclerView list = screen.findViewById(R.id.rv_members);
        assertEquals("Bob", ((TextView) AppSession.row(list, 0).findViewById(R.id.tv_friend_name)).getText().toString());

        AppSession.row(list, 0).findViewById(R.id.iv_popup_menu).performClick();
        Session.pickMenuItem(R.id.remove);
        ApiServerRule.await(() -> group.members.size() == 1);
        assertEquals(List.of(cid.id), group.members);
        ApiServerRule.await(() -> text(screen, R.id.tv_member_count).startsWith("1"));

        screen.findViewById(R.id.sw_rcv_notifs).performClick();
        ApiServerRule.await(() -> "off".equals(group.notificationType));
        assertEquals("", group.emotions);
        assertEquals(List.of(cid.id), group.members);
        assertEquals("Family", group.name);
    }

    @Test
    public void notificationSwitchKeepsMembersOfLaterPages() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User[] friends = new Store.User[11]; // one more than a page
        for (int i = 0; i < friends.length; i++) {
            friends[i] = AppSession.user(api, "Kit" + (i + 1));
        }
        GroupsData.Group group = Session.group(api.server, me, "Club", friends);
        DisplayGroupView screen = open(group, 10);
        RecyclerView list = screen.findViewById(R.id.rv_members);
        AppSession.row(list, 0);
        list.scrollBy(0, 1920); // to the end of the list
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 11);

        screen.findViewById(R.id.sw_rcv_notifs).performClick();
        ApiServerRule.await(() -> "off".equals(group.notificationType));
        assertEquals(11, group.members.size());
    }

    @Test
    public void editFromGroupScreenRenamesTheGroup() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        GroupsData.Group group = Session.group(api.server, me, "Family", bob);
        DisplayGroupView screen = open(group, 1);
        screen.findViewById(R.id.iv_popup_menu).performClick();
        Session.pickMenuItem(R.id.edit);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditGroupView.class.getName(), edit.getComponent().getClassName());

        EditGroupView form = Robolectric.buildActivity(EditGroupView.class, edit).setup().get();
        EditText name = form.findViewById(R.id.et_group_name);
        ApiServerRule.await(() -> "Family".equals(name.getText().toString()));
        name.setText("Close family");
        form.findViewById(R.id.tv_save).performClick();
        ApiServerRule.await(() -> "Close family".equals(group.name));
        assertEquals(List.of(bob.id), group.members);
        ApiServerRule.await(form::isFinishing);
    }

    @Test
    public void deletedGroupClosesItsScreenAndShowsAsGone() {
        Store.User me = AppSession.signIn(api, "Ann");
        GroupsData.Group group = Session.group(api.server, me, "Family", AppSession.user(api, "Bob"));
        DisplayGroupView screen = open(group, 1);
        screen.findViewById(R.id.iv_popup_menu).performClick();
        Session.pickMenuItem(R.id.delete);
        Session.confirm();
        ApiServerRule.await(screen::isFinishing);
        assertTrue(GroupsData.of(api.server.store()).groups.isEmpty());

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DisplayGroupView.class);
        intent.putExtra("group_id", group.id);
        DisplayGroupView again = Robolectric.buildActivity(DisplayGroupView.class, intent).setup().get();
        ApiServerRule.await(() -> again.findViewById(R.id.rl_deleted_group).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_group_members).getVisibility());
    }
}
