/*
 * Binds FriendView's annotated views from its inflated layout and wires the two retry panels to
 * refreshServer and refreshInternet. The constructor resolves each required view by id and keeps
 * the two clickable views in fields, so that unbind can detach their listeners after nulling the
 * fragment's fields. The target reference marks the binding as live, and unbind clears it first.
 */
package com.td.upmood.ui.friend.friend_main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendView_ViewBinding implements Unbinder {
  private FriendView target;

  private View refreshInternetView;

  private View refreshServerView;

  public FriendView_ViewBinding(final FriendView target, View source) {
    this.target = target;

    View view;
    target.friendRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendRecyclerView'", RecyclerView.class);
    target.noFriendList = Utils.findRequiredViewAsType(source, R.id.empty_friend_list, "field 'noFriendList'", RelativeLayout.class);
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternet'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
    // The clickable views are found untyped first, so the same view can be cast into the field and
    // also get the listener. The error message names both the field and the method in case the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "field 'refreshServer' and method 'refreshServer'");
    target.refreshServer = Utils.castView(view, R.id.ll_refresh_server, "field 'refreshServer'", LinearLayout.class);
    refreshServerView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap calls refreshServer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'refreshInternet' and method 'refreshInternet'");
    target.refreshInternet = Utils.castView(view, R.id.ll_refresh, "field 'refreshInternet'", LinearLayout.class);
    refreshInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshInternet();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FriendView target = this.target;
    // A second unbind throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRecyclerView = null;
    target.noFriendList = null;
    target.noInternet = null;
    target.unableConnectServer = null;
    target.loadingSpinner = null;
    target.refreshServer = null;
    target.refreshInternet = null;
    target.swipeRefreshLayout = null;
    target.mainLayout = null;

    // Removes the click listeners, which hold the fragment, from the views before dropping the
    // references.
    refreshServerView.setOnClickListener(null);
    refreshServerView = null;
    refreshInternetView.setOnClickListener(null);
    refreshInternetView = null;
  }
}
