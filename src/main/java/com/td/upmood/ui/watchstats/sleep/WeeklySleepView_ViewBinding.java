/*
 * Binds the sleep week fragment's views by id: the constructor looks up each view, casts it into
 * the matching field and routes clicks on both arrows to onViewClicked. unbind reverses this by
 * nulling the fields and detaching the listeners.
 */
package com.td.upmood.ui.watchstats.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.td.upmood.R;

public class WeeklySleepView_ViewBinding implements Unbinder {
  private WeeklySleepView target;

  private View previousDateView;

  private View nextDateView;

  /**
   * The required lookups throw when an id is missing or has the wrong type, so a layout without
   * any of these views fails here at bind time.
   */
  public WeeklySleepView_ViewBinding(final WeeklySleepView target, View source) {
    this.target = target;

    View view;
    target.sleepQualityChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'sleepQualityChart'", BarChart.class);
    target.sleepQualityBreakdownChart = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'sleepQualityBreakdownChart'", BarChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onViewClicked'");
    target.tvPreviousDate = Utils.castView(view, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
    // The arrow views are kept so that unbind can remove their listeners after the fields are
    // cleared.
    previousDateView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap moves the week only once.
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
    target.awakeAverage = Utils.findRequiredViewAsType(source, R.id.txt_awake_average, "field 'awakeAverage'", TextView.class);
    target.lightAverage = Utils.findRequiredViewAsType(source, R.id.txt_light_average, "field 'lightAverage'", TextView.class);
    target.deepAverage = Utils.findRequiredViewAsType(source, R.id.txt_deep_average, "field 'deepAverage'", TextView.class);
  }

  @Override
  public void unbind() {
    WeeklySleepView target = this.target;
    // Setting target to null marks the binding as used, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepQualityChart = null;
    target.sleepQualityBreakdownChart = null;
    target.tvDate = null;
    target.tvPreviousDate = null;
    target.tvNextDate = null;
    target.awakeAverage = null;
    target.lightAverage = null;
    target.deepAverage = null;

    previousDateView.setOnClickListener(null);
    previousDateView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
  }
}
