/*
 * Connects the PendingView fields to views looked up by id in the inflated fragment layout, and
 * routes clicks on the two retry rows to the fragment's refresh methods. The constructor does
 * every lookup in one pass and fails if a required id is missing or has the wrong type. unbind
 * reverses the work: it nulls the fragment fields and detaches both click listeners. A second
 * unbind throws.
 */
package com.td.upmood.ui.friend.pending;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

public class PendingView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PendingView target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View refreshServerView;

  private View refreshInternetView;

  @UiThread
  public PendingView_ViewBinding(PendingView target, View source) {
    this.target = target;

    View view;
    target.pendingFriendRequestRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_friend_list_pending, "field 'pendingFriendRequestRecyclerView'", RecyclerView.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.pending_loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
    target.emptyPendingLayout = Utils.findRequiredViewAsType(source, R.id.empty_pending_list, "field 'emptyPendingLayout'", RelativeLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetLayout'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    // One lookup serves both the refreshServer field and its click handler, so the same view
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "field 'refreshServer' and method 'refreshServer'");
    target.refreshServer = Utils.castView(view, R.id.ll_refresh_server, "field 'refreshServer'", LinearLayout.class);
    refreshServerView = view;
    // The debouncing listener drops a second click that comes in before the first has been
    // handled, so a double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refreshServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'refreshInternet' and method 'refreshInternet'");
    target.refreshInternet = Utils.castView(view, R.id.ll_refresh, "field 'refreshInternet'", LinearLayout.class);
    refreshInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refreshInternet();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PendingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pendingFriendRequestRecyclerView = null;
    target.loadingSpinner = null;
    target.emptyPendingLayout = null;
    target.noInternetLayout = null;
    target.unableConnectServer = null;
    target.refreshServer = null;
    target.refreshInternet = null;
    target.swipeRefreshLayout = null;

    // The anonymous listeners reference the fragment, so clearing them stops the views from
    // keeping the fragment alive.
    refreshServerView.setOnClickListener(null);
    refreshServerView = null;
    refreshInternetView.setOnClickListener(null);
    refreshInternetView = null;
  }
}
