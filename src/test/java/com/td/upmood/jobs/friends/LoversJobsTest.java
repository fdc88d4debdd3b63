package com.td.upmood.jobs.friends;

import static com.td.upmood.jobs.AppSession.count;
import static com.td.upmood.jobs.AppSession.find;
import static com.td.upmood.jobs.AppSession.row;
import static com.td.upmood.jobs.AppSession.user;
import static com.td.upmood.jobs.friends.FriendsScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import apiserver.FriendsState;
import apiserver.GroupsData;
import apiserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.AppController;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.GetLoverResponseData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.lovers.LoversDashboardView;
import com.td.upmood.ui.lovers.LoversRequestView;
import com.td.upmood.ui.lovers.loversearch.LoverSearchView;
import com.td.upmood.ui.lovers.main.LoversView;
import com.td.upmood.ui.notification.NotificationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Jobs E1–E4: the lovers dashboard (watch only), my lover, lover requests, lover search. */
@RunWith(RobolectricTestRunner.class)
public class LoversJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private Store.User ann;
    private Store.User bob;

    @Before
    public void signIn() {
        ann = user(api, "Ann");
        bob = user(api, "Bob");
        AppSession.signIn(api, ann);
        state(api).connect(ann.id, bob.id);
    }

    /** The lovers dashboard as the lover notification opens it ("11": pending tab, "12": lover tab), with a watch. */
    private DashboardView loversDashboard(String typeId) {
        AppController app = ApplicationProvider.getApplicationContext();
        app.setDeviceType("watch");
        DashboardView dashboard = FriendsScreens.dashboard(typeId);
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), LoversDashboardView.class) != null);
        return dashboard;
    }

    // E1 gate: without a watch the lover notification only asks to connect it.
    @Test
    public void loversNeedAWatch() {
        DashboardView dashboard = FriendsScreens.dashboard("11");
        ApiServerRule.await(() -> "Please connect your Upmood Watch".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(dashboard.getSupportFragmentManager(), LoversDashboardView.class));
    }

    // E1 from the inbox, then Home and back: the tabs the pager keeps resumed beside it leave the tab bar hidden.
    @Test
    public void tabBarStaysHiddenOverLoversAfterHome() {
        AppController app = ApplicationProvider.getApplicationContext();
        app.setDeviceType("watch");
        GroupsData.notify(api.server.store(), ann, bob, 12, null);
        ActivityController<DashboardView> controller = AppSession.dashboard(new Intent(app, DashboardView.class).putExtra("type_id", "0"));
        DashboardView dashboard = controller.get();
        TabLayout tabBar = dashboard.findViewById(R.id.tb_dashboard);
        tabBar.getTabAt(3).view.performClick();
        ApiServerRule.await(() -> find(dashboard, NotificationView.class) != null);
        RecyclerView list = find(dashboard, NotificationView.class).getView().findViewById(R.id.rv_notification_list);
        ApiServerRule.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.rl_notif_row).performClick();
        ApiServerRule.await(() -> find(dashboard, LoversDashboardView.class) != null);
        assertEquals(View.GONE, tabBar.getVisibility());
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tabBar.getVisibility());
    }

    // E1 + E3: the request notification opens the pending tab; a request is rejected, the other accepted.
    @Test
    public void loverRequestsAreRejectedOrAccepted() {
        Store.User dan = user(api, "Dan");
        request(bob, ann);
        request(dan, ann);
        DashboardView dashboard = loversDashboard("11");
        View lovers = find(dashboard.getSupportFragmentManager(), LoversDashboardView.class).getView();
        assertEquals(1, ((ViewPager) lovers.findViewById(R.id.lovers_view_pager)).getCurrentItem());
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), LoversRequestView.class) != null);
        RecyclerView list = find(dashboard.getSupportFragmentManager(), LoversRequestView.class).getView()
                .findViewById(R.id.lovers_request_recyclerview);
        ApiServerRule.await(() -> count(list) == 2);

        row(list, 1).findViewById(R.id.btn_reject).performClick();
        ApiServerRule.await(() -> state(api).loverRequest(dan.id, ann.id) == null);
        ApiServerRule.await(() -> count(list) == 1);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        row(list, 0).findViewById(R.id.btn_accept).performClick();
        ApiServerRule.await(() -> Integer.valueOf(bob.id).equals(state(api).loverOf(ann.id)));
        assertEquals(Integer.valueOf(ann.id), state(api).loverOf(bob.id));
    }

    // E2: my lover is shown and removed through the card's menu.
    @Test
    public void loverIsShownAndRemoved() {
        state(api).lovers.put(ann.id, bob.id);
        state(api).lovers.put(bob.id, ann.id);
        DashboardView dashboard = loversDashboard("12");
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), LoversView.class) != null);
        View page = find(dashboard.getSupportFragmentManager(), LoversView.class).getView();
        ApiServerRule.await(() -> "Bob".equals(((TextView) page.findViewById(R.id.tv_lover_name)).getText().toString()));

        page.findViewById(R.id.iv_popup_menu).performClick();
        // Picking the item closes the menu, as a tap on it does.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.remove, 0);
        ApiServerRule.await(() -> state(api).loverOf(ann.id) == null);
        ApiServerRule.await(() -> page.findViewById(R.id.no_lover).getVisibility() == View.VISIBLE);
        assertNull(((NativeLoginResponse) Hawk.get("profile")).getUser().getLoverData());
        assertNull(state(api).loverOf(bob.id));
    }

    // E4: search lists friends without a lover; a lover request is sent to one.
    @Test
    public void searchSendsLoverRequestToFriendWithoutLover() {
        Store.User cal = user(api, "Cal");
        Store.User dan = user(api, "Dan");
        state(api).connect(ann.id, cal.id);
        state(api).lovers.put(cal.id, dan.id);
        state(api).lovers.put(dan.id, cal.id);
        DashboardView dashboard = loversDashboard("12");
        find(dashboard.getSupportFragmentManager(), LoversDashboardView.class).getView()
                .findViewById(R.id.et_search_lover).performClick();
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), LoverSearchView.class) != null);
        RecyclerView list = find(dashboard.getSupportFragmentManager(), LoverSearchView.class).getView()
                .findViewById(R.id.rv_search_lover);
        ApiServerRule.await(() -> count(list) == 1);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        row(list, 0).findViewById(R.id.btn_add).performClick();
        ApiServerRule.await(() -> state(api).loverRequest(ann.id, bob.id) != null);
        ApiServerRule.await(() -> row(list, 0).findViewById(R.id.btn_requested).getVisibility() == View.VISIBLE);
    }

    // E4 rule: while the profile has a lover, search stays closed behind a dialog.
    @Test
    public void searchIsBlockedWhileHavingALover() {
        NativeLoginResponse profile = Hawk.get("profile");
        profile.getUser().setLoverData(new com.google.gson.Gson().fromJson("{\"id\":" + bob.id + ",\"name\":\"Bob\"}",
                GetLoverResponseData.class));
        Hawk.put("profile", profile);
        DashboardView dashboard = loversDashboard("12");
        find(dashboard.getSupportFragmentManager(), LoversDashboardView.class).getView()
                .findViewById(R.id.et_search_lover).performClick();
        ApiServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(find(dashboard.getSupportFragmentManager(), LoverSearchView.class));
        ShadowDialog.getLatestDialog().dismiss();
    }

    private void request(Store.User from, Store.User to) {
        FriendsState.Request request = new FriendsState.Request();
        request.id = api.server.store().nextId();
        request.from = from.id;
        request.to = to.id;
        state(api).loverRequests.add(request);
    }
}
