/*
 * Lets the user edit a group's member list: a horizontal strip shows the chosen members, a
 * vertical list shows search results from GroupSearchPresenter, and tapping a member moves it
 * between the two lists. onCreate reads the starting selection and the "from" value from the
 * arguments, then builds the presenter with a bearer token. onCreateView binds the views, runs an
 * empty-keyword search, and waits 500 ms after typing stops before searching again. Results arrive
 * through onSearchResult, which replaces the list, and onMoreSearchResults, which appends the page
 * at nextPageUrl; both drop anyone already selected. The save button hands selectedMembers to the
 * host activity and then goes back.
 */
package com.td.upmood.ui.group.edit_group_members;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;

import api.UpmoodApi;

import app.listener.LoadMoreListener;

import logging.Logger;
import com.orhanobut.hawk.Hawk;
import ui.base.BaseActivity;

public class EditGroupMembersView extends Fragment implements GroupSearchView, MemberSelectionListener {

    @BindView(R.id.et_search_friend)
    TextView searchFriend;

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

    SelectedMembersAdapter selectedAdapter;
    /**
     * Members currently chosen, and the list addMembers passes back. It starts as a copy of the
     * "member_list" argument. Search results are filtered against it with equals, so matching
     * depends on GroupSearchData equality.
     */
    ArrayList<GroupSearchData> selectedMembers  = new ArrayList<>();
    /**
     * Rows shown in the vertical list. onSearchResult swaps this reference for the response's
     * list, so the adapter is given the new list through setMembers every time.
     */
    ArrayList<GroupSearchData> searchMembers = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();

    SearchResultsAdapter searchAdapter;
    GroupSearchPresenter presenter;
    GroupSearch searchResult;
    UpmoodApi repository;
    private String authToken;
    /**
     * Last typed text, kept so that loadNextPage requests more pages of the same query; it stays
     * empty until the user types.
     */
    String keyword = "";
    /**
     * nextPageUrl is the next-page link from the latest response, and an empty string stops paging
     * in onLoadMore; sourceScreen holds the "from" argument.
     */
    String nextPageUrl, sourceScreen;

    /**
     * Does nothing when the input method is inactive or no view has focus, so getWindowToken is
     * never called on a null focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive()&& activity.getCurrentFocus()!=null){
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onSearchResult(GroupSearch data) {
        searchResult = data;
        nextPageUrl = searchResult.getData().getNextPageUrl();
        Logger.log("Next Page " + nextPageUrl);
        searchMembers.clear();
        searchMembers = searchResult.getData().getData();
        // Removes anyone already selected so no person appears in both lists; for example, a page
        // of [A, B, C] with B selected shows [A, C].
        searchMembers.removeAll(selectedMembers);
        searchAdapter.setMembers(searchMembers);
        searchAdapter.removeLoadingItem();
        searchAdapter.notifyDataSetChanged();
        // Replaces the prompt panel with the results list.
        rlSearch.setVisibility(View.GONE);
        verticalRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The arguments must contain "member_list", because the ArrayList constructor throws
            // on a null list. Copying means edits here leave the caller's list untouched.
            selectedMembers = new ArrayList<>(args.getParcelableArrayList("member_list"));
            sourceScreen = args.getString("from");
        }

        // Hawk must already hold "user_token", since toString on a missing value throws; every
        // search sends it as "Bearer <token>".
        authToken = String.format("Bearer %s", Hawk.get("user_token").toString());
        // The host activity must be a BaseActivity; its apiService is reused for the presenter.
        repository = ((BaseActivity)getActivity()).apiService ;
        presenter = new GroupSearchPresenter(getContext(), this, repository);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.layout_add_group_members, container, false);
        ButterKnife.bind(this, v);
        tvSave.setText(getString(R.string.next));
        tvPageTitle.setText(getString(R.string.edit_members));
        searchFriend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled here; any other action returns false and falls
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });

        selectedAdapter = new SelectedMembersAdapter(getActivity(), this, selectedMembers);
        LinearLayoutManager selectedMemberLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(selectedMemberLayoutManager);
        horizontalRecyclerView.setAdapter(selectedAdapter);

        LinearLayoutManager searchResultsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        verticalRecyclerView.setLayoutManager(searchResultsLayoutManager);
        searchAdapter = new SearchResultsAdapter(getActivity(), this, searchMembers, verticalRecyclerView);
        verticalRecyclerView.setAdapter(searchAdapter);
        // An empty-keyword search fills the list before the user types anything.
        presenter.search(authToken, "");
        searchFriend.addTextChangedListener(new TextWatcher() {
            // Handler bound to the thread that creates the view, used to delay searches;
            // pendingSearch is the single queued run and is replaced on each edit.
            final Handler handler = new Handler();
            Runnable pendingSearch;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels any search still waiting out its 500 ms delay before
                // afterTextChanged queues a new one.
                handler.removeCallbacks(pendingSearch);
                presenter.detach();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();

                pendingSearch = () -> {
                    search(editable);
                };
                // If "abc" is typed quickly, three runs are queued, but onTextChanged removes the
                // first two, so one search for "abc" runs 500 ms after the last key.
                handler.postDelayed(pendingSearch, 500);
            }

            private void search(Editable text) {
                presenter.search(authToken, text.toString());
            }
        });
        searchAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty nextPageUrl marks the last page, so the loading row is dropped instead
                // of fetching more.
                if (!"".equals(nextPageUrl)) {
                    loadNextPage();
                } else {
                    searchAdapter.removeLoadingItem();
                }
            }
        });
        return v;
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
     * The binding class wires this to tv_save. The host activity must implement
     * MembersSelectionCallback or the cast throws ClassCastException, and the selection is
     * delivered before onBackPressed leaves the screen.
     */
    @OnClick
    public void addMembers() {
        ((MembersSelectionCallback) getActivity()).onMembersSelected(selectedMembers);
        getActivity().onBackPressed();
    }

