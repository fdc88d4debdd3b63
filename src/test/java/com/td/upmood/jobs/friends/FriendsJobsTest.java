package com.td.upmood.jobs.friends;

import static com.td.upmood.jobs.AppSession.count;
import static com.td.upmood.jobs.AppSession.find;
import static com.td.upmood.jobs.AppSession.row;
import static com.td.upmood.jobs.AppSession.user;
import static com.td.upmood.jobs.friends.FriendsScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.FriendsState;
import apiserver.Store;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_dashboard.FriendDashboardView;
import com.td.upmood.ui.friend.friend_main.FriendView;
import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_profile.stranger.StrangerProfileView;
import com.td.upmood.ui.friend.friend_search.FriendSearchView;
import com.td.upmood.ui.friend.pending.PendingView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1–C6: the friends tab, the friend list, user search, stranger profile, pending requests, friend profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private Store.User signedIn(String name) {
        Store.User user = user(api, name);
        AppSession.signIn(api, user);
        return user;
    }

    // C1 + C3: the search bar of the friends tab opens user search; a request is sent from a result and withdrawn.
    @Test
    public void searchSendsAndCancelsFriendRequest() {
        Store.User ann = signedIn("Ann");
        Store.User carl = user(api, "Carl");
        RecyclerView results = search(FriendsScreens.friendsTab(), "car").findViewById(R.id.rv_search_friend);
        ApiServerRule.await(() -> count(results) == 1);
        assertEquals("Carl", ((TextView) row(results, 0).findViewById(R.id.tv_stranger_name)).getText().toString());

        row(results, 0).findViewById(R.id.btn_add).performClick();
        ApiServerRule.await(() -> state(api).friendRequest(ann.id, carl.id) != null);
        ApiServerRule.await(() -> row(results, 0).findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);

        row(results, 0).findViewById(R.id.btn_cancel).performClick();
        ApiServerRule.await(() -> state(api).friendRequest(ann.id, carl.id) == null);
        ApiServerRule.await(() -> row(results, 0).findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
    }

    // C3 rule: a search nobody matches shows the empty state.
    @Test
    public void searchWithoutMatchShowsEmptyState() {
        signedIn("Ann");
        user(api, "Carl");
        View search = search(FriendsScreens.friendsTab(), "zed");
        ApiServerRule.await(() -> search.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    // C1 gate: a guest sees the friends tab blurred, its search disabled.
    @Test
    public void guestSeesFriendsTabLocked() {
        Store.User guest = user(api, "Guest");
        guest.guest = true;
        String token = api.server.store().issueToken(guest);
        Hawk.put("is_guest", true);
        Hawk.put("guest_profile", new Gson().fromJson("{\"status\":200,\"data\":{\"id\":\"" + guest.id
                + "\",\"api_token\":\"" + token + "\",\"is_guest\":1,\"status\":3}}", GuestLoginModel.class));
        Hawk.put("user_token", token);
        Hawk.put("guest_auto_reconnect", "0");
        DashboardView dashboard = FriendsScreens.friendsTab();
        View tab = find(dashboard.getSupportFragmentManager(), FriendDashboardView.class).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.blur_rel_layout).getVisibility());
        assertFalse(tab.findViewById(R.id.et_search_friend).isEnabled());
    }

    // C2: the friend list shows the friends (an online one with no record yet as "No mood yet");
    // removing one through its menu ends the friendship.
    @Test
    public void friendListShowsFriendsAndRemovesOne() {
        Store.User ann = signedIn("Ann");
        Store.User bob = user(api, "Bob");
        bob.fields.put("is_online", "1");
        state(api).connect(ann.id, bob.id);
        DashboardView dashboard = FriendsScreens.friendsTab();
        View page = find(dashboard.getSupportFragmentManager(), FriendView.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_friend_list);
        ApiServerRule.await(() -> count(list) == 1);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.tv_friend_name)).getText().toString());
        assertEquals(dashboard.getString(R.string.no_mood_yet), ((TextView) row(list, 0).findViewById(R.id.tv_mood)).getText().toString());

        row(list, 0).findViewById(R.id.iv_popup_menu).performClick();
        // Picking the item closes the menu, as a tap on it does.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.remove_friend, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiServerRule.await(() -> !state(api).areFriends(ann.id, bob.id));
        ApiServerRule.await(() -> page.findViewById(R.id.empty_friend_list).getVisibility() == View.VISIBLE);
    }

    // C2 rule: with no friends the list shows its empty state.
    @Test
    public void noFriendsShowsEmptyList() {
        signedIn("Ann");
        DashboardView dashboard = FriendsScreens.friendsTab();
        View page = find(dashboard.getSupportFragmentManager(), FriendView.class).getView();
        ApiServerRule.await(() -> page.findViewById(R.id.empty_friend_list).getVisibility() == View.VISIBLE);
    }

    // C4: a stranger's profile, opened from a search result, sends a friend request.
    @Test
    public void strangerProfileSendsFriendRequest() {
        Store.User ann = signedIn("Ann");
        Store.User carl = user(api, "Carl");
        DashboardView dashboard = FriendsScreens.friendsTab();
        RecyclerView results = search(dashboard, "car").findViewById(R.id.rv_search_friend);
        ApiServerRule.await(() -> count(results) == 1);
        row(results, 0).performClick();
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), StrangerProfileView.class) != null);
        StrangerProfileView profile = find(dashboard.getSupportFragmentManager(), StrangerProfileView.class);
        profile.getView().findViewById(R.id.btn_add).performClick();
        ApiServerRule.await(() -> state(api).friendRequest(ann.id, carl.id) != null);
        ApiServerRule.await(() -> profile.getView().findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
    }

    // C5: incoming requests are listed; one is accepted, the other ignored.
    @Test
    public void pendingRequestsAreAcceptedOrIgnored() {
        Store.User ann = signedIn("Ann");
        Store.User bob = user(api, "Bob");
        Store.User dan = user(api, "Dan");
        request(bob, ann);
        request(dan, ann);
        DashboardView dashboard = FriendsScreens.friendsTab();
        View page = find(dashboard.getSupportFragmentManager(), PendingView.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_friend_list_pending);
        ApiServerRule.await(() -> count(list) == 2);
        assertEquals("Dan", ((TextView) row(list, 0).findViewById(R.id.tv_pending_friend_name)).getText().toString());

        row(list, 0).findViewById(R.id.btn_accept).performClick();
        ApiServerRule.await(() -> state(api).areFriends(ann.id, dan.id));
        ApiServerRule.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.btn_refuse).performClick();
        ApiServerRule.await(() -> state(api).friendRequests.isEmpty());
        assertFalse(state(api).areFriends(ann.id, bob.id));
        ApiServerRule.await(() -> page.findViewById(R.id.empty_pending_list).getVisibility() == View.VISIBLE);
    }

    // C6: a friend's row opens the profile with today's mark on the mood calendar; a non-friend's profile is refused.
    @Test
    public void friendProfileLoadsOnlyForFriends() {
        Store.User ann = signedIn("Ann");
        Store.User bob = user(api, "Bob");
        Store.User carl = user(api, "Carl");
        state(api).connect(ann.id, bob.id);
        AppSession.api().storeRecord("Bearer " + api.server.store().issueToken(bob), 72, "low", "automated", "happy", "2",
                "123", "124", "[800]", "Regular", 40, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "UTC", "watch", "1").blockingFirst();
        DashboardView dashboard = FriendsScreens.friendsTab();
        RecyclerView list = find(dashboard.getSupportFragmentManager(), FriendView.class).getView().findViewById(R.id.rv_friend_list);
        ApiServerRule.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.row_friend_profile).performClick();
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), FriendProfileView.class) != null);
        View profile = find(dashboard.getSupportFragmentManager(), FriendProfileView.class).getView();
        ApiServerRule.await(() -> "Bob".equals(((TextView) profile.findViewById(R.id.tv_friend_name)).getText().toString()));
        int[] meter = {R.id.iv_sad, R.id.iv_midsad, R.id.iv_unpleasant, R.id.iv_midunpleasant, R.id.iv_calm,
                R.id.iv_midpleasant, R.id.iv_pleasant, R.id.iv_midhappy, R.id.iv_happy};
        ApiServerRule.await(() -> java.util.Arrays.stream(meter).anyMatch(id -> profile.findViewById(id).getVisibility() == View.VISIBLE));

        dashboard.showFragment(FriendProfileView.newInstance(String.valueOf(carl.id), "friend", "none"));
        ApiServerRule.await(() -> dashboard.getString(R.string.failed_to_get_profile_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the friends tab's search bar and types the text into user search; returns its view. */
    private static View search(DashboardView dashboard, String text) {
        find(dashboard.getSupportFragmentManager(), FriendDashboardView.class).getView().findViewById(R.id.et_search_friend).performClick();
        ApiServerRule.await(() -> find(dashboard.getSupportFragmentManager(), FriendSearchView.class) != null);
        View search = find(dashboard.getSupportFragmentManager(), FriendSearchView.class).getView();
        ((EditText) search.findViewById(R.id.et_search_friend)).setText(text);
        return search;
    }

    private void request(Store.User from, Store.User to) {
        FriendsState.Request request = new FriendsState.Request();
        request.from = from.id;
        request.to = to.id;
        state(api).friendRequests.add(request);
    }
}
