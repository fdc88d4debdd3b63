/*
 * Shows the pending lover requests in a paged list that can be swipe-refreshed, and passes accept
 * and reject actions to a LoversListPresenter. The presenter is built in onCreate and answers
 * through the view callbacks: showRequests replaces the list with the first page, appendRequests
 * adds later pages, and onRequestRejected and removeRequest drop single items. nextPageUrl is
 * shared between those callbacks and the load-more listener, which asks for another page only
 * while the URL is non-empty. A local broadcast receiver is registered only between onResume and
 * onPause, and it reloads the first page whenever one of four lover actions is broadcast.
 */
package com.td.upmood.ui.lovers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.BaseFragment;
import app.lovers.LoversListPresenter;
import app.listener.LoadMoreListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.LoversRequestModel;

import logging.Logger;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

public class LoversRequestView extends BaseFragment<LoversListPresenter> implements app.lover.LoversRequestView {

    @BindView(R.id.lovers_request_recyclerview)
    RecyclerView rvLoverRequests;
    @BindView(R.id.no_lover)
    RelativeLayout noLover;
    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;
    @BindView(R.id.swl_requests)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in setupList with the requests list; showRequests later gives it a different list
     * through updateRequests.
     */
    LoversRequestAdapter listAdapter;
    /**
     * Backing list for the adapter; after showRequests it is the list held by the response model
     * itself, and later appends and removals act on that list.
     */
    ArrayList<LoversRequestModel.LoversRequestDataData> requests = new ArrayList<>();

    /**
     * Next page address from the last response; a null from the server is stored as "", which the
     * load-more listener treats as no further pages.
     */
    private String nextPageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateView and onResume use it; activity and
        // repository come from BaseFragment.
        presenter = new LoversListPresenter(activity, this, repository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lovers_request, container, false);
        // Views must be bound before setupList, which reads rvLoverRequests and
        // swipeRefreshLayout.
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void appendRequests(LoversRequestModel requestModel) {
        // e.g. a last page with a null next URL leaves "", so scrolling to the end asks for
        // nothing more.
        nextPageUrl = requestModel.getData().getNextPageUrl() == null ? "" : requestModel.getData()
                .getNextPageUrl();
        // Adds to the current list rather than replacing it, then passes that same list to the
        // adapter and clears its loading state.
        requests.addAll(requestModel.getData().getData());
        listAdapter.updateRequests(requests);
        listAdapter.notifyDataSetChanged();
        listAdapter.resetLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This registration must stay paired with the unregister in onPause, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, createIntentFilter());
        // Every resume reloads the first page, so requests that changed while the fragment was
        // paused are picked up.
        presenter.loadLovers();
    }

    /**
     * Any of the four actions in createIntentFilter reloads the first page, which replaces the
     * whole list through showRequests.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadLovers();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops broadcast-driven reloads while the fragment is not in the foreground.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    private static IntentFilter createIntentFilter() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("ACCEPT_LOVER");
        intent.addAction("REJECT_LOVER");
        intent.addAction("REMOVE_LOVER");
        intent.addAction("REQUEST_LOVER");
        return intent;
    }

    private void loadNextPage() {
        // Passes the stored URL unchanged; onLoadMore calls this only when the URL is non-empty.
        presenter.loadNextPage(nextPageUrl);
    }

    @Override
    public void acceptRequest(int loverId, LoversRequestModel.LoversRequestDataData requestsData) {
        presenter.acceptLover(loverId, requestsData);
    }

    @Override
    public void onRequestRejected(LoversRequestModel.LoversRequestDataData model) {
        int index = 0;
        if (requests.size() > 0) {
            // indexOf matches by the model's equals, so the object passed in must compare equal to
            // one in the list; a result of -1 leaves the list unchanged.
            index = requests.indexOf(model);
            if (index >= 0) {
                requests.remove(index);
                listAdapter.notifyDataSetChanged();
            }
        }
        // Checked outside the removal so that an already empty list also shows the empty state
        // when nothing was removed.
        if (requests.size() == 0) {
            showRequestsEmpty();
        }
    }

    @Override
    public void rejectRequest(int loverId, LoversRequestModel.LoversRequestDataData requestsData) {
        presenter.declineLover(loverId, requestsData);
    }

    @Override
    public void removeRequest(LoversRequestModel.LoversRequestDataData requestsData) {
        // Requires this fragment to be a child of LoversDashboardView; any other parent makes the
        // cast fail, and a missing parent gives null.
        LoversDashboardView loversDashboardView = (LoversDashboardView) getParentFragment();
        loversDashboardView.refreshAdapter();
        // remove(Object) also relies on equals and removes only the first match; the adapter is
        // notified only when something was removed.
        if (requests.remove(requestsData)) {
            listAdapter.notifyDataSetChanged();
        }
        if (requests.size() == 0) {
            showRequestsEmpty();
        }
    }

    @Override
    public void showRequests(LoversRequestModel requestModel) {
        // Logs the whole response as JSON through Gson before using it.
        Logger.log("responseJSon " + new Gson().toJson(requestModel));
        nextPageUrl = requestModel.getData().getNextPageUrl() == null ? "" : requestModel.getData()
                .getNextPageUrl();
        // Replaces the list reference instead of copying, so the field now shares the model's
        // list.
        requests = requestModel.getData().getData();
        listAdapter.updateRequests(requests);
        // Shows the list and hides both placeholder layouts, even when the page has no items.
        rvLoverRequests.setVisibility(View.VISIBLE);
        noLover.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        listAdapter.resetLoading();
    }

    @Override
    public void onNextPageFailed() {
        // Clearing the URL stops further load-more calls until a fresh first page sets it again.
        nextPageUrl = "";
        listAdapter.resetLoading();
    }

    @Override
    public void showRejectFailed() {
        Toast.makeText(getActivity(), "Failed to reject lover request", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRequestError(String message) {
        // The message is not displayed; only the connection-error layout is made visible.
        rvLoverRequests.setVisibility(View.GONE);
        noLover.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRequestsEmpty() {
        rvLoverRequests.setVisibility(View.GONE);
        noLover.setVisibility(View.VISIBLE);
        unableConnectServer.setVisibility(View.GONE);
    }

    @Override
    public void showAcceptFailed() {
        Toast.makeText(getActivity(), "Failed to accept lover request", Toast.LENGTH_SHORT).show();
    }

    void setupList() {
        // The layout manager is set before the adapter, which is also given the RecyclerView.
        rvLoverRequests.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new LoversRequestAdapter(activity, requests, this, rvLoverRequests);
        rvLoverRequests.setAdapter(listAdapter);
        listAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty URL means there are no further pages
                if (!"".equals(nextPageUrl)) {
                    loadNextPage();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not when the reload finishes.
                swipeRefreshLayout.setRefreshing(false);
                presenter.loadLovers();
            }
        });
    }

    /**
     * Tied to the ll_refresh_server view by the binding class, which calls this on a click.
     */
    @OnClick
    public void llRefreshServer() {
        presenter.loadLovers();
    }
}
