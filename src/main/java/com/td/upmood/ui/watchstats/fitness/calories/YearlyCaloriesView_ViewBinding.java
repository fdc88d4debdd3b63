/*
 * Connects a YearlyCaloriesView to its inflated layout. The constructor looks up each required
 * view by id, stores it in the target's fields, and gives both date arrows click handlers that
 * forward to target.onViewClicked. unbind undoes this once: it nulls the target's view fields and
 * removes both listeners, and a second call throws.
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

public class YearlyCaloriesView_ViewBinding implements Unbinder {
  private YearlyCaloriesView target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * already been nulled.
   */
  private View previousDateView;

  private View nextDateView;

  public YearlyCaloriesView_ViewBinding(final YearlyCaloriesView target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an exception naming the field if the layout has no view with
    // that id, so the layout must contain every one of them.
    target.yearlyCaloriesChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'yearlyCaloriesChart'", BarChart.class);
    target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The arrow is first looked up as a plain View so the same reference can be cast into the
    // field and also receive the click listener.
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
    YearlyCaloriesView target = this.target;
    // The binding can be used only once: target is cleared right after this check, so a second
    // unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearlyCaloriesChart = null;
    target.lavSpinner = null;
    target.tvDate = null;
    target.tvPreviousDate = null;
    target.tvNextDate = null;
    target.tvStep = null;
    target.tvTotalSteps = null;
    target.tvAvgMonthl = null;

    // Listeners are removed through the saved views because the target's arrow fields were set to
    // null just above.
    previousDateView.setOnClickListener(null);
    previousDateView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
  }
}
