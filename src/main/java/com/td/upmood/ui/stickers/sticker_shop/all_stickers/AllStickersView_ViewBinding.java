/*
 * Binds the sticker list fragment's fields to views in its layout and connects two retry views to
 * its refresh methods through debouncing click listeners. The constructor fills the fields; unbind
 * clears them and the listeners, and may run only once.
 */
package com.td.upmood.ui.stickers.sticker_shop.all_stickers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllStickersView_ViewBinding implements Unbinder {
  private AllStickersView target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewRefreshServer;

  private View viewRefreshInternet;

  public AllStickersView_ViewBinding(final AllStickersView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so the layout must hold all eight views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manage_stickers, "field 'recyclerView'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.searchSticker = Utils.findRequiredViewAsType(source, R.id.et_search_sticker, "field 'searchSticker'", EditText.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetLayout'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    View view;
    // The view with id ll_refresh_server calls refreshServer and ll_refresh calls refreshInternet;
    // the debouncing listener drops clicks that come too quickly in a row.
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "method 'refreshServer'");
    viewRefreshServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'refreshInternet'");
    viewRefreshInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshInternet();
      }
    });
  }

  @Override
  public void unbind() {
    AllStickersView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llMain = null;
    target.searchSticker = null;
    target.noInternetLayout = null;
    target.unableConnectServer = null;
    target.loadingSpinner = null;
    target.swipeRefreshLayout = null;
    target.mainLayout = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    viewRefreshServer.setOnClickListener(null);
    viewRefreshServer = null;
    viewRefreshInternet.setOnClickListener(null);
    viewRefreshInternet = null;
  }
}
