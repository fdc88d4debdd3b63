/*
 * Runs the member picker as a fragment: a horizontal list shows people already chosen and a
 * vertical list shows friend-search results, and a tap moves a person between them. On creation it
 * copies the caller's "member_list" argument, builds a Bearer token from the stored user token and
 * creates a GroupSearchPresenter on the host activity's API service. The view then loads an
 * empty-keyword search at once and searches again after the text field goes quiet. The presenter
 * answers through the GroupSearchView callbacks, and the adapters report taps through
 * MemberSelectionListener. The two lists are kept apart by removing selected entries from every
 * page of results, and the save action hands the selection to the host through
 * MembersSelectionCallback before going back.
 */
package com.td.upmood.ui.group.add_group_members;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.GroupSearchPresenter;
import ba.GroupSearchView;
import ba.MemberSelectionListener;
import ba.MembersSelectionCallback;
import ba.SearchResultsAdapter;
import ba.SelectedMembersAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.GroupSearch;
import com.td.upmood.data.model.GroupSearchData;

import api.UpmoodApi;

import app.listener.LoadMoreListener;

import logging.Logger;

import com.orhanobut.hawk.Hawk;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class AddGroupMembersView extends Fragment implements GroupSearchView, MemberSelectionListener {
    SelectedMembersAdapter selectedAdapter;
    SearchResultsAdapter searchAdapter;
    UpmoodApi searchRepository;
    GroupSearchPresenter presenter;
    GroupSearch groupSearch;
    @BindView(R.id.rv_horizontal_add_members)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.rv_vertical_add_members)
    RecyclerView verticalRecyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.et_search_friend)
    TextView searchFriend;
    /**
     * People currently chosen; shared with the horizontal adapter and returned to the host on
     * save.
     */
    ArrayList<GroupSearchData> selectedMembers = new ArrayList<>();
    /**
     * Current search results minus the chosen people; replaced on each new search and extended by
     * each further page.
     */
    ArrayList<GroupSearchData> searchMembers = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * nextPageUrl comes from the last result page and is empty once there are no more pages;
     * keyword is the latest search text, reused when fetching later pages.
     */
    String sourceScreen, nextPageUrl, keyword = "";
    private String authToken;

    public AddGroupMembersView() {
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view holds focus,
     * because the focused view supplies the window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Handles a fresh search. It replaces the result list with the new first page and drops anyone
     * already selected, matched through GroupSearchData equality. It then clears the loading row
     * and shows the list in place of the search prompt. The next-page URL is stored for later
     * scroll-driven loads.
     */
    @Override
    public void onSearchResult(GroupSearch groupSearch) {
        this.groupSearch = groupSearch;
        nextPageUrl = groupSearch.getData().getNextPageUrl();
        Logger.log("Next Page " + nextPageUrl);
        searchMembers.clear();
        searchMembers = groupSearch.getData().getData();
        searchMembers.removeAll(selectedMembers);
        searchAdapter.setMembers(searchMembers);
        searchAdapter.removeLoadingItem();
        searchAdapter.notifyDataSetChanged();
        rlSearch.setVisibility(View.GONE);
        verticalRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them the selection starts empty and sourceScreen stays
        // null.
        Bundle b = getArguments();
        if (b != null) {
            // A new ArrayList is made, so adding or removing here changes this fragment's own list
            // rather than the list object held in the Bundle.
            selectedMembers = new ArrayList<>(b.getParcelableArrayList("member_list"));
            sourceScreen = b.getString("from");
        }
        authToken = String.format("Bearer %s", Hawk.get("user_token").toString());
        // The host must be a BaseActivity, since its apiService is read directly; the presenter is
        // built here so it exists before onCreateView starts the first search.
        searchRepository = ((BaseActivity) getActivity()).apiService;
        presenter = new GroupSearchPresenter(requireContext(), this, searchRepository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_add_group_members, container, false);
        ButterKnife.bind(this, rootView);
        tvSave.setText(getString(R.string.next));
        tvPageTitle.setText(getString(R.string.add_members));
        // An editor action id of 6 only hides the keyboard and consumes the event; other actions
        // keep the default handling, and searching is left to the text watcher.
        searchFriend.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == 6) {
                hideKeyboard(getActivity());
                return true;
            }
            return false;
        });
        selectedAdapter = new SelectedMembersAdapter(getActivity(), this, selectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(layoutManager);
        horizontalRecyclerView.setAdapter(selectedAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        verticalRecyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchResultsAdapter(getActivity(), this, searchMembers, verticalRecyclerView);
        verticalRecyclerView.setAdapter(searchAdapter);
        // Loads results for an empty keyword right away so the list is filled before the user
        // types.
        presenter.search(authToken, "");
        // Debounces searches: each edit cancels the queued search and queues the latest text
        // again, so typing "ann" quickly sends one request for "ann" rather than three.
        searchFriend.addTextChangedListener(new TextWatcher() {
            Runnable pendingSearch;
            final Handler handler = new Handler();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels the search queued by the previous keystroke and detaches the presenter
                // before afterTextChanged queues the next one.
                handler.removeCallbacks(pendingSearch);
                presenter.detach();
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // keyword changes at once, before the delayed search runs, so a load-more during
                // the wait already uses the new text.
                keyword = s.toString();
                // search only once typing has paused for 500 ms
                pendingSearch = () -> search(s);
                handler.postDelayed(pendingSearch, 500);
            }

            private void search(Editable s) {
                presenter.search(authToken, s.toString());
            }
        });
        // Fired by the results adapter when the user scrolls to its end. A non-empty nextPageUrl
        // fetches that page; an empty one means the last page is already shown, so only the
        // loading row is dropped.
        searchAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!"".equals(nextPageUrl)) {
                    loadSearchResults();
                } else {
                    searchAdapter.removeLoadingItem();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void hideLoadingMore() {
        searchAdapter.removeLoadingItem();
    }

    /**
     * Bound to tv_save: passes the current selection to the host, which must implement
     * MembersSelectionCallback, then goes back.
     */
    @OnClick
    public void addMembers() {
        ((MembersSelectionCallback) getActivity()).onMembersSelected(selectedMembers);
        (getActivity()).onBackPressed();
    }

    @OnClick
    public void back() {
        getActivity().onBackPressed();
    }

    /**
     * Asks for the page at nextPageUrl with the same keyword as the current results; the answer
     * arrives in onMoreSearchResults.
     */
    public void loadSearchResults() {
        Logger.log("keyword " + keyword);
        presenter.loadMore(authToken, keyword, nextPageUrl);
    }

    /**
     * Moves a removed person from the chosen list back into the results, unless the results
     * already contain them. Either way the results list is shown, because it now holds at least
     * that person.
     */
    @Override
    public void onMemberRemoved(GroupSearchData groupSearchData) {
        if (!searchMembers.contains(groupSearchData)) {
            selectedMembers.remove(groupSearchData);
            selectedAdapter.setMembers(selectedMembers);
            selectedAdapter.notifyDataSetChanged();
            searchMembers.add(groupSearchData);
            searchAdapter.setMembers(searchMembers);
            searchAdapter.notifyDataSetChanged();
        }
        rlSearch.setVisibility(View.GONE);
        verticalRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the next page, then strips selected people again because the new page may include
     * them; nextPageUrl moves on so the following scroll asks for the page after this one.
     */
    @Override
    public void onMoreSearchResults(GroupSearch moreGroupSearchResults) {
        nextPageUrl = moreGroupSearchResults.getData().getNextPageUrl();
        Logger.log("Next Page " + nextPageUrl);
        searchAdapter.removeLoadingItem();
        searchMembers.addAll(moreGroupSearchResults.getData().getData());
        searchMembers.removeAll(selectedMembers);
        searchAdapter.setMembers(searchMembers);
    }

    /**
     * Moves a tapped person from the results into the chosen list and ignores one already chosen.
     * If that empties the results, the prompt layout replaces the empty list, as when picking the
     * only remaining result of a search.
     */
    @Override
    public void onMemberSelected(GroupSearchData groupSearchData) {
        if (!selectedMembers.contains(groupSearchData)) {
            selectedMembers.add(groupSearchData);
            selectedAdapter.setMembers(selectedMembers);
            selectedAdapter.notifyDataSetChanged();
            searchMembers.remove(groupSearchData);
            searchAdapter.setMembers(searchMembers);
            selectedAdapter.setMembers(selectedMembers);
        }
        if (searchMembers.size() == 0) {
            rlSearch.setVisibility(View.VISIBLE);
            verticalRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchPrompt() {
        rlSearch.setVisibility(View.VISIBLE);
        verticalRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailure() {
        Toast.makeText(requireContext(), getString(R.string.failed_to_get_friends_list), Toast.LENGTH_SHORT).show();
    }
}
