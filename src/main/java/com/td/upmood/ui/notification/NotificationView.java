/*
 * Notifications tab fragment that shows the user's pending notifications in a paged list and opens
 * related screens from its rows. onViewCreated builds the adapter over the shared notifications
 * list and creates the presenter, and onResume then calls loadNotifications. The presenter answers
 * through the NotificationCallbacks methods, which replace or extend that list and switch which of
 * the list, empty, no-internet and server-error layouts is visible. Paging continues while
 * nextPageUrl is non-empty. A local broadcast receiver registered in onStart reloads the list on
 * REQUEST_ACCEPT, and guests see a blur overlay with a sign-up link.
 */
package com.td.upmood.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.ListUserPendingNotif;
import com.td.upmood.data.model.ListUserPendingNotifDataData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_profile.PrivateFriendProfileView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.lovers.LoversDashboardView;
import com.td.upmood.ui.reaction_history.ReactionHistoryView;
import com.td.upmood.ui.signup.SignupView;

import app.dashboard.DashboardContainer;
import ui.base.BaseActivity;
import app.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import timber.log.Timber;
import com.orhanobut.hawk.Hawk;

public class NotificationView extends DashboardContainer implements NotificationCallbacks {
    @BindView(R.id.blur_rel_layout)
    RelativeLayout blurLayout;
    @BindView(R.id.no_notifications_layout)
    RelativeLayout emptyLayout;
    /**
     * Next-page URL from the last loaded page. An empty string means the server gave none, which
     * stops the load-more listener.
     */
    String nextPageUrl;
    @BindView(R.id.no_internet)
    RelativeLayout noInternetLayout;
    @BindView(R.id.iv_remove_all_notification)
    ImageView ivRemoveAllNotification;
    @BindView(R.id.loading_spinner)
    LottieAnimationView loadingSpinner;
    NotificationAdapter adapter;
    boolean isGuest;
    AppController appController;
    TimeZone timeZone;
    NotificationPresenter presenter;
    @BindView(R.id.rv_notification_list)
    RecyclerView notificationRecycler;
    @BindView(R.id.srl_refresh_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;
    @BindView(R.id.ll_refresh)
    LinearLayout refreshInternet;
    @BindView(R.id.ll_refresh_server)
    LinearLayout refreshServer;
    /**
     * The list handed to the adapter's constructor and to setNotifications. Callbacks change it in
     * place and then notify the adapter.
     */
    List<ListUserPendingNotifDataData> notifications = new ArrayList<>();
    Handler handler;
    Runnable refreshRunnable;
    /**
     * elapsedRealtime of the last group tap that was accepted, used by the one-second guard in
     * onGroupClicked.
     */
    private long lastClickTime = 0;

    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

    /**
     * Only REQUEST_ACCEPT triggers a reload; REQUEST_AWAKE passes the filter but is ignored here.
     * The reload calls the presenter directly, so no spinner is shown and no layout is reset
     * first.
     */
    public BroadcastReceiver acceptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("REQUEST_ACCEPT")) {
                presenter.loadPendingNotifications(token);
            }
        }
    };

    @Override
    public void onRemoveFailed(ListUserPendingNotifDataData model, int pos) {
        Toast.makeText(appController,"Failed to delete notification",Toast.LENGTH_SHORT).show();
        notifications.add(pos,model);
        adapter.setNotifications(notifications);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveSucceeded() {
        if(notifications.size() == 0) {
            notificationRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            unableConnectServer.setVisibility(View.GONE);
            ivRemoveAllNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appController = ((BaseActivity) activity).app;
        isGuest = Hawk.get("is_guest");
    }

    @Override
    public void onFetchFailed() {
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        notificationRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        ivRemoveAllNotification.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_notification, container, false);
        // Binding happens here so the annotated views exist before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Objects.requireNonNull(activity)).unregisterReceiver(acceptReceiver);
        presenter.releaseRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFriendActionFailed() {
        Toast.makeText(appController,getString(R.string.err_something_went_wrong),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAcceptLover() {
        String device = appController.getDeviceType().getValue();
        if(device != null && device.equals("watch")) {
            LoversDashboardView loversDashboardView = LoversDashboardView.newInstance(true);
            ((DashboardView)activity).showFragment(loversDashboardView);
        } else {
            Toast.makeText(appController,"Please connect your Upmood Watch",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeclineLover() {
        String device = appController.getDeviceType().getValue();
        if(device != null && device.equals("watch")) {
            LoversDashboardView loversDashboardView = new LoversDashboardView();
            ((DashboardView)activity).showFragment(loversDashboardView);
        } else {
            Toast.makeText(appController,"Please connect your Upmood Watch",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReceiveLoverAnimation() {
        ((DashboardView)activity).startLoversAnimation();
    }

    @Override
    public void onNotificationRemoved(ListUserPendingNotifDataData model) {
        int pos = notifications.indexOf(model);
        notifications.remove(model);
        adapter.setNotifications(notifications);
        adapter.notifyDataSetChanged();
        Timber.d(pos + "");
        presenter.removeNotification(token,model,pos,"specific");
    }

    @Override
    public void onReactionClicked(String friend_email,String date) {
        ReactionHistoryView reactionHistoryView = ReactionHistoryView.newInstance(friend_email,date);
        ((DashboardView) getActivity()).showFragment(reactionHistoryView);
    }

    @Override
    public void onOpenProfileById(int id) {
        Timber.d("friend id " + id);
        FriendProfileView friendProfileView = FriendProfileView.newInstance(String.valueOf(id),"friend","none");
        ((DashboardView) getActivity()).showFragment(friendProfileView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lovers screen opened from this tab hides the tab bar; it returns with the tab, when
        // this tab is the page on screen.
        if (((DashboardView) activity).isCurrentPage(3)) {
            ((DashboardView) activity).showNavigation();
        }
        // Every resume reloads from the first page, so returning from any screen opened here
        // refreshes the list.
        loadNotifications();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter acceptFilter = new IntentFilter();
        acceptFilter.addAction("REQUEST_ACCEPT");
        acceptFilter.addAction("REQUEST_AWAKE");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Objects.requireNonNull(activity)).registerReceiver(acceptReceiver,acceptFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        presenter.cancelRequests();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        notificationRecycler.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(getContext(),notifications,this,notificationRecycler);
        notificationRecycler.setAdapter(adapter);
        loadingSpinner.playAnimation();
        loadingSpinner.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads another page only while the last response gave a next URL; an empty string
                // marks the last page.
                if(!"".equals(nextPageUrl)) {
                    loadNextPage();
                }
            }
        });
        // Guests get the overlay and sign-up link, and pull-to-refresh is turned off. The list is
        // still loaded underneath by onResume.
        if (isGuest) {
            blurLayout.setVisibility(View.VISIBLE);
            Timber.d("tangina mo huest");
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
            tvSignUp.setVisibility(View.VISIBLE);
        }

        // The presenter receives the device's default time zone id along with the dashboard's
        // shared API service.
        timeZone = TimeZone.getDefault();
        presenter = new NotificationPresenter(getContext(),this, DashboardView.fromActivity(getActivity()).apiService,timeZone.getID());

    }

    public void loadNextPage() {
        // Requests the page at the URL stored from the last loaded page.
        presenter.loadNotifications(token,nextPageUrl);
    }

    private void onSwipeRefresh() {
        // The pull indicator is dropped at once because loadNotifications shows the Lottie spinner
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        loadNotifications();
    }

    @Override
    public void onFriendActionSucceeded() {
        notifications.clear();
        adapter.notifyDataSetChanged();
        notificationRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        unableConnectServer.setVisibility(View.GONE);
        ivRemoveAllNotification.setVisibility(View.GONE);
    }

    @Override
    public void onGroupClicked(int id) {
        // Ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // The time is recorded only for accepted taps. Example: taps at 5000 ms and 5600 ms give
        // 600 < 1000, so the second tap returns and 5000 stays stored.
        lastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(getContext(), DisplayGroupView.class);
        intent.putExtra("group_id", id);
        startActivity(intent);
    }

    @Override
    public void onOpenSenderProfile(String name, String path) {
        PrivateFriendProfileView friendProfileView = new PrivateFriendProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_name", name);
        bundle.putString("friend_profile_image_path", path);
        bundle.putString("from", "none");
        friendProfileView.setArguments(bundle);
        ((DashboardView) getActivity()).showFragment(friendProfileView);
    }


    public void loadNotifications() {
        // Hides the list, server-error and empty layouts first, so only the spinner or the
        // no-internet layout shows while waiting.
        notificationRecycler.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // When the dashboard's synced flag is false, no request is made and the no-internet layout
        // appears; its refresh link calls this method again.
        if(((DashboardView) activity).getSyncedFlag()) {
            loadingSpinner.setVisibility(View.VISIBLE);
            loadingSpinner.playAnimation();
            // Clearing the adapter before the request keeps stale rows from showing during the
            // reload.
            adapter.clearAll();
            presenter.loadPendingNotifications(token);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(getContext(),getString(R.string.failed_load_next_page),Toast.LENGTH_SHORT).show();
        adapter.resetLoadMore();
    }

    @OnClick
    void onSignUpGuest() {
        Timber.d("TANGINA GEUST");
        Intent intent = new Intent(getActivity(), SignupView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        appController.setUser(null);
        appController.setToken(null);
        Hawk.deleteAll();
        Timber.d("Hawk Delete All");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Delete-all only proceeds once the dialog's confirm button is pressed.
     */
    @OnClick public void onViewClicked() {
        showDeleteAllDialog();
    }

    private void onDeleteAllConfirmed(DialogInterface dialog, int which) {
        // Delete-all is sent through respondToFriendRequest with "all"; the local list is not
        // changed here.
        dialog.dismiss();
        presenter.respondToFriendRequest(token,"all");
    }

    private static void onDeleteAllCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showDeleteAllDialog() {
        // From Lollipop on, the dialog uses the platform Material light theme without an action
        // bar; older versions fall back to the default dialog theme.
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        builder.setTitle(R.string.delete_all_notification)
                .setMessage(R.string.do_you_want_to_delete_all_your_notifications)

                .setPositiveButton(R.string.yes, this::onDeleteAllConfirmed)
                .setNegativeButton(R.string.cancel, NotificationView::onDeleteAllCancelled).show();
    }


    @Override
    public void onNotificationsLoaded(ListUserPendingNotif model) {
        nextPageUrl = (model.getData().getNext_page_url() == null) ? "" : model.getData().getNext_page_url();
        notifications.addAll(model.getData().getData());
        adapter.resetLoadMore();
        adapter.notifyDataSetChanged();
    }

    /**
     * Both retry links, the one for no internet and the one for server errors, restart the full
     * first-page load.
     */
    @OnClick void refreshInternet() {
        loadNotifications();
    }

    @OnClick void refreshServer() {
        loadNotifications();
    }

    @Override
    public void onRequestFriendClicked() {
        ((DashboardView)getActivity()).showSecondPage("2");
    }

    @Override
    public void onEmptyResult() {
        ((DashboardView)activity).hideNotificationDot();
        Hawk.put("notification_indicator","0");
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        notificationRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        ivRemoveAllNotification.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPendingNotificationsLoaded(ListUserPendingNotif model) {
        Timber.d( "notifications " + new com.google.gson.Gson().toJson(model));
        ((DashboardView)activity).hideNotificationDot();
        Hawk.put("notification_indicator","0");
        notifications.clear();
        nextPageUrl = model.getData().getNext_page_url() == null ? "" : model.getData().getNext_page_url();
        for (ListUserPendingNotifDataData s : model.getData().getData()) {
            notifications.add(s);
        }

        adapter.setNotifications(notifications);
        adapter.notifyDataSetChanged();
        adapter.resetLoadMore();
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        notificationRecycler.setVisibility(View.VISIBLE);
        ivRemoveAllNotification.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        ivRemoveAllNotification.setVisibility(View.VISIBLE);
    }
}
