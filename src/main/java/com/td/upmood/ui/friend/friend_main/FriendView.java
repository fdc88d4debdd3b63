/*
 * Fragment that lists the user's connected friends and switches between the list, an empty-friends
 * panel, a no-internet panel and a server-error panel, with a spinner shown during loads.
 * FriendListPresenter fetches pages and calls back into displayFriends, displayMoreFriends,
 * showNoFriends, showUnableToConnect, onFriendRemoved and showRemoveError, while FriendsAdapter
 * renders the rows and reports taps and end-of-list scrolls. nextPageUrl and the friends list are
 * state shared between these callbacks and the load-more listener. Network work starts only when
 * the hosting DashboardView reports its synced flag; otherwise the no-internet panel is shown.
 */
package com.td.upmood.ui.friend.friend_main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriends;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_profile.PrivateFriendProfileView;
import com.td.upmood.ui.send_reaction.SendReactionView;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import app.dashboard.BaseFragment;

import friendlist.FriendListMvpView;
import friendlist.FriendActionListener;
import friend.ui.FriendsAdapter;
import friend.presenter.FriendPresenter;

import java.util.ArrayList;
import java.util.List;

import app.listener.LoadMoreListener;
import app.listener.LoadingDialog;
import app.listener.LocalizedStrings;

import com.google.gson.Gson;

public class FriendView  extends BaseFragment<FriendListPresenter> implements FriendActionListener, FriendListMvpView {

    @BindView(R.id.rv_friend_list)
    RecyclerView friendRecyclerView;

    @BindView(R.id.empty_friend_list)
    RelativeLayout noFriendList;

    @BindView(R.id.no_internet)
    RelativeLayout noInternet;

    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;

    @BindView(R.id.loading_spinner)
    LottieAnimationView loadingSpinner;

    @BindView(R.id.ll_refresh_server)
    LinearLayout refreshServer;

    @BindView(R.id.ll_refresh)
    LinearLayout refreshInternet;

