/*
 * Binds SleepDataView's tab layout, pager, toolbar, back container, app bar and refresh layout
 * from the inflated view, and attaches a debounced click listener to the back image. That listener
 * calls onViewClicked. unbind nulls those fields and detaches the listener, and it may be called
 * only once.
 */
package com.td.upmood.ui.watchstats.sleep;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.ui.watchstats.fitness.WatchStatsViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SleepDataView_ViewBinding implements Unbinder {
    private SleepDataView target;

    /**
     * The back image has no field in the target, so it is kept here solely for unbind to remove
     * its listener.
     */
    private View viewBack;

    public SleepDataView_ViewBinding(final SleepDataView target, View source) {
        this.target = target;

        View view;
        target.tbDateRangeSleep = Utils.findRequiredViewAsType(source, R.id.tb_date_range_sleep, "field 'tbDateRangeSleep'", TabLayout.class);
        target.vpSleep = Utils.findRequiredViewAsType(source, R.id.vp_sleep, "field 'vpSleep'", WatchStatsViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        // Method-only binding: the view is required to exist but is not assigned to the target.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SleepDataView target = this.target;
        // Calling unbind twice throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbDateRangeSleep = null;
        target.vpSleep = null;
        target.toolbar = null;
        target.llBack = null;
        target.appBarLayout = null;
        target.srlRefresh = null;

        // Detaching the listener drops the view's reference to the target through the anonymous
        // listener.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
