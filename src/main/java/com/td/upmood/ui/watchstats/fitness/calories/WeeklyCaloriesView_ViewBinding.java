/*
 * Connects a WeeklyCaloriesView to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's field, and wires both arrow images to onViewClicked through
 * ButterKnife's debouncing click listener. unbind reverses this by nulling the fields and removing
 * the listeners, and it may be called only once.
 */
package com.td.upmood.ui.watchstats.fitness.calories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.td.upmood.R;

public class WeeklyCaloriesView_ViewBinding implements Unbinder {
  private WeeklyCaloriesView target;

  /**
   * The arrow views are kept here so that unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View previousDateView;

  private View nextDateView;

  public WeeklyCaloriesView_ViewBinding(final WeeklyCaloriesView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.weeklyCaloriesChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'weeklyCaloriesChart'", BarChart.class);
    target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.tv_total_calories_count, "field 'tvTotalCalories'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories_count, "field 'tvCalories'", TextView.class);
    // The view is looked up once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onViewClicked'");
    target.tvPreviousDate = Utils.castView(view, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
    previousDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_date, "field 'tvNextDate' and method 'onViewClicked'");
    target.tvNextDate = Utils.castView(view, R.id.tv_next_date, "field 'tvNextDate'", ImageView.class);
    nextDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WeeklyCaloriesView target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.weeklyCaloriesChart = null;
    target.lavSpinner = null;
    target.tvDate = null;
    target.tvTotalCalories = null;
    target.tvCalories = null;
    target.tvPreviousDate = null;
    target.tvNextDate = null;

    previousDateView.setOnClickListener(null);
    previousDateView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
  }
}