    @BindView(R.id.srl_refresh_list)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.main_layout)
    FrameLayout mainLayout;

    FriendsAdapter friendAdapter;

    LoadingDialog friendPresenter;

    /**
     * Next page address from the latest response. loadNextPage sends it to the presenter, and the
     * load-more listener does so only when it differs from the empty string.
     */
    String nextPageUrl;

    /**
     * Starts as the list handed to the adapter. displayFriends replaces the reference with the
     * response's list, and later pages are appended to that list.
     */
    List<GetUserConnectedFriendsDataData> friends = new ArrayList<>();

    DialogFragment reactionDialog;

    /**
     * Read once in onCreate, which runs before onActivityCreated uses it.
     */
    boolean isGuest;



    @Override
    public void onFriendRemoved(int position, String name) {

        Toast.makeText(getActivity(), LocalizedStrings.removedMessage(name), Toast.LENGTH_SHORT).show();
        // position must still index this list; a stale position throws IndexOutOfBoundsException.
        friends.remove(position);
        friendAdapter.setFriends(friends);
        friendAdapter.notifyItemRemoved(position);

        // Removing the last friend switches the screen to the empty panel.
        if (friends.size() == 0) {
            showNoFriends();
        }
    }

    @Override
    public void showUnableToConnect() {

        // Each show method hides every other state panel, so only one of list, empty, no-internet
        // and server-error is visible at a time.
        loadingSpinner.setVisibility(View.GONE);
        loadingSpinner.pauseAnimation();

        unableConnectServer.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        friendRecyclerView.setVisibility(View.GONE);
        noFriendList.setVisibility(View.GONE);
    }

    @Override
    public void showNoFriends() {

        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);

        friendRecyclerView.setVisibility(View.GONE);
        noFriendList.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
    }
    @Override
    public void displayFriends(GetUserConnectedFriends friends) {


        loadingSpinner.setVisibility(View.GONE);
        loadingSpinner.pauseAnimation();
        noFriendList.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        friendRecyclerView.setVisibility(View.VISIBLE);
        friendAdapter.resetLoadMore();


        Logger.log("asd " + new Gson().toJson(friends) );

        nextPageUrl = friends.getData().getNext_page_url();
        this.friends = friends.getData().getData();
        // The cast requires the response to hold an ArrayList, or it throws ClassCastException.
        // The adapter receives the same list object now kept in this.friends, so later appends in
        // displayMoreFriends act on it.
        friendAdapter.setFriends((ArrayList<GetUserConnectedFriendsDataData>) this.friends);

    }

    @Override
    public void displayMoreFriends(GetUserConnectedFriends friends) {
        nextPageUrl = friends.getData().getNext_page_url();
        // Appends the new page to the existing list, then hands the whole list to the adapter
        // again and redraws all rows.
        this.friends.addAll(friends.getData().getData());
        friendAdapter.setFriends(this.friends);
        friendAdapter.notifyDataSetChanged();
        friendAdapter.resetLoadMore();
    }

    @Override
    public void showPrivateFriendProfile(GetUserConnectedFriendsDataData data) {



        // getActivity must be a DashboardView, or this cast throws ClassCastException.
        if (((DashboardView) getActivity()).getSyncedFlag()) {

            appController.hideKeyboard(activity);
            PrivateFriendProfileView privateFriendProfile = new PrivateFriendProfileView();

            Bundle bundle = new Bundle();
            // The profile receives the name, the image path and a from value of none through its
            // arguments.
            bundle.putString("friend_name", data.getName());
            bundle.putString("friend_profile_image_path", data.getImage());
            bundle.putString("from", "none");
            privateFriendProfile.setArguments(bundle);

            ((DashboardView) getActivity()).showFragment(privateFriendProfile);

        }else {

            noFriendList.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            friendRecyclerView.setVisibility(View.GONE);
            unableConnectServer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.log("On Create View");

        // The layout manager is set before FriendsAdapter is built, since the adapter is handed
        // the RecyclerView. The presenter is then created before loadFriends, which calls it.
        friendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendAdapter = new FriendsAdapter(activity,this,friends, new FriendPresenter(this), friendRecyclerView);
        friendRecyclerView.setAdapter(friendAdapter);

        Logger.log("APISERVICE ONVIEWCREATED" + repository);

        presenter = new FriendListPresenter(activity, this,
                repository);


        /* If refresh occur , we must reload the friends */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once; loadFriends shows the Lottie spinner instead.
                swipeRefreshLayout.setRefreshing(false);
                loadFriends();
            }
        });
        /* Lazy Loading */
        friendAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry is appended and announced as an insert at the end, e.g. 10 friends
                // become 11, with the null at index 10.
                friends.add(null);
                friendAdapter.notifyItemInserted(friends.size() - 1);
                // Only when nextPageUrl differs from the empty string is the null taken out and
                // the next page requested. A null nextPageUrl also passes this test; otherwise the
                // null stays at the end of the list.
                if (!"".equals(nextPageUrl)) {
                    friends.remove(friends.size() - 1);
                    // After the removal the size is back to 10, which is the index of the removed
                    // entry, so the notified position matches the earlier insert.
                    friendAdapter.notifyItemRemoved(friends.size());
                    friendAdapter.resetLoadMore();
                    if (!"".equals(nextPageUrl)) {
                        loadNextPage();
                    }
                }
            }
        });

        //only enable refresh if a user is logged in
        if(isGuest)
        {
            // Guests cannot pull to refresh, but the friends are still loaded below.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        loadFriends();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendPresenter = new LoadingDialog(getContext(), getActivity());
        // Assigned to a primitive boolean, so the value stored under is_guest must be a non-null
        // Boolean, or unboxing throws.
        isGuest = Hawk.get("is_guest");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        // Binds the annotated fields and the two refresh click handlers through
        // FriendView_ViewBinding; every bound view must exist in fragment_friends.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void resetLoadMore() {
        friendAdapter.resetLoadMore();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void loadFriends() {

        // Hides every panel before choosing one; the spinner or the no-internet panel is then
        // shown, depending on the sync flag.
        noFriendList.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        friendRecyclerView.setVisibility(View.GONE);

        if (((DashboardView)activity).getSyncedFlag()) {

            loadingSpinner.setVisibility(View.VISIBLE);
            loadingSpinner.playAnimation();

            // The adapter is cleared before the request, so old rows are gone while the spinner
            // shows.
            friendAdapter.clearFriends();
            presenter.searchFriends(token);

        }else {

            noInternet.setVisibility(View.VISIBLE);
            friendRecyclerView.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
            loadingSpinner.pauseAnimation();

        }
    }

    public void loadNextPage() {
        presenter.loadNextPage(nextPageUrl);
    }

    @Override
    public void openFriendProfile(GetUserConnectedFriendsDataData data) {

        appController.hideKeyboard(activity);
        FriendProfileView friendDialog = FriendProfileView.newInstance(String.valueOf(data.getId()), "friend","none");
        ((DashboardView) getActivity()).showFragment(friendDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showReactionDialog(GetUserConnectedFriendsDataData data) {

        if (((DashboardView) getActivity()).getSyncedFlag()) {

            appController.hideKeyboard(activity);
            // The selected friend goes into Hawk under friend_profile, and SendReactionView is
            // created without arguments.
            Hawk.put("friend_profile", data);

            // The app-wide showing flag stops a second tap from opening another reaction dialog
            // while one is up; it is set to true here before showing.
            if (!appController.isDialogFragmentShowing()) {

                appController.setDialogFragmentShowing(true);

                FragmentManager transaction = getFragmentManager();
                FragmentTransaction ft = transaction.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_out_up,R.anim.slide_in_up);
                reactionDialog = new SendReactionView();

                reactionDialog.show(transaction,"Alert Dialog Fragment");
                transaction = getFragmentManager();
                // executePendingTransactions runs the show at once instead of on a later
                // main-thread pass.
                transaction.executePendingTransactions();
            }

        }else {

            noFriendList.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            friendRecyclerView.setVisibility(View.GONE);
            unableConnectServer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemoveError(String message) {
        Toast.makeText(getActivity(), getString(R.string.failed_to_remove) + message, Toast.LENGTH_SHORT).show();
    }

    public void showRemoveFriendDialog(int reactionCount, String friendName, int friendId) {

        int SDK_INT = android.os.Build.VERSION.SDK_INT;

        // From Lollipop on, the dialog uses the platform Material light theme without an action
        // bar; older versions use the default theme. Both branches wire the same buttons.
        if (SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_NoActionBar);
            builder.setTitle(activity.getString(R.string.remove_friend))
                    .setMessage(LocalizedStrings.removeFriendMessage(friendName))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> removeFriend(reactionCount, friendName, friendId, dialog, which))
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(activity.getString(R.string.remove_friend))
                    .setMessage(LocalizedStrings.removeFriendMessage(friendName))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> removeFriend(reactionCount, friendName, friendId, dialog, which))
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    private void removeFriend(int reactionCount, String friendName, int friendId, DialogInterface dialog, int which){
        // The dialog is dismissed before the presenter's removeFriend call, which takes the token
        // plus the reaction count, name and id given to this dialog.
        dialog.dismiss();
        presenter.removeFriend(token, reactionCount, friendName, friendId);
    }

    /**
     * Click handlers wired by FriendView_ViewBinding for the two retry panels; each reruns
     * loadFriends, which checks the sync flag again.
     */
    @OnClick(R.id.ll_refresh)
    void refreshInternet() {
        loadFriends();
    }

    @OnClick(R.id.ll_refresh_server)
    void refreshServer() {
        loadFriends();
    }
}
