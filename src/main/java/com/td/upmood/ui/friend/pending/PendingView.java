/*
 * Fragment that lists incoming friend requests and lets the user accept or ignore them. The
 * presenter is built in onActivityCreated. A full reload runs on resume, on becoming visible, on
 * swipe, from either retry row, and on a local REQUEST_CONNECT broadcast. Each reload first hides
 * every panel and then shows the spinner or the no-internet panel. Presenter callbacks then reveal
 * exactly one of the list, empty, or server error panels. Later pages are chained through
 * nextPageUrl, which every response overwrites, and the adapter's load-more listener. Accept and
 * ignore send the item to the presenter and remove it locally only after the server reports
 * success.
 */
package com.td.upmood.ui.friend.pending;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;
import com.td.upmood.data.model.PendingRequestDataData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_dashboard.FriendDashboardView;
import com.td.upmood.ui.friend.friend_profile.stranger.StrangerProfileView;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.BaseFragment;
import app.listener.LoadMoreListener;
import logging.Logger;
import friend.pending.PendingFriendAdapter;
import friend.pending.PendingFriendView;

public class PendingView extends BaseFragment<PendingPresenter> implements PendingFriendView {

    /**
     * Created in onActivityCreated, so every callback that touches it assumes that method has
     * already run.
     */
    private PendingFriendAdapter pendingAdapter;
    /**
     * The adapter is handed this list at creation, but showPendingRequests later swaps in the
     * presenter's list, so accept and remove must go through this field and then notify the
     * adapter.
     */
    private List<PendingRequestDataData> pendingRequests = new ArrayList<>();
    // Reloads the pending requests when a REQUEST_CONNECT broadcast arrives
    public  BroadcastReceiver connectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            presenter.loadPendingRequests(token);
        }
    };

    /**
     * Holds the next page URL from the latest response. It is null until a first page has arrived.
     */
    String nextPageUrl;

    @BindView(R.id.rv_friend_list_pending)
    RecyclerView pendingFriendRequestRecyclerView;

    @BindView(R.id.pending_loading_spinner)
    LottieAnimationView loadingSpinner;

    @BindView(R.id.empty_pending_list)
    RelativeLayout emptyPendingLayout;

    @BindView(R.id.no_internet)
     RelativeLayout noInternetLayout;

    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;

    @BindView(R.id.ll_refresh_server)
    LinearLayout refreshServer;

    @BindView(R.id.ll_refresh)
    LinearLayout refreshInternet;

    @BindView(R.id.srl_refresh_list)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Created in onCreate. setUserVisibleHint treats a non-null handler as proof that onCreate has
     * run before it reloads.
     */
    Handler handler;
    Runnable delayedRunnable;


    @Override
    public void appendPendingRequests(List<PendingRequestDataData> pendingRequestList, String next_page_url) {

        nextPageUrl = next_page_url;
        this.pendingRequests.addAll(pendingRequestList);
        pendingAdapter.resetLoading();
        pendingAdapter.setPendingRequests(this.pendingRequests);
        pendingAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreate because it needs the host DashboardView's apiService,
        // which requires the activity to exist.
        presenter = new PendingPresenter(getContext(), this, DashboardView.fromActivity(getActivity()).apiService);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        pendingFriendRequestRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the recycler view as well, which the load-more listener below
        // depends on.
        pendingAdapter = new PendingFriendAdapter(getActivity(),this,pendingRequests,pendingFriendRequestRecyclerView);
        pendingFriendRequestRecyclerView.setAdapter(pendingAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is turned off at once; refreshPendingList shows the Lottie
                // spinner instead.
                swipeRefreshLayout.setRefreshing(false);
                refreshPendingList();
            }
        });
        // An empty next page URL means there are no more pages
        pendingAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!("").equals(nextPageUrl)) {
                    loadNextPage();
                }
            }
        });


    }



    @Override
    public void hideLoading() {
        // Only ends the adapter's paging state; the panels and the spinner are left as they are.
        pendingAdapter.resetLoading();
    }

    @Override
    public void showEmptyState() {
        loadingSpinner.cancelAnimation();
        loadingSpinner.setVisibility(View.GONE);
        pendingFriendRequestRecyclerView.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        emptyPendingLayout.setVisibility(View.VISIBLE);
        unableConnectServer.setVisibility(View.GONE);
    }

    @Override
    public void showServerError() {
        loadingSpinner.cancelAnimation();
        loadingSpinner.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        pendingFriendRequestRecyclerView.setVisibility(View.GONE);
        emptyPendingLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pending,container,false);
        // Binds the annotated fields to this layout; onActivityCreated and every state method need
        // these views bound.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void showIgnoreFailed() {
        Toast.makeText(getActivity(), getString(R.string.ignore_friend_failed),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestAccepted(PendingRequestDataData data) {
        Toast.makeText(getActivity(), getString(R.string.added_friend_success),Toast.LENGTH_SHORT).show();
        Logger.log("PendingFriendRequestList Size " + pendingRequests.size());
        // Removes by equality, so an item missing after a reload is simply ignored; this guard only
        // covers an empty list.
        if(pendingRequests.size() !=0) {
            pendingRequests.remove(data);
            pendingAdapter.notifyDataSetChanged();
            ((FriendDashboardView)getParentFragment()).refreshPages();

        }
        if(pendingRequests.size() == 0){
            showEmptyState();
        }
    }

    @Override
    public void showPendingRequests(List<PendingRequestDataData> pendingRequests, String next_page_url) {
        this.pendingRequests.clear();
        pendingFriendRequestRecyclerView.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        emptyPendingLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        nextPageUrl = next_page_url;
        this.pendingRequests = pendingRequests;
        pendingAdapter.resetLoading();
        pendingAdapter.setPendingRequests(pendingRequests);
        pendingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && handler != null){
            refreshPendingList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts only trigger reloads while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(connectReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume also reloads the list, so changes made on other screens show up.
        LocalBroadcastManager.getInstance(activity).registerReceiver(connectReceiver,createConnectFilter());
          refreshPendingList();
    }


    @Override
    public void onStop() {
        super.onStop();
        if(handler != null){
            handler.removeCallbacks(delayedRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    public void acceptFriendRequest(PendingRequestDataData pendingRequestDataData,int index){
        // The int is passed to the presenter as the friend id for the accept call.
        presenter.acceptRequest(token,index,pendingRequestDataData);
    }

    public void loadNextPage(){
        presenter.loadNextPage(nextPageUrl);
    }

    public void openStrangerProfile(String friend_name,String profilePath,int friend_id){
        // Opens the profile only when the dashboard's synced flag is set. Otherwise it switches
        // this fragment to the no-internet panel.
        if(((DashboardView)getActivity()).getSyncedFlag()) {
            StrangerProfileView strangerProfileView = new StrangerProfileView();
            Bundle b = new Bundle();
            b.putString("friend_name", friend_name);
            b.putString("friend_profile_image_path", profilePath);
            b.putInt("friend_id", friend_id);
            // The state string passed to the profile screen marks this person as a request
            // awaiting confirmation.
            b.putString("state", "For Confirmation");
            strangerProfileView.setArguments(b);
            ((DashboardView) activity).showFragment(strangerProfileView);
        }
        else{
            noInternetLayout.setVisibility(View.VISIBLE);
            emptyPendingLayout.setVisibility(View.GONE);
            unableConnectServer.setVisibility(View.GONE);
            pendingFriendRequestRecyclerView.setVisibility(View.GONE);
        }
    }

    public void ignoreFriendRequest(PendingRequestDataData pendingRequestDataData,int index){
        presenter.deleteRequest(token,index,pendingRequestDataData);
    }

    private static IntentFilter createConnectFilter() {

        final IntentFilter filter = new IntentFilter();
        filter.addAction("REQUEST_CONNECT");
        return filter;
    }


    /**
     * Both retry rows run the same full reload, whichever error panel was showing.
     */
    @OnClick(R.id.ll_refresh)
    void refreshInternet(){
        refreshPendingList();
    }
    @OnClick(R.id.ll_refresh_server)
    void refreshServer(){
        refreshPendingList();
    }

    @Override
    public void showAcceptFailed() {
        Toast.makeText(getActivity(), getString(R.string.added_friend_failed),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestRemoved(PendingRequestDataData data) {
        Toast.makeText(getActivity(), getString(R.string.ignore_friend_success),Toast.LENGTH_SHORT).show();
        Logger.log("PendingFriendRequestList Size " + pendingRequests.size());
        if(pendingRequests.size() !=0) {
            pendingRequests.remove(data);
            pendingAdapter.notifyDataSetChanged();

        }
        if(pendingRequests.size() == 0){
            showEmptyState();
        }
    }


    /**
     * Does nothing while activity is null. Otherwise it hides every panel first, then either
     * starts the spinner and a fresh load of page one with the adapter emptied, or shows the
     * no-internet panel when the dashboard is not synced.
     */
    private void refreshPendingList(){

        if(activity != null) {
            noInternetLayout.setVisibility(View.GONE);
            emptyPendingLayout.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
            unableConnectServer.setVisibility(View.GONE);
            pendingFriendRequestRecyclerView.setVisibility(View.GONE);
            if (((DashboardView) activity).getSyncedFlag()) {
                loadingSpinner.setVisibility(View.VISIBLE);
                loadingSpinner.playAnimation();
                pendingAdapter.resetLoading();
                pendingAdapter.clearAll();
                presenter.loadPendingRequests(token);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
                pendingFriendRequestRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
