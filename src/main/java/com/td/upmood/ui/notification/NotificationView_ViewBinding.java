/*
 * Finds the notification screen's views inside a given root, stores them in NotificationView's
 * fields and wires four clickable views to screen methods. Every lookup is required, so the
 * constructor throws an exception naming the field when an id is missing from the layout or its
 * view has another type. After unbind() runs, the screen's view fields and the four stored views
 * are null, and those views have no listener.
 */
package com.td.upmood.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

/**
 * Binds the views and click handlers of a NotificationView and clears them again in unbind(); unbind() may
 * run only once.
 */
public class NotificationView_ViewBinding implements Unbinder {
  private NotificationView target;

  /**
   * The four view fields keep each clickable view so unbind() can detach its listener.
   */
  private View viewRefreshServer;

  private View viewRefreshInternet;

  private View viewSignUp;

  private View viewRemoveAll;

  public NotificationView_ViewBinding(final NotificationView target, View source) {
    this.target = target;

    View view;
    // Utils throws IllegalStateException with the quoted description when the id is absent or the
    // view cannot be cast.
    target.notificationRecycler = Utils.findRequiredViewAsType(source, R.id.rv_notification_list, "field 'notificationRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.no_notifications_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetLayout'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
    // The untyped lookup is kept in view because the same View receives both the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "field 'refreshServer' and method 'refreshServer'");
    target.refreshServer = Utils.castView(view, R.id.ll_refresh_server, "field 'refreshServer'", LinearLayout.class);
    // Stored before the listener is set so unbind() can always reach it.
    viewRefreshServer = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after a handled click, so a quick double tap calls refreshServer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'refreshInternet' and method 'refreshInternet'");
    target.refreshInternet = Utils.castView(view, R.id.ll_refresh, "field 'refreshInternet'", LinearLayout.class);
    viewRefreshInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshInternet();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpGuest();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_all_notification, "field 'ivRemoveAllNotification' and method 'onViewClicked'");
    target.ivRemoveAllNotification = Utils.castView(view, R.id.iv_remove_all_notification, "field 'ivRemoveAllNotification'", ImageView.class);
    viewRemoveAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_rel_layout, "field 'blurLayout'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationView target = this.target;
    // target is cleared before anything else, so a second call fails here instead of nulling the
    // screen's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationRecycler = null;
    target.emptyLayout = null;
    target.noInternetLayout = null;
    target.unableConnectServer = null;
    target.loadingSpinner = null;
    target.refreshServer = null;
    target.refreshInternet = null;
    target.swipeRefreshLayout = null;
    target.tvSignUp = null;
    target.ivRemoveAllNotification = null;
    target.blurLayout = null;
    target.parentLayout = null;

    // Detaching the listeners leaves the views without the anonymous listeners that capture
    // target.
    viewRefreshServer.setOnClickListener(null);
    viewRefreshServer = null;
    viewRefreshInternet.setOnClickListener(null);
    viewRefreshInternet = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewRemoveAll.setOnClickListener(null);
    viewRemoveAll = null;
  }
}
