/*
 * Shows the user's groups in a paged list, with separate panels for the loading, empty, offline
 * and server-error states. setupViews runs from onActivityCreated and builds GroupListPresenter
 * and GroupListAdapter. onResume, swipe-to-refresh and both retry buttons call refreshData, which
 * asks the presenter for groups only when the dashboard's synced flag is set and otherwise shows
 * the offline panel. The presenter answers through showGroupList, onNoGroups, showError and the
 * next-page and remove callbacks, and each of these decides which panel is visible. The host
 * activity must be a DashboardView, because refreshData and openGroupDetail cast to it.
 */
package com.td.upmood.ui.group.group_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.td.upmood.R;
import com.td.upmood.data.model.GroupList;
import com.td.upmood.data.model.GroupListData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.group.create_group.CreateGroupView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;

import app.group.GroupListAdapter;
import app.group.GroupListPresenter;
import app.group.GroupListView;

import com.orhanobut.hawk.Hawk;
import logging.Logger;
import app.dashboard.BaseFragment;

import java.util.ArrayList;

import app.listener.LoadMoreListener;

public class GroupView extends BaseFragment<GroupListPresenter> implements GroupListView {

    @BindView(R.id.group_recyclerview)
    RecyclerView groupRecyclerView;
    @BindView(R.id.group_fab)
    FloatingActionButton groupFab;

    @BindView(R.id.empty_group_list)
    RelativeLayout emptyLayout;

    @BindView(R.id.no_internet)
    RelativeLayout noInternetLayout;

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

    LinearLayoutManager layoutManager;
    /**
     * Backing list for the adapter. showGroupList replaces the reference, so onNextPageLoaded
     * appends to the list from the last full load.
     */
    ArrayList<GroupListData> groups = new ArrayList<>();
    GroupListAdapter adapter;
    /**
     * Next-page link taken from the latest response.
     */
    String nextPageUrl;
    /**
     * Read from the Hawk key "is_guest" in onCreate; the key must be present, because unboxing a
     * missing value throws. Guests cannot open the create-group screen.
     */
    boolean isGuest;

    private void refreshData() {
        emptyLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        groupFab.hide();
        // A load happens only when the dashboard reports synced; otherwise the offline panel is
        // shown and the list, spinner and button are hidden.
        if(((DashboardView)activity).getSyncedFlag()) {
            loadingSpinner.setVisibility(View.VISIBLE);
            loadingSpinner.playAnimation();
            adapter.resetLoading();
            presenter.loadGroups();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            groupRecyclerView.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
            loadingSpinner.pauseAnimation();
            groupFab.hide();
        }
    }

    private void setupViews() {
        // The presenter and adapter are created here, after the views are bound. refreshData needs
        // both, and onResume runs after onActivityCreated, so they exist by then.
        presenter = new GroupListPresenter(activity, this, repository);
        layoutManager = new LinearLayoutManager(getContext());
        groupRecyclerView.setLayoutManager(layoutManager);
        adapter = new GroupListAdapter(getContext(), this, groups, groupRecyclerView);
        groupRecyclerView.setAdapter(adapter);
        loadingSpinner.playAnimation();
        loadingSpinner.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator stops at once, and the spinner started by refreshData shows
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);
                refreshData();
            }
        });
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty nextPageUrl means there are no more pages, so no request is made.
                if (!"".equals(nextPageUrl)) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGuest = Hawk.get("is_guest");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_group, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void showError(String message) {
        Logger.log("mali group " + message);
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        groupRecyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onNextPageFailed() {
        adapter.resetLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("On Resume");
        // Reloads on every resume, including the return from the create-group or group-detail
        // screen.
        refreshData();
    }

    @OnClick
    void clickCreate() {
        // Guests get a toast instead of the create screen.
        if(isGuest) {
            Toast.makeText(getContext(), "Guest Mode", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(getActivity(), CreateGroupView.class));
            groupFab.show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onGroupRemoved(GroupListData group) {
        // The index is read before removal so notifyItemRemoved targets the row that held the
        // group.
        int index = groups.indexOf(group);
        groups.remove(group);
        adapter.notifyItemRemoved(index);

        // Removing the last group switches to the empty panel.
        if (groups.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            groupRecyclerView.setVisibility(View.GONE);
            unableConnectServer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoGroups() {
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        groupRecyclerView.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        groupFab.show();
    }

    public void removeGroup(GroupListData group) {
        presenter.removeGroup(group);
    }

    public void loadNextPage() {
        presenter.loadNextPage(nextPageUrl);
    }

    public void openGroupDetail(int groupId, String groupName) {
        // The detail screen opens with "group_id" only when synced; otherwise the offline panel
        // replaces the list.
        if(((DashboardView)getActivity()).getSyncedFlag()) {
            appController.setCurrentActivity(activity);
            Intent intent = new Intent(getActivity(), DisplayGroupView.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
        } else {
            emptyLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            groupRecyclerView.setVisibility(View.GONE);
            unableConnectServer.setVisibility(View.GONE);
            groupFab.hide();
        }

    }

    @Override
    public void onNextPageLoaded(GroupList data) {
        nextPageUrl = data.getData().getNextPageUrl();
        Logger.log("Next page " + nextPageUrl);
        // Appends the page to the current list; for example, 10 loaded rows plus a page of 10
        // gives 20 rows, and the adapter is given the list again.
        groups.addAll(data.getData().getData());
        adapter.resetLoading();
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showGroupList(GroupList data) {
        Logger.log("may group ");
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        nextPageUrl = data.getData().getNextPageUrl();
        // A full reload: the old list is cleared and replaced by the response's list, which drops
        // rows from earlier pages.
        groups.clear();
        groups = data.getData().getData();
        adapter.resetLoading();
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
        groupRecyclerView.setVisibility(View.VISIBLE);
        groupFab.show();
        noInternetLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }


    @OnClick
    void refreshInternet() {
        refreshData();
    }

    @OnClick
    void refreshServer() {
        refreshData();
    }

    @Override
    public void onRemoveFailed() {
        Toast.makeText(appController,"Failed to remove group",Toast.LENGTH_SHORT).show();
    }

}
