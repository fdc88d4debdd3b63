/*
 * Hosts a screen with two tabbed pagers, one for steps and one for calories, under a toolbar and a
 * swipe-to-refresh layout. Views are bound in onCreateView, configured in onViewCreated, and
 * released in onDestroyView. Each resume and each pull-to-refresh asks the hosting DashboardView
 * activity to fetch detailed steps, and resume also hides that activity's navigation. The
 * appController screen-active flag is set true on resume and false on destroy. Both back controls
 * go through the activity's back handling.
 */
package com.td.upmood.ui.watchstats.fitness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import app.dashboard.BaseFragment;
import ui.watchstats.calories.CaloriesPagerAdapter;
import stepspager.StepsPagerAdapter;

public class FitnessDataView extends BaseFragment {

    @BindView(R.id.tb_date_range_steps)
    TabLayout tbDateRangeSteps;
    @BindView(R.id.vp_steps)
    WatchStatsViewPager vpSteps;
    @BindView(R.id.tb_date_range_calories)
    TabLayout tbDateRangeCalories;
    @BindView(R.id.vp_calories)
    WatchStatsViewPager vpCalories;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private StepsPagerAdapter stepsAdapter;
    private CaloriesPagerAdapter caloriesAdapter;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.layout_fitness_data, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields; the fields are only
        // valid between these two calls.
        unbinder = ButterKnife.bind(this, rooView);
        return rooView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen flags the child screen as hidden; onResume sets it back to visible.
        appController.setScreenActive(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every @BindView field is null, so no callback should touch the views
        // afterwards.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardView) activity).hideNavigation();
        appController.setScreenActive(true);
        ((DashboardView) activity).getDetailedSteps();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Set up for the toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);
        // This call replaces the arrow set just above, so the toolbar ends with no navigation
        // icon.
        toolbar.setNavigationIcon(null);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        stepsAdapter = new StepsPagerAdapter(requireContext(), getChildFragmentManager());
        vpSteps.setAdapter(stepsAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching date-range
        // tabs does not recreate their fragments.
        vpSteps.setOffscreenPageLimit(3);
        // Builds the tabs from the adapter's page titles and keeps tab selection and the current
        // page in step.
        tbDateRangeSteps.setupWithViewPager(vpSteps);

        caloriesAdapter = new CaloriesPagerAdapter(requireContext(), getChildFragmentManager());
        vpCalories.setAdapter(caloriesAdapter);
        vpCalories.setOffscreenPageLimit(3);
        tbDateRangeCalories.setupWithViewPager(vpCalories);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is turned off at once, before the fetch starts, so it never waits
                // for the fetch to finish.
                srlRefresh.setRefreshing(false);
                ((DashboardView) activity).getDetailedSteps();
            }
        });
    }

    /**
     * Bound to the ll_back view by the generated binding class, which is what wires up this click.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        activity.onBackPressed();
    }

    private void onNavigateBack(View v) {
        activity.onBackPressed();
    }
}
