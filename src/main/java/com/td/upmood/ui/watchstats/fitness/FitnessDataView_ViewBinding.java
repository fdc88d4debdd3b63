package com.td.upmood.ui.watchstats.fitness;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;

import t0.b_2;
import t0.d_2;

/**
 * Binds the fragment's view fields from the layout and wires the back row's click to
 * onViewClicked.
 */
public class FitnessDataView_ViewBinding implements Unbinder {
    private FitnessDataView target;

    private View llBackView;

    public FitnessDataView_ViewBinding(FitnessDataView target, View view) {
        this.target = target;

        target.tbDateRangeSteps = d_2.d(view, R.id.tb_date_range_steps, "field 'tbDateRangeSteps'", TabLayout.class);
        target.vpSteps = d_2.d(view, R.id.vp_steps, "field 'vpSteps'", WatchStatsViewPager.class);
        target.tbDateRangeCalories = d_2.d(view, R.id.tb_date_range_calories, "field 'tbDateRangeCalories'", TabLayout.class);
        target.vpCalories = d_2.d(view, R.id.vp_calories, "field 'vpCalories'", WatchStatsViewPager.class);
        target.toolbar = d_2.d(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The back row is kept both as a field and in llBackView, so unbind can detach its
        // listener after the field is nulled.
        View backView = d_2.c(view, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = d_2.b(backView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = backView;
        backView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked();
            }
        });
        target.appBarLayout = d_2.d(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.srlRefresh = d_2.d(view, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FitnessDataView target = this.target;
        // Unbinding twice throws, so each binding may be unbound only once.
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

        // Removing the listener stops later clicks from reaching a fragment whose fields are
        // already null.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
