/*
 * Connects MainWorkspaceView to its layout: each bound field is found by id, checked against its
 * type and stored on the fragment, and seven views get DebouncingOnClickListener instances that
 * forward to the fragment's click methods. The back row calls the no-argument onViewClicked; the
 * other six pass the clicked view, so the fragment switches on its id. Each clickable view is also
 * kept here so unbind can remove its listener after nulling the fragment's fields; because the
 * target is cleared first, a second unbind call throws.
 */
package com.td.upmood.ui.workspace.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.td.upmood.R;

public class MainWorkspaceView_ViewBinding implements Unbinder {
  private MainWorkspaceView target;

  /**
   * These seven fields keep the clicked views for unbind; the public, history and search views
   * have no field on the fragment, so this is their only reference.
   */
  private View llBackView;

  private View cvScanQRView;

  private View ivToolbarScanQRView;

  private View tvSeeAllView;

  private View tvGoToPublicView;

  private View tvGoToHistoryView;

  private View rlSearchView;

  @UiThread
  public MainWorkspaceView_ViewBinding(final MainWorkspaceView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Lookup and cast are separate because the same view also gets a listener; the text names both
    // the field and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread runs, and the fragment's own one-second check applies on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_scan_qr, "field 'cvScanQR' and method 'onViewClicked'");
    target.cvScanQR = Utils.castView(view, R.id.cv_scan_qr, "field 'cvScanQR'", CardView.class);
    cvScanQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, lets onViewClicked(View) pick the action by id, so this
        // view and the toolbar scan icon lead to the same scanner.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_scan_qr, "field 'ivToolbarScanQR' and method 'onViewClicked'");
    target.ivToolbarScanQR = Utils.castView(view, R.id.iv_toolbar_scan_qr, "field 'ivToolbarScanQR'", ImageView.class);
    ivToolbarScanQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_current_sessions, "field 'tvSeeAllCurrentSessions' and method 'onViewClicked'");
    target.tvSeeAllCurrentSessions = Utils.castView(view, R.id.tv_see_all_current_sessions, "field 'tvSeeAllCurrentSessions'", TextView.class);
    tvSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCurrentSession = Utils.findRequiredViewAsType(source, R.id.rv_current_session, "field 'rvCurrentSession'", RecyclerView.class);
    target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
    target.clNoSession = Utils.findRequiredViewAsType(source, R.id.cl_no_session, "field 'clNoSession'", ConstraintLayout.class);
    target.tvNoCurrentSessionTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_current_session_title, "field 'tvNoCurrentSessionTitle'", TextView.class);
    target.tvNoCurrentSessionMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_current_session_message, "field 'tvNoCurrentSessionMessage'", TextView.class);
    // Method-only binding: the view is found to attach the listener, but nothing is cast or stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_go_to_public_sessions, "method 'onViewClicked'");
    tvGoToPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_history, "method 'onViewClicked'");
    tvGoToHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWorkspaceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llBack = null;
    target.appBarLayout = null;
    target.cvScanQR = null;
    target.ivToolbarScanQR = null;
    target.tvSeeAllCurrentSessions = null;
    target.rvCurrentSession = null;
    target.lavSpinner = null;
    target.clNoSession = null;
    target.tvNoCurrentSessionTitle = null;
    target.tvNoCurrentSessionMessage = null;

    // Each listener captures the fragment, so it is removed from its view as well as the reference
    // being dropped here.
    llBackView.setOnClickListener(null);
    llBackView = null;
    cvScanQRView.setOnClickListener(null);
    cvScanQRView = null;
    ivToolbarScanQRView.setOnClickListener(null);
    ivToolbarScanQRView = null;
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
    tvGoToPublicView.setOnClickListener(null);
    tvGoToPublicView = null;
    tvGoToHistoryView.setOnClickListener(null);
    tvGoToHistoryView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
