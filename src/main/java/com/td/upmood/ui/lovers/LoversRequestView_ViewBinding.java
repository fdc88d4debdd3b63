/*
 * Connects LoversRequestView to its layout. The constructor looks up four views by id, stores them
 * in the fragment's fields and makes the ll_refresh_server view call llRefreshServer on a click.
 * unbind undoes this once by clearing the fields and the click listener; a second call throws
 * IllegalStateException.
 */
package com.td.upmood.ui.lovers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoversRequestView_ViewBinding implements Unbinder {
  private LoversRequestView target;

  private View refreshServerView;

  public LoversRequestView_ViewBinding(final LoversRequestView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.rvLoverRequests = Utils.findRequiredViewAsType(source, R.id.lovers_request_recyclerview, "field 'rvLoverRequests'", RecyclerView.class);
    target.noLover = Utils.findRequiredViewAsType(source, R.id.no_lover, "field 'noLover'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swl_requests, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "method 'llRefreshServer'");
    // Kept so unbind can remove the click listener later.
    refreshServerView = view;
    // The debouncing listener ignores a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llRefreshServer();
      }
    });
  }

  @Override
  public void unbind() {
    LoversRequestView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails the check above.
    this.target = null;

    target.rvLoverRequests = null;
    target.noLover = null;
    target.unableConnectServer = null;
    target.swipeRefreshLayout = null;

    refreshServerView.setOnClickListener(null);
    refreshServerView = null;
  }
}
