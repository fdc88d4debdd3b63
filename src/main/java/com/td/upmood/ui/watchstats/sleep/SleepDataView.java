/*
 * Fragment that shows sleep statistics as tabbed pages with pull-to-refresh. onCreateView inflates
 * the layout and binds its views, and onViewCreated then installs the toolbar, the pager adapter
 * and the refresh listener on them. Each resume and each refresh asks the host activity for sleep
 * detail, so the host must be a DashboardView. The screen-active flag is set on resume and cleared
 * on pause, and the bindings are released in onDestroyView.
 */
package com.td.upmood.ui.watchstats.sleep;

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
import com.td.upmood.ui.watchstats.fitness.WatchStatsViewPager;

import adapter.LanguageAdapter;
import app.dashboard.BaseFragment;

public class SleepDataView extends BaseFragment {
    /**
     * Returned by ButterKnife.bind and consumed once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tb_date_range_sleep)
    TabLayout tbDateRangeSleep;
    private LanguageAdapter pagerAdapter;

    @BindView(R.id.vp_sleep)
    WatchStatsViewPager vpSleep;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sleep_data, container, false);
        // Must run before onViewCreated, which uses the bound toolbar, pager, tabs and refresh
        // layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Same effect as the toolbar navigation click, so both back controls behave alike.
        activity.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the flag is true only while this fragment is resumed.
        appController.setScreenActive(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardView) activity).hideNavigation();
        appController.setScreenActive(true);
        ((DashboardView) activity).requestSleepDetail();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);
        toolbar.setNavigationIcon(null);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        pagerAdapter = new LanguageAdapter(activity, getChildFragmentManager());
        vpSleep.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        vpSleep.setOffscreenPageLimit(2);
        // Tab titles and count come from the pager adapter's pages.
        tbDateRangeSleep.setupWithViewPager(vpSleep);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the requested data arrives.
                srlRefresh.setRefreshing(false);
                ((DashboardView) activity).requestSleepDetail();
            }
        });
    }

    private void onNavigationClicked(View view) {
        activity.onBackPressed();
    }
}
