/*
 * Binds the fragment's seven views by id and routes taps on the back row to onViewClicked; unbind
 * nulls those fields and removes that click listener.
 */
package com.td.upmood.ui.workspace.generic;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

public class GenericSessionListView_ViewBinding implements Unbinder {
  private GenericSessionListView target;

  private View backButtonView;

  public GenericSessionListView_ViewBinding(GenericSessionListView target, View source) {
    this.target = target;

    // Each lookup throws if the inflated page lacks the id or holds a different widget class, so
    // the fragment's fields are non-null once this constructor returns.
    target.tvNoCurrentSessionTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_current_session_title, "field 'tvNoCurrentSessionTitle'", TextView.class);
    target.tvNoCurrentSessionMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_current_session_message, "field 'tvNoCurrentSessionMessage'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvSession = Utils.findRequiredViewAsType(source, R.id.rv_session, "field 'rvSession'", RecyclerView.class);
    target.clNoSession = Utils.findRequiredViewAsType(source, R.id.cl_no_session, "field 'clNoSession'", ConstraintLayout.class);
    target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Kept so unbind can detach its listener later.
    backButtonView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so rapid double taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GenericSessionListView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoCurrentSessionTitle = null;
    target.tvNoCurrentSessionMessage = null;
    target.tvPageTitle = null;
    target.rvSession = null;
    target.clNoSession = null;
    target.lavSpinner = null;
    target.srlRefresh = null;

    // Removing the listener drops its captured reference to target, so the back view no longer
    // keeps the fragment reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
