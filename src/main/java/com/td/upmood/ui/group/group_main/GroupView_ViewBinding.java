/*
 * Binds GroupView's nine annotated fields to views in its layout and wires three click targets:
 * the floating button calls clickCreate, ll_refresh_server calls refreshServer and ll_refresh
 * calls refreshInternet. Every lookup is required and throws if its id is missing or the view has
 * another type. unbind clears the fields and listeners, and it can run only once.
 */
package com.td.upmood.ui.group.group_main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.td.upmood.R;

public class GroupView_ViewBinding implements Unbinder {
  private GroupView target;

  /**
   * The three clickable views are kept so unbind can remove the listeners from the views it set
   * them on.
   */
  private View groupFabView;

  private View refreshServerView;

  private View refreshInternetView;

  public GroupView_ViewBinding(final GroupView target, View source) {
    this.target = target;

    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recyclerview, "field 'groupRecyclerView'", RecyclerView.class);
    // One lookup serves both the groupFab field and clickCreate, so the same view is cast and
    // given the listener.
    View view = Utils.findRequiredView(source, R.id.group_fab, "field 'groupFab' and method 'clickCreate'");
    target.groupFab = Utils.castView(view, R.id.group_fab, "field 'groupFab'", FloatingActionButton.class);
    groupFabView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not open the
    // create screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCreate();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_group_list, "field 'emptyLayout'", RelativeLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetLayout'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
    // The server-retry and offline-retry buttons each call their own GroupView method, and both
    // methods end in refreshData.
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "field 'refreshServer' and method 'refreshServer'");
    target.refreshServer = Utils.castView(view, R.id.ll_refresh_server, "field 'refreshServer'", LinearLayout.class);
    refreshServerView = view;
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
  }

  @Override
  public void unbind() {
    GroupView target = this.target;
    // target is nulled before the fields are cleared, so any later unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupRecyclerView = null;
    target.groupFab = null;
    target.emptyLayout = null;
    target.noInternetLayout = null;
    target.unableConnectServer = null;
    target.loadingSpinner = null;
    target.refreshServer = null;
    target.refreshInternet = null;
    target.swipeRefreshLayout = null;

    // Each listener holds the GroupView, so clearing the listeners lets the views drop their
    // reference to the fragment.
    groupFabView.setOnClickListener(null);
    groupFabView = null;
    refreshServerView.setOnClickListener(null);
    refreshServerView = null;
    refreshInternetView.setOnClickListener(null);
    refreshInternetView = null;
  }
}
