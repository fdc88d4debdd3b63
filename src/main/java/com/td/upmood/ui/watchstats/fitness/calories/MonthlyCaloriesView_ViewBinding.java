/*
 * Implements the ButterKnife binding for MonthlyCaloriesView. The constructor finds each required
 * view by id in the inflated root, casts it, and stores it in the fragment's fields. It points
 * both date arrows at the fragment's single onViewClicked handler, passing the clicked view so the
 * handler can switch on its id. unbind nulls every field and removes both click listeners. A
 * missing or wrongly typed view makes the lookup throw while the view is being bound. A second
 * unbind throws because target is already null.
 */
package com.td.upmood.ui.watchstats.fitness.calories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MonthlyCaloriesView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private MonthlyCaloriesView target;

    /**
     * The arrow views are kept here so unbind can still detach their listeners after the
     * fragment's fields have been nulled.
     */
    private View tvPreviousDateView;
    private View tvNextDateView;

    public MonthlyCaloriesView_ViewBinding(MonthlyCaloriesView target, View view) {
        this.target = target;

        target.monthlyCaloriesChart = Utils.findRequiredViewAsType(view, R.id.chart1, "field 'monthlyCaloriesChart'", BarChart.class);
        target.lavSpinner = Utils.findRequiredViewAsType(view, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        // Found as a plain View first because it serves both a field and the click method; the
        // cast for the field follows.
        View previousView = Utils.findRequiredView(view, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onViewClicked'");
        target.tvPreviousDate = Utils.castView(previousView, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
        tvPreviousDateView = previousView;
        // Debounced so that rapid repeat taps do not shift the month twice and trigger two
        // fetches.
        previousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View nextView = Utils.findRequiredView(view, R.id.tv_next_date, "field 'tvNextDate' and method 'onViewClicked'");
        target.tvNextDate = Utils.castView(nextView, R.id.tv_next_date, "field 'tvNextDate'", ImageView.class);
        tvNextDateView = nextView;
        // Passes the clicked view through, so the shared handler sees the tv_next_date id and
        // moves forward a month.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvStep = Utils.findRequiredViewAsType(view, R.id.tv_step_count, "field 'tvStep'", TextView.class);
        target.tvTotalSteps = Utils.findRequiredViewAsType(view, R.id.tv_total_step_count, "field 'tvTotalSteps'", TextView.class);
        target.tvAvgMonthl = Utils.findRequiredViewAsType(view, R.id.tv_avg_monthly, "field 'tvAvgMonthl'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthlyCaloriesView target = this.target;
        // Nulling target first makes any later unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthlyCaloriesChart = null;
        target.lavSpinner = null;
        target.tvDate = null;
        target.tvPreviousDate = null;
        target.tvNextDate = null;
        target.tvStep = null;
        target.tvTotalSteps = null;
        target.tvAvgMonthl = null;

        // Detaching the listeners drops the views' references to the fragment held by the
        // anonymous listeners.
        tvPreviousDateView.setOnClickListener(null);
        tvPreviousDateView = null;
        tvNextDateView.setOnClickListener(null);
        tvNextDateView = null;
    }
}
