/*
 * Binds LatestStickersView's annotated fields to views in the inflated layout and wires two retry
 * views to its refresh methods, and unbind reverses all of this. The constructor looks each view
 * up by id with ButterKnife's required-view helpers, so a missing id or a wrong type fails at bind
 * time rather than later. The click listeners are ButterKnife's debouncing ones, so taps in quick
 * succession on a retry view are collapsed into one. unbind can succeed once; a second call throws
 * IllegalStateException.
 */
package com.td.upmood.ui.stickers.sticker_shop.latest_stickers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

public class LatestStickersView_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is what marks the binding as cleared.
     */
    private LatestStickersView target;

    /**
     * Kept so that unbind can remove the click listeners installed here.
     */
    private View viewRefreshServer;
    private View viewRefreshInternet;

    public LatestStickersView_ViewBinding(final LatestStickersView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manage_stickers, "field 'recyclerView'", RecyclerView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.searchSticker = Utils.findRequiredViewAsType(source, R.id.et_search_sticker, "field 'searchSticker'", EditText.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetLayout'", RelativeLayout.class);
        target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
        target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        // The ll_refresh_server view is looked up only to attach its click handler; no fragment
        // field holds it.
        view = Utils.findRequiredView(source, R.id.ll_refresh_server, "method 'refreshServer'");
        viewRefreshServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshServer();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'refreshInternet'");
        viewRefreshInternet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshInternet();
            }
        });
    }

    @Override
    public void unbind() {
        LatestStickersView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the null check above.
        this.target = null;

        target.recyclerView = null;
        target.llMain = null;
        target.searchSticker = null;
        target.noInternetLayout = null;
        target.unableConnectServer = null;
        target.loadingSpinner = null;
        target.swipeRefreshLayout = null;
        target.mainLayout = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // click classes.
        viewRefreshServer.setOnClickListener(null);
        viewRefreshServer = null;
        viewRefreshInternet.setOnClickListener(null);
        viewRefreshInternet = null;
    }
}
