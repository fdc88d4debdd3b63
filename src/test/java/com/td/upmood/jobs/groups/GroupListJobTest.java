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
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.group.create_group.CreateGroupView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.group.group_main.GroupView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1: the groups page of the friends tab lists my groups, opens one, removes one. */
@RunWith(RobolectricTestRunner.class)
public class GroupListJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private GroupView openGroupsPage() {
        DashboardView dashboard = AppSession.dashboard();
        dashboard.showSecondPage("2");
        ApiServerRule.await(() -> AppSession.find(dashboard, GroupView.class) != null);
        return AppSession.find(dashboard, GroupView.class);
    }

    @Test
    public void groupsPageListsOpensAndRemovesMyGroups() {
        Store.User me = AppSession.signIn(api, "Ann");
        GroupsData.Group family = Session.group(api.server, me, "Family", AppSession.user(api, "Bob"));
        Session.group(api.server, AppSession.user(api, "Cid"), "Not mine");

        GroupView page = openGroupsPage();
        RecyclerView list = page.getView().findViewById(R.id.group_recyclerview);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        View row = AppSession.row(list, 0);
        assertEquals("Family", ((TextView) row.findViewById(R.id.item_group_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.item_member_count)).getText().toString());

        row.findViewById(R.id.rl_item_group).performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(DisplayGroupView.class.getName(), opened.getComponent().getClassName());
        assertEquals(family.id, opened.getIntExtra("group_id", -1));

        row.findViewById(R.id.iv_options).performClick();
        Session.pickMenuItem(R.id.delete);
        Session.confirm();
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(GroupsData.of(api.server.store()).groups.stream().noneMatch(g -> g.id == family.id));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_group_list).getVisibility());
    }

    @Test
    public void noGroupsShowsEmptyStateAndCreateOpensTheForm() {
        AppSession.signIn(api, "Ann");
        GroupView page = openGroupsPage();
        View empty = page.getView().findViewById(R.id.empty_group_list);
        ApiServerRule.await(() -> empty.getVisibility() == View.VISIBLE);

        page.getView().findViewById(R.id.group_fab).performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CreateGroupView.class.getName(), opened.getComponent().getClassName());
    }
}
