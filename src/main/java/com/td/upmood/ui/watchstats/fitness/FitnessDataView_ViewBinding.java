/*
 * Implements the ButterKnife binding for FitnessDataView. The constructor looks up each required
 * view by id in the inflated root, casts it to the field's type, and stores it in the fragment's
 * fields. It also routes clicks on ll_back to onViewClicked. unbind reverses all of this, nulling
 * each field and removing the click listener. A missing or wrongly typed view makes the lookup
 * throw at bind time, and the quoted field text appears in that error.
 */
package com.td.upmood.ui.watchstats.fitness;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FitnessDataView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private FitnessDataView target;

    /**
     * Holds the back view separately so unbind can still remove its listener after the fragment's
     * llBack field has been nulled.
     */
    private View llBackView;

    public FitnessDataView_ViewBinding(FitnessDataView target, View view) {
        this.target = target;

        target.tbDateRangeSteps = Utils.findRequiredViewAsType(view, R.id.tb_date_range_steps, "field 'tbDateRangeSteps'", TabLayout.class);
        target.vpSteps = Utils.findRequiredViewAsType(view, R.id.vp_steps, "field 'vpSteps'", WatchStatsViewPager.class);
        target.tbDateRangeCalories = Utils.findRequiredViewAsType(view, R.id.tb_date_range_calories, "field 'tbDateRangeCalories'", TabLayout.class);
        target.vpCalories = Utils.findRequiredViewAsType(view, R.id.vp_calories, "field 'vpCalories'", WatchStatsViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched as a plain View first because it serves both a field and a click method; the
        // cast for the field follows.
        View backView = Utils.findRequiredView(view, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(backView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = backView;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not press back
        // twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FitnessDataView target = this.target;
        // A second unbind throws instead of silently passing, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbDateRangeSteps = null;
        target.vpSteps = null;
        target.tbDateRangeCalories = null;
        target.vpCalories = null;
        target.toolbar = null;
        target.llBack = null;
        target.appBarLayout = null;
        target.srlRefresh = null;

        // Removing the listener drops the view's reference to the fragment through the anonymous
        // class.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
