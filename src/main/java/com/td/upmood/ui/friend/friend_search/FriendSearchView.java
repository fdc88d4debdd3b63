/*
 * Runs the user search screen. Each edit of the search box sends the text to FriendPresenter, and
 * the results fill a RecyclerView through NewSearchFriendAdapter, with further pages loaded on
 * demand. Friend actions go to the presenter with a list position, and their callbacks rewrite the
 * connection status of that row in searchResults before refreshing the adapter. Row taps open a
 * private, stranger or full profile fragment on the dashboard. While the fragment is started, a
 * local "REQUEST_ACCEPT" broadcast reruns the current query.
 */
package com.td.upmood.ui.friend.friend_search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.SearchUserResponse;
import com.td.upmood.data.model.SearchUserResponseDataData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_dashboard.NewSearchFriendAdapter;
import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_profile.PrivateFriendProfileView;
import com.td.upmood.ui.friend.friend_profile.stranger.StrangerProfileView;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dashboard.BaseFragment;

import app.listener.LoadMoreListener;

import friend.search.FriendPresenter;
import friend.search.FriendSearchView2;
import friend.search.FriendListView;

public class FriendSearchView extends BaseFragment<FriendPresenter> implements FriendListView, FriendSearchView2 {
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.rv_search_friend)
    RecyclerView rvSearchFriend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_search_bar)
    FrameLayout flSearchBar;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;



    /**
     * Callbacks such as onAddFriendPending index this list by the position the presenter reports,
     * so it must stay aligned with the adapter's rows.
     */
    List<SearchUserResponseDataData> searchResults = new ArrayList<>();
    NewSearchFriendAdapter searchAdapter;
    /**
     * Holds the last query sent from the text watcher. The broadcast receiver and paging reuse it.
     */
    String searchQuery = "";

    // Repeats the current search when a "REQUEST_ACCEPT" broadcast arrives while results are shown.
    public BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The search is rerun only while the results list is visible. On the empty or initial
            // layout, the broadcast is only logged.
            if(rvSearchFriend.getVisibility() == View.VISIBLE){
                Timber.d("Got Message");
                presenter.searchUser( searchQuery);
            } else {
                Timber.d("di Message");
            }
        }
    };
    /**
     * The next page to request, or -1 when there is none. Each result sets it to current_page + 1,
     * so page 2 gives 3, and onNoMorePages resets it to -1.
     */
    private int nextPage = -1;

    private void searchFriends() {
        // Requests nextPage for the stored query rather than the box's current text.
        presenter.searchNextPage( searchQuery, nextPage);
    }

    private void setupViews() {
        rvSearchFriend.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.searchAdapter = new NewSearchFriendAdapter(this.activity, this, this.searchResults, this.rvSearchFriend);
        rvSearchFriend.setAdapter(this.searchAdapter);
        // Focus and the keyboard are only raised when the box is empty, such as on first open.
        if (etSearchFriend.getText().toString().equals("")) {
            etSearchFriend.requestFocus();
            appController.showKeyboard(activity);
        }

        this.etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editble) {
                Timber.d("asdasdasd");
                FriendSearchView.this.presenter.detach();
                // Searching depends on the dashboard's synced flag. When the flag is false, only a
                // no-internet toast appears and searchQuery keeps its previous value.
                if (((DashboardView)FriendSearchView.this.getActivity()).getSyncedFlag()) {
                    FriendSearchView.this.searchQuery = FriendSearchView.this.etSearchFriend.getText().toString();
                    FriendSearchView.this.presenter.searchUser(FriendSearchView.this.etSearchFriend.getText().toString());
                    return;
                }
                Toast.makeText(FriendSearchView.this.getContext(), FriendSearchView.this.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        searchAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // -1 means the last response had no further page, so reaching the end of the list
                // makes no request.
                if (nextPage == -1) {
                    return;
                }
                FriendSearchView.this.searchFriends();
            }
        });
    }


    @Override
    public void openPrivateProfile(String friendName, String profileImagePath) {
        Fragment fragment = new PrivateFriendProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_name", friendName);
        bundle.putString("friend_profile_image_path", profileImagePath);
        // "none" is the value PrivateFriendProfileView stores as fromScreen.
        bundle.putString("from", "none");
        fragment.setArguments(bundle);
        ((DashboardView) this.getActivity()).showFragment(fragment);
    }

    @Override
    public void onSearchEmpty() {
        // An empty search clears both the list and the adapter, then swaps the results view for
        // rl_empty.
        searchResults.clear();
        searchAdapter.addFriends(new ArrayList<SearchUserResponseDataData>());
        rlEmpty.setVisibility(View.VISIBLE);
        rvSearchFriend.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void onNoMorePages() {
        // Every paging outcome (new page, error or last page) ends with
        // searchAdapter.finishLoadMore.
        this.nextPage = -1;
        searchAdapter.finishLoadMore();
    }

    @Override
    public void onAddFriendPending(int position) {
        // The status strings written by these callbacks ("Pending", "Connect", "Friend") are the
        // same ones StrangerProfileView switches on when the row is opened.
        this.searchResults.get(position).setConnection_status("Pending");
        searchAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_friend_search, viewGroup, false);
        ButterKnife.bind(this, view);
        Timber.d("onCreateView FriendDash");
        // A new presenter is built on every onCreateView from the base fragment's activity and
        // repository fields. onStop and onDestroy both detach it.
        this.presenter = new FriendPresenter(activity, this, repository);
        if (this.getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())) {
            ((DashboardView) this.activity).hideNavigation();
        }
        setupViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.detach();
        // Clears the active flag that onResume sets to true.
        appController.setScreenActive(false);
    }

    @Override
    public void addFriend(int position, int friendId) {
        Timber.d("POSITPOST " + position + "id " + friendId);
        this.presenter.addFriend(position, friendId);
    }

    @Override
    public void acceptFriend(int position, int friendId) {
        this.presenter.acceptFriend(position, friendId);
    }

    @Override
    public void onAcceptSuccess(int i) {
        this.searchResults.get(i).setConnection_status("Friend");
        this.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNextPageError() {
        this.searchAdapter.finishLoadMore();
    }

    @Override
    public void onAddFriendError() {
        Timber.d("on add friend failed");
    }

    @Override
    public void onCancelPending(int i) {
        this.searchResults.get(i).setConnection_status("Connect");
        this.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void openStrangerProfile(SearchUserResponseDataData searchUserResponse) {
        Fragment fragment = new StrangerProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_name", searchUserResponse.getName());
        bundle.putString("friend_profile_image_path", searchUserResponse.getImage());
        bundle.putInt("friend_id", searchUserResponse.getId());
        // The row's connection status travels as "state", and it decides which button the stranger
        // screen shows.
        bundle.putString("state", searchUserResponse.getConnection_status());
        fragment.setArguments(bundle);
        ((DashboardView) this.activity).showFragment(fragment);
    }

    @Override
    public void openFriendProfile(int friendId, String mode) {
        // friendId is passed as a string, with "none" as the third argument, the same value the
        // private profile receives for "from".
        FriendProfileView friendProfileView = FriendProfileView.newInstance(String.valueOf(friendId), mode, "none");
        ((DashboardView) this.getActivity()).showFragment(friendProfileView);
    }

    @Override
    public void onCancelError() {
        Toast.makeText(this.activity, "On Cancel Request Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.appController.setScreenActive(true);
    }

    @Override
    public void onAddFriendSuccess(int i) {
        this.searchResults.get(i).setConnection_status("Pending");
        this.searchAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        this.activity.onBackPressed();
    }

    public void close() {
        // The screen is only popped while the dashboard reports that it is in the foreground.
        if (((DashboardView) this.activity).isInForeground()) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity fragmentActivity = getActivity();
        // requireNonNull throws at once if the fragment has no activity.
        Objects.requireNonNull(fragmentActivity);
        // Registering here and unregistering in onStop confine the receiver to the started
        // lifetime.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragmentActivity).registerReceiver(this.searchReceiver, new IntentFilter("REQUEST_ACCEPT"));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.detach();
        FragmentActivity fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragmentActivity).unregisterReceiver(this.searchReceiver);
    }

    @Override
    public void onCancelSuccess(int i) {
        this.searchResults.get(i).setConnection_status("Connect");
        this.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelFriendRequest(int position, int friendId) {
        Timber.d("POSITPOST " + position + "id " + friendId);
        this.presenter.cancelFriend(position, friendId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onSearchError() {
        Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNextPageResult(SearchUserResponse searchUserResponse) {
        // For example, current_page 2 gives nextPage 3.
        this.nextPage = Integer.valueOf(searchUserResponse.getData().getCurrent_page()).intValue() + 1;
        // New rows are appended to both searchResults and the adapter so that row positions keep
        // matching.
        this.searchResults.addAll(searchUserResponse.getData().getData());
        this.searchAdapter.addFriends(searchUserResponse.getData().getData());
        this.searchAdapter.finishLoadMore();
    }

    @Override
    public void onSearchResult(SearchUserResponse searchUserResponse) {
        // The previous list is emptied, and then searchResults is pointed at the response's list,
        // which setFriends also receives.
        this.searchResults.clear();
        this.nextPage = Integer.valueOf(searchUserResponse.getData().getCurrent_page()).intValue() + 1;
        this.searchResults = searchUserResponse.getData().getData();
        this.searchAdapter.setFriends(this.searchResults);
        this.searchAdapter.finishLoadMore();
        // A non-empty result shows the list and hides rl_empty and rl_search.
        rvSearchFriend.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
    }
}
