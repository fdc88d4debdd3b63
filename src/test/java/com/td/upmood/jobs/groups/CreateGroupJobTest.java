package com.td.upmood.jobs.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.GroupsData;
import apiserver.Store;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.group.add_group_members.AddGroupMembersView;
import com.td.upmood.ui.group.create_group.CreateGroupView;
import com.td.upmood.ui.group.create_group.GroupNotificationSettingsView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** D2: name a group, pick members from the search and the emotions that notify, create it and open it. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void createGroupWithPickedMemberOpensTheNewGroup() {
        Store.User me = AppSession.signIn(api, "Ann");
        Store.User bob = AppSession.user(api, "Bob");
        Store.User cid = AppSession.user(api, "Cid");
        apiserver.FriendsState.of(api.server.store()).connect(me.id, bob.id);
        apiserver.FriendsState.of(api.server.store()).connect(me.id, cid.id);
        CreateGroupView form = Robolectric.buildActivity(CreateGroupView.class).setup().get();
        ((EditText) form.findViewById(R.id.et_group_name)).setText("Family");

        form.findViewById(R.id.tv_add_members).performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = AppSession.find(form, AddGroupMembersView.class);
        RecyclerView results = picker.getView().findViewById(R.id.rv_vertical_add_members);
        ApiServerRule.await(() -> results.getAdapter().getItemCount() == 2);
        ((TextView) picker.getView().findViewById(R.id.et_search_friend)).setText("bo");
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ApiServerRule.await(() -> results.getAdapter().getItemCount() == 1);
        assertFalse(ShadowToast.showedToast(form.getString(R.string.failed_to_get_friends_list)));
        AppSession.row(results, 0).performClick();
        picker.getView().findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) form.findViewById(R.id.tv_member_count)).getText().toString().startsWith("1"));
        form.findViewById(R.id.ll_notification_settings).performClick();
        ShadowLooper.idleMainLooper();
        android.view.View emotions = AppSession.find(form, GroupNotificationSettingsView.class).getView();
        emotions.findViewById(R.id.ll_happy).performClick();
        ShadowLooper.idleMainLooper();
        emotions.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();

        form.findViewById(R.id.tv_save).performClick();
        ApiServerRule.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        GroupsData.Group made = GroupsData.of(api.server.store()).groups.get(0);
        assertEquals("Family", made.name);
        assertEquals(me.id, made.ownerId);
        assertEquals(java.util.List.of(bob.id), made.members);
        assertEquals("live", made.notificationType);
        assertEquals("happy,sad,", made.emotions);
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(DisplayGroupView.class.getName(), opened.getComponent().getClassName());
        assertEquals(made.id, opened.getIntExtra("group_id", -1));
        assertTrue(form.isFinishing());
    }

    /** Taps Add members on a new group's form and returns the picker. */
    private static android.view.View openPicker() {
        CreateGroupView form = Robolectric.buildActivity(CreateGroupView.class).setup().get();
        form.findViewById(R.id.tv_add_members).performClick();
        ShadowLooper.idleMainLooper();
        return AppSession.find(form, AddGroupMembersView.class).getView();
    }

    @Test
    public void pickerPagesASecondKeywordAfterTheFirstListEnded() {
        Store.User me = AppSession.signIn(api, "Ann");
        for (int i = 1; i <= 11; i++) {
            apiserver.FriendsState.of(api.server.store()).connect(me.id, AppSession.user(api, "Kit" + i).id);
        }
        android.view.View picker = openPicker();
        RecyclerView results = picker.findViewById(R.id.rv_vertical_add_members);
        TextView search = picker.findViewById(R.id.et_search_friend);
        ApiServerRule.await(() -> AppSession.count(results) >= 10);
        search.setText("kit1"); // Kit1, Kit10, Kit11: a list of one page
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ApiServerRule.await(() -> AppSession.count(results) == 3);
        results.scrollBy(0, 1920); // to the end of the list
        search.setText("kit");
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ApiServerRule.await(() -> AppSession.count(results) == 10);
        results.scrollBy(0, 1920); // the last row comes into view
        ApiServerRule.await(() -> AppSession.count(results) == 11);
    }

    @Test
    @Config(qualifiers = "h800dp") // the list shows a whole page
    public void pickerPagesASecondKeywordWhoseFirstPageFitsTheList() {
        Store.User me = AppSession.signIn(api, "Ann");
        for (int i = 1; i <= 11; i++) {
            apiserver.FriendsState.of(api.server.store()).connect(me.id, AppSession.user(api, i > 10 ? "Pam" : "Kit" + i).id);
        }
        android.view.View picker = openPicker();
        RecyclerView results = picker.findViewById(R.id.rv_vertical_add_members);
        TextView search = picker.findViewById(R.id.et_search_friend);
        ApiServerRule.await(() -> AppSession.count(results) == 11);
        search.setText("kit"); // ten rows, the last page
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ApiServerRule.await(() -> AppSession.count(results) == 10);
        search.setText("example"); // every e-mail: ten rows again, and a next page
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ApiServerRule.await(() -> AppSession.count(results) == 11);
    }

    @Test
    public void groupWithoutNameIsNotSent() {
        AppSession.signIn(api, "Ann");
        CreateGroupView form = Robolectric.buildActivity(CreateGroupView.class).setup().get();
        form.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GroupsData.of(api.server.store()).groups.isEmpty());
        assertTrue(shadowOf(form).getNextStartedActivity() == null);
    }
}
