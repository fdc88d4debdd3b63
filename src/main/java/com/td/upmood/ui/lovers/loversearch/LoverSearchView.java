/*
 * Lets the user search their connected friends for someone to send a lover request to, and shows
 * only friends without a lover in a paged list. Each text change runs a new search through a
 * FriendsPresenter. Its callbacks replace the results (showFriends), append filtered pages
 * (showNextPage) or mark one item as requested (onLoverRequestSent). searchResults and nextPageUrl
 * are shared between those callbacks, the adapter and its load-more listener, which asks for a
 * page only while the URL is non-empty. A local broadcast receiver is registered between onResume
 * and onPause and reruns the current search on three lover actions.
 */
package com.td.upmood.ui.lovers.loversearch;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.BaseFragment;
import app.listener.LoadMoreListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriends;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.ui.dashboard.DashboardView;

import friends.presenter.FriendsPresenter;
import friends.presenter.FriendsView;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LoverSearchView extends BaseFragment<FriendsPresenter> implements FriendsView {

    @BindView(R.id.rv_search_lover)
    RecyclerView rvLovers;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.et_search_lover)
    EditText etSearchLover;
    /**
     * Holds the last query read in afterTextChanged.
     */
    String searchText;
    LoverSearchAdapter adapter;
    /**
     * Passed to the adapter by reference; showFriends and the empty-text branch replace it, and
     * showNextPage appends to it.
     */
    ArrayList<GetUserConnectedFriendsDataData> searchResults = new ArrayList<>();
    /**
     * "" means no further pages; a null from the server is stored as "".
     */
    private String nextPageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lover_search, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, createIntentFilter());
        // BaseFragment.onStop detaches the presenter, so the search is run again here.
        presenter.detach();
        // Runs with the box's current text, which may be empty.
        presenter.searchLovers(etSearchLover.getText().toString());
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns the search with the box's current text on any of the three actions, which
            // replaces the results through showFriends.
            presenter.searchLovers(etSearchLover.getText().toString());
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    /**
     * Unlike the request list, REMOVE_LOVER is not included here.
     */
    private static IntentFilter createIntentFilter() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("ACCEPT_LOVER");
        intent.addAction("REJECT_LOVER");
        intent.addAction("REQUEST_LOVER");
        return intent;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showFriends(GetUserConnectedFriends usersModel) {
        nextPageUrl = usersModel.getData().getNext_page_url() == null ? "" : usersModel.getData()
                .getNext_page_url();
        ArrayList<GetUserConnectedFriendsDataData> tempSearchResults = new ArrayList<>();
        tempSearchResults = usersModel.getData().getData();
        // e.g. a page of 10 friends in which 3 have hasLover 1 leaves 7 rows; the list is shown
        // even if no rows remain.
        tempSearchResults = filterAvailableFriends(tempSearchResults);
        // Replaces the list rather than adding to it, so both the adapter and this field now point
        // at the new filtered list.
        searchResults = tempSearchResults;
        adapter.setItems(searchResults);
        rlEmpty.setVisibility(View.GONE);
        rvLovers.setVisibility(View.VISIBLE);
        adapter.resetLoading();
    }

    @Override
    public void onRequestLoverClicked(GetUserConnectedFriendsDataData model) {
        presenter.sendLoverRequest(model);
    }

    @Override
    public void onLoverRequestSent(GetUserConnectedFriendsDataData model) {
        int index = -1;
        // Found by the model's equals; the match is then given isRequested 1, so its row shows the
        // Requested button.
        index = searchResults.indexOf(model);
        try {
            searchResults.get(index)
                    .setIsRequested(1);
            adapter.notifyDataSetChanged();
        } catch (ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showNextPage(GetUserConnectedFriends usersModel) {
        nextPageUrl = usersModel.getData().getNext_page_url() == null ? "" : usersModel.getData()
                .getNext_page_url();
        ArrayList<GetUserConnectedFriendsDataData> nextPageResult = new ArrayList<>();
        nextPageResult = usersModel.getData().getData();
        // Filtered the same way as the first page before it is added to the current results.
        nextPageResult = filterAvailableFriends(nextPageResult);
        // Appends to the list the adapter already shares, then redraws and clears the adapter's
        // loading flag.
        searchResults.addAll(nextPageResult);
        adapter.setItems(searchResults);
        adapter.notifyDataSetChanged();
        adapter.resetLoading();
    }

    @Override
    public void showLoverRequestError(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoContent() {
        // Hides the list and shows a toast; rlEmpty keeps its current visibility.
        rvLovers.setVisibility(View.GONE);
        Toast.makeText(appController, "No friend with that name", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoMorePages() {
        // An empty URL makes onLoadMore skip any further requests; resetLoading clears the
        // adapter's loading flag.
        nextPageUrl = "";
        adapter.resetLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before onCreateView, because setupViews already calls the
        // presenter.
        presenter = new FriendsPresenter(activity, this, repository);
    }

    void setupViews() {
        // Only an empty box gets focus and the keyboard.
        if (etSearchLover.getText().toString().equals("")) {
            etSearchLover.requestFocus();
            appController.showKeyboard(activity);
        }

        // Must come before the adapter is constructed, because the adapter casts the layout
        // manager.
        rvLovers.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LoverSearchAdapter(activity, searchResults, this, rvLovers);
        rvLovers.setAdapter(adapter);
        etSearchLover.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called on every edit, before deciding whether to search.
                presenter.detach();
                // Requires the host activity to be a DashboardView; when getSyncedFlag is false,
                // no search runs and a no-connection message is shown.
                if (((DashboardView) activity).getSyncedFlag()) {
                    searchText = etSearchLover.getText().toString();
                    if (searchText.isEmpty()) {
                        // The adapter and searchResults get a fresh empty list, and paging stops
                        // until a new query returns results.
                        searchResults = new ArrayList<>();
                        nextPageUrl = "";
                        adapter.setItems(searchResults);
                    } else {
                        presenter.searchLovers(etSearchLover.getText().toString());
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty URL means there are no further pages
                if (!"".equals(nextPageUrl)) {
                    loadNextPage();
                }
            }
        });
        // First search with the box's current text; onResume then runs another one.
        presenter.searchLovers(etSearchLover.getText().toString());
    }

    // Keeps only the friends who have no lover yet
    private ArrayList<GetUserConnectedFriendsDataData> filterAvailableFriends(ArrayList<GetUserConnectedFriendsDataData> userConnectedFriendsData) {
        // Builds a new list and leaves the input list unchanged; a friend is kept only when
        // getHasLover returns 0.
        ArrayList<GetUserConnectedFriendsDataData> filteredFriends = new ArrayList<>();
        for (GetUserConnectedFriendsDataData friend : userConnectedFriendsData) {
            if (friend.getHasLover() == 0) {
                filteredFriends.add(friend);
            }
        }
        return filteredFriends;
    }

    private void loadNextPage() {
        // Reached only through onLoadMore, which checks that the URL is not empty.
        presenter.loadNextPage(nextPageUrl);
    }

    @OnClick
    void onViewClicked(View view) {
        // The binding class sends only tv_close_search clicks here; closing goes through the
        // DashboardView's back handling.
        if (view.getId() == R.id.tv_close_search) {
            ((DashboardView) activity).onBackPressed();
        }
    }
}