    @OnClick //ll_back
    public void back() {
        getActivity().onBackPressed();
    }

    /**
     * Requests the page at nextPageUrl with the current keyword so paging continues the same
     * query; the results come back through onMoreSearchResults.
     */
    public void loadNextPage() {
        Logger.log("keyword " + keyword);
        presenter.loadMore(authToken, keyword, nextPageUrl);
    }

    @Override
    public void onMemberRemoved(GroupSearchData member) {
        // Moves the member from the selection back into the results only when it is not already
        // listed there, so no duplicate row appears.
        if(!searchMembers.contains(member)) {
            selectedMembers.remove(member);
            selectedAdapter.setMembers(selectedMembers);
            selectedAdapter.notifyDataSetChanged();
            searchMembers.add(member);
            searchAdapter.setMembers(searchMembers);
            searchAdapter.notifyDataSetChanged();
        }
        // The results list is shown again in both cases, which hides the prompt panel.
        rlSearch.setVisibility(View.GONE);
        verticalRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoreSearchResults(GroupSearch searchResults) {
        nextPageUrl = searchResults.getData().getNextPageUrl();
        Logger.log("Next Page " + nextPageUrl);
        searchAdapter.removeLoadingItem();
        // Appends the page and then filters the whole list against the selection, so a member
        // picked after page one does not reappear from page two.
        searchMembers.addAll(searchResults.getData().getData());
        searchMembers.removeAll(selectedMembers);
        searchAdapter.setMembers(searchMembers);
    }

    @Override
    public void onMemberSelected(GroupSearchData data) {
        // A member who is already selected is ignored; otherwise the member moves from the results
        // to the selection strip.
        if(!selectedMembers.contains(data)) {
            selectedMembers.add(data);
            selectedAdapter.setMembers(selectedMembers);
            selectedAdapter.notifyDataSetChanged();
            searchMembers.remove(data);
            searchAdapter.setMembers(searchMembers);
            selectedAdapter.setMembers(selectedMembers);
        }
        // When the last result has been picked, the prompt panel takes the place of the now-empty
        // list.
        if(searchMembers.size() == 0) {
            rlSearch.setVisibility(View.VISIBLE);
            verticalRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailure() {
        Toast.makeText(getContext(), getString(R.string.failed_to_get_friends_list), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSearchPrompt() {
        rlSearch.setVisibility(View.VISIBLE);
        verticalRecyclerView.setVisibility(View.GONE);
    }
}
