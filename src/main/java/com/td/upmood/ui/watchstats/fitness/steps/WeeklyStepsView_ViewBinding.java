/*
 * Connects WeeklyStepsView's annotated fields and its two arrow click handlers to the inflated
 * layout, and undoes both on unbind. The constructor looks up each view by id and assigns it
 * directly into the fragment's package-visible fields. unbind nulls those fields and detaches the
 * listeners.
 */
package com.td.upmood.ui.watchstats.fitness.steps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeeklyStepsView_ViewBinding implements Unbinder {

    private WeeklyStepsView target;

    /**
     * Kept only so that unbind can remove the click listeners installed on these two views.
     */
    private View nextDateView;
    private View previousDateView;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the layout or
     * the view has the wrong type.
     */
    public WeeklyStepsView_ViewBinding(WeeklyStepsView target, View source) {
        this.target = target;

        View view;
        target.weeklyStepsChart =  Utils.findRequiredViewAsType(source, R.id.chart1, "field 'weeklyStepsChart'", BarChart.class);
        target.lavSpinner =  Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
        target.tvDate =  Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvStep =  Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'tvStep'", TextView.class);
        target.tvTotalSteps =  Utils.findRequiredViewAsType(source, R.id.tv_total_step_count, "field 'tvTotalSteps'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onViewClicked'");
        target.tvPreviousDate =  Utils.castView(view, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
        previousDateView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_date, "field 'tvNextDate' and method 'onViewClicked'");
        target.tvNextDate =  Utils.castView(view, R.id.tv_next_date, "field 'tvNextDate'", ImageView.class);
        nextDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WeeklyStepsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weeklyStepsChart = null;
        target.lavSpinner = null;
        target.tvDate = null;
        target.tvStep = null;
        target.tvTotalSteps = null;
        target.tvPreviousDate = null;
        target.tvNextDate = null;

        previousDateView.setOnClickListener(null);
        previousDateView = null;
        nextDateView.setOnClickListener(null);
        nextDateView = null;

    }
}
