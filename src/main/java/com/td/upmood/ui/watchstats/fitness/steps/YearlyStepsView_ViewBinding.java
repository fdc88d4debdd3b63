/*
 * Binds a YearlyStepsView to the widgets inside a source view and detaches them again. The
 * constructor looks up each required widget by id, casts it and stores it in the target's fields.
 * Both date arrows get a click listener that forwards to target.onViewClicked. unbind may run only
 * once: it nulls every bound field and removes the two listeners, in that order.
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

public class YearlyStepsView_ViewBinding implements Unbinder {
  private YearlyStepsView target;

  /**
   * Kept only so unbind can remove the click listener from this view; the target's own field for
   * the same widget is nulled separately.
   */
  private View previousDateView;

  private View nextDateView;

  public YearlyStepsView_ViewBinding(YearlyStepsView target, View source) {
    this.target = target;

    target.yearlyStepsChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'yearlyStepsChart'", BarChart.class);
    target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // Both arrows share one handler, so target.onViewClicked must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onViewClicked'");
    target.tvPreviousDate = Utils.castView(view, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
    previousDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_date, "field 'tvNextDate' and method 'onViewClicked'");
    target.tvNextDate = Utils.castView(view, R.id.tv_next_date, "field 'tvNextDate'", ImageView.class);
    nextDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'tvStep'", TextView.class);
    target.tvTotalSteps = Utils.findRequiredViewAsType(source, R.id.tv_total_step_count, "field 'tvTotalSteps'", TextView.class);
    target.tvAvgMonthl = Utils.findRequiredViewAsType(source, R.id.tv_avg_monthly, "field 'tvAvgMonthl'", TextView.class);
  }

  @Override
  public void unbind() {
    YearlyStepsView target = this.target;
    // A second unbind throws. The target is captured locally and the field nulled before the views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearlyStepsChart = null;
    target.lavSpinner = null;
    target.tvDate = null;
    target.tvPreviousDate = null;
    target.tvNextDate = null;
    target.tvStep = null;
    target.tvTotalSteps = null;
    target.tvAvgMonthl = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference back to target.
    previousDateView.setOnClickListener(null);
    previousDateView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
  }
}
