/*
 * Binds the child views of an inflated layout into a DailySleepView's fields and routes clicks on
 * the previous-date and next-date image views to its onViewClicked handler. The constructor does
 * all lookups at once, and unbind reverses them. Every field set in the constructor is nulled in
 * unbind. The two clickable views are also kept here, so their listeners can be removed after the
 * target reference is gone.
 */
package com.td.upmood.ui.watchstats.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DailySleepView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, so a null value marks bindings as already
     * cleared.
     */
    private DailySleepView target;

    /**
     * Held only so unbind can detach this view's click listener; the target's own field is nulled
     * before that happens.
     */
    private View viewPreviousDate;
    private View viewNextDate;

    public DailySleepView_ViewBinding(final DailySleepView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted description names the field in that error.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", LineChart.class);
        target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
        target.llSleepData = Utils.findRequiredViewAsType(source, R.id.ll_sleep_data, "field 'llSleepData'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDeepSleepValue = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_value, "field 'tvDeepSleepValue'", TextView.class);
        target.tvLightSleepValue = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_value, "field 'tvLightSleepValue'", TextView.class);
        target.tvSleepTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_value, "field 'tvSleepTimeValue'", TextView.class);
        target.tvSleepDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration, "field 'tvSleepDuration'", TextView.class);
        target.tvDeepPercentage = Utils.findRequiredViewAsType(source, R.id.tv_deep_percentage, "field 'tvDeepPercentage'", TextView.class);
        target.tvLightPercentage = Utils.findRequiredViewAsType(source, R.id.tv_light_percentage, "field 'tvLightPercentage'", TextView.class);
        target.tvAwakePercentage = Utils.findRequiredViewAsType(source, R.id.tv_awake_percentage, "field 'tvAwakePercentage'", TextView.class);
        // Looked up once as a plain View because the same view both fills a field and receives a
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onViewClicked'");
        target.tvPreviousDate = Utils.castView(view, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
        viewPreviousDate = view;
        // Both date arrows call the same onViewClicked with the clicked view, so the handler must
        // tell them apart by the view it receives; the debouncing listener suppresses rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_date, "field 'tvNextDate' and method 'onViewClicked'");
        target.tvNextDate = Utils.castView(view, R.id.tv_next_date, "field 'tvNextDate'", ImageView.class);
        viewNextDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSleepRatio = Utils.findRequiredViewAsType(source, R.id.tv_sleep_ratio_value, "field 'tvSleepRatio'", TextView.class);
    }

    @Override
    public void unbind() {
        DailySleepView target = this.target;
        // A second unbind throws rather than passing silently, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart = null;
        target.lavSpinner = null;
        target.llSleepData = null;
        target.tvDate = null;
        target.tvDeepSleepValue = null;
        target.tvLightSleepValue = null;
        target.tvSleepTimeValue = null;
        target.tvSleepDuration = null;
        target.tvDeepPercentage = null;
        target.tvLightPercentage = null;
        target.tvAwakePercentage = null;
        target.tvPreviousDate = null;
        target.tvNextDate = null;
        target.tvSleepRatio = null;

        // Listeners are removed after the fields are cleared, so the views no longer hold
        // anonymous listeners that reference the target.
        viewPreviousDate.setOnClickListener(null);
        viewPreviousDate = null;
        viewNextDate.setOnClickListener(null);
        viewNextDate = null;
    }
}
