/*
 * Shows one month of daily step counts as a bar chart, with text totals and arrows to move between
 * months. onViewCreated creates the presenter, formatters, month state and day labels, then sets
 * up the chart and loads the month if the page is already visible. Otherwise setUserVisibleHint
 * starts the load when the page becomes visible. The presenter answers through showFitnessData,
 * which builds one bar per day and fills in the totals. The arrows shift currentDate by one month
 * and reload, and the next arrow is hidden while today's month is shown, so the user cannot move
 * past it.
 */
package com.td.upmood.ui.watchstats.fitness.steps;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.td.upmood.R;
import com.td.upmood.data.model.FitnessGetRequestModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dashboard.BaseFragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.ValueFormatter;

import org.joda.time.DateTime;

import calories.CustomBarChartRenderer;
import fitness.FitnessMvpView;
import fitness.FitnessPresenter;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import ui.base.CustomMarkerView;

import androidx.core.content.res.ResourcesCompat;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import logging.Logger;

public class MonthlyStepsView extends BaseFragment<FitnessPresenter> implements FitnessMvpView {

    Unbinder unbinder;
    @BindView(R.id.chart1)
    BarChart monthlyStepsChart;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
    @BindView(R.id.iv_avg_daily_steps)
    ImageView ivAvgDailySteps;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;
    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;
    @BindView(R.id.tv_step_count)
    TextView tvStep;
    @BindView(R.id.tv_total_step_count)
    TextView tvTotalSteps;
    @BindView(R.id.tv_avg_monthly)
    TextView tvAvgMonthl;

    /**
     * Pattern "##.##" prints at most two fraction digits and no grouping separator, for example
     * 1234.567 as 1234.57.
     */
    DecimalFormat stepFormat;

    private DateTimeFormatter monthFormat;
    private DateTimeFormatter monthKeyFormat;
    private DateTimeFormatter dayFormat;

    /**
     * Month on display. Only its year and month are used; Joda clamps the day when months are
     * shifted, so 31 March minus one month becomes the last day of February.
     */
    private DateTime currentDate;
    private DateTime nextDate;

    /**
     * Label of the month that contains today, set once in onViewCreated. onViewClicked compares
     * against it to decide whether the next arrow is shown.
     */
    private String currentDateLabel;
    /**
     * yyyy-MM key for the displayed month, such as "2024-03", passed to presenter.loadMonth.
     */
    private String currentMonthKey;

    /**
     * X-axis labels "1".."31", filled in onViewCreated and read by the axis formatter in
     * setupChart.
     */
    final ArrayList<String> dayLabels = new ArrayList<>();


    /**
     * Always builds one bar per day of the month shown, starting at zero, so days with no data still show as
     * empty bars.
     */
    private ArrayList<IBarDataSet> buildChartData(FitnessGetRequestModel.FitnessGetRequestData data) {

        ArrayList<BarEntry> entries1 = new ArrayList<>();

        // Length of the displayed month, so February 2024 gives 29 bars at x 0..28.
        int daysInMonth = currentDate.dayOfMonth().getMaximumValue();
        for (int i = 0; i < daysInMonth; i++) {
            entries1.add(new BarEntry(i, 0));
        }

        // Bar i is matched against currentDate.withDayOfMonth(i + 1) formatted as yyyy-MM-dd; the loop is days
        // × records, and when two records share a date the later one wins.
        for (int i = 0; i < daysInMonth; i++) {

            for (int j = 0; j < data.getDataList().size(); j++) {
                try {
                    // For i = 4 in March 2024 this gives "2024-03-05", which must equal the
                    // record's getDate string exactly.
                    String dayKey = currentDate.withDayOfMonth(i + 1).toString(dayFormat);
                    if (dayKey.equals(((FitnessGetRequestModel.FitnessGetRequestChart) data.getDataList().get(j)).getDate())) {
                        // A steps string that is not an integer, such as "1200.5", makes parseInt
                        // throw, so that day keeps its zero bar.
                        entries1.set(i, new BarEntry(i, Integer.parseInt(((FitnessGetRequestModel.FitnessGetRequestChart) data.getDataList().get(j)).getSteps())));
                    }
                } catch (Exception e) {
                    // entries that cannot be read are skipped
                }
            }
        }

        // The dataset label never appears because setupChart disables the legend.
        BarDataSet set1 = new BarDataSet(entries1, "Brand 1");
        set1.setColor(getResources().getColor(R.color.calendar_happy_dot));
        set1.setDrawValues(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        return dataSets;
    }

    /**
     * Must run before showChartData. It sets the rounded-bar renderer, axes, marker and label
     * fonts, and it runs once each time the view is created.
     */
    private void setupChart() {
        CustomBarChartRenderer chartRenderer = new CustomBarChartRenderer(monthlyStepsChart,
                monthlyStepsChart.getAnimator(),
                monthlyStepsChart.getViewPortHandler());

        chartRenderer.setRadius(10);

        monthlyStepsChart.setRenderer(chartRenderer);

        monthlyStepsChart.getAxisRight().setEnabled(false);
        monthlyStepsChart.getDescription().setEnabled(false);
        monthlyStepsChart.getLegend().setEnabled(false);

        monthlyStepsChart.setBackgroundColor(Color.WHITE);

        monthlyStepsChart.getDescription().setEnabled(false);

        monthlyStepsChart.setExtraOffsets(10, 10, 10, 10);

        monthlyStepsChart.setTouchEnabled(true);

        monthlyStepsChart.setDrawGridBackground(false);

        CustomMarkerView mv = new CustomMarkerView(activity, R.layout.custom_marker_view);
        mv.setChartView(monthlyStepsChart);
        monthlyStepsChart.setMarker(mv); // Set the marker to the chart

        monthlyStepsChart.setScaleEnabled(true);

        // This call overrides the earlier setTouchEnabled(true), so the chart ends up not
        // responding to touch.
        monthlyStepsChart.setTouchEnabled(false);

        monthlyStepsChart.setPinchZoom(false);

        // The 2000 ms animation on both axes starts here at setup, before any data is set.
        monthlyStepsChart.animateXY(2000, 2000);

        // Pins the y axis to start at zero, so an empty month shows flat bars along the baseline.
        monthlyStepsChart.getAxisLeft().setAxisMinimum(0f);
        monthlyStepsChart.getAxisRight().setAxisMinimum(0f);

        monthlyStepsChart.getXAxis().setDrawAxisLine(false);

        XAxis xAxis = monthlyStepsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Indexes dayLabels by bar x, so x must stay within 0..30, the 31 labels added in
                // onViewCreated.
                return dayLabels.get((int) value);
            }
        });

        YAxis leftAxis = monthlyStepsChart.getAxisLeft();

        Typeface typeface = ResourcesCompat.getFont(activity, R.font.lato_regular);

        xAxis.setTypeface(typeface);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
        leftAxis.setTypeface(typeface);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
    }

    /**
     * Wraps the datasets from buildChartData and replaces whatever the chart showed before.
     */
    private void showChartData(ArrayList<IBarDataSet> dataSets) {
        BarData chartLineData = new BarData(dataSets);

        // Width as a fraction of the one-unit spacing between x values, which leaves wide gaps
        // between bars.
        chartLineData.setBarWidth(0.25f);

        // The chart field is null after unbind, so data arriving after the view is gone is
        // dropped.
        if (monthlyStepsChart != null) {
            monthlyStepsChart.setData(chartLineData);
            monthlyStepsChart.invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.log("oncreateVIEW monthly");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_monthly_steps, container, false);

        // Kept so onDestroyView can release the bindings. Unbinding nulls every @BindView field,
        // which the null checks in the callbacks depend on.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showFitnessData(FitnessGetRequestModel.FitnessGetRequestData data) {

        // lavSpinner is null before binding and after onDestroyView, so a presenter response that
        // arrives then does not touch any view.
        if (lavSpinner == null) {
            return;
        }

        lavSpinner.setVisibility(View.GONE);

        ArrayList<IBarDataSet> dataSets = buildChartData(data);

        showChartData(dataSets);

        // The three text fields go through stepFormat; the third field is filled from
        // getWeekly_steps.
        tvStep.setText(stepFormat.format(data.getDaily_steps()));
        tvTotalSteps.setText(stepFormat.format(data.getTotal_steps()));
        tvAvgMonthl.setText(stepFormat.format(data.getWeekly_steps()));

    }

    @Override
    public void showError(String message) {

        // Hides the spinner and shows the message as a short toast; showFailure behaves the same
        // way.
        lavSpinner.setVisibility(View.GONE);

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFailure(String message) {

        lavSpinner.setVisibility(View.GONE);

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.log("oncreate monthly");

        super.onCreate(savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The presenter is set only in onViewCreated, so a visibility change before that loads
        // nothing here and onViewCreated starts the load; nothing loads while the views are unbound.
        if (isVisibleToUser) {

            Logger.log("monthly visible yes");

            if (presenter != null && lavSpinner != null) {
                lavSpinner.setVisibility(View.VISIBLE);

                Logger.log("monthly visible call");

                presenter.loadMonth(currentMonthKey);
            }
        } else {
            Logger.log("monthly visible no");
        }
    }

    /**
     * No-op; this view reacts only to showFitnessData.
     */
    @Override
    public void onDataLoading(FitnessGetRequestModel.FitnessGetRequestData data) {
    }

    @Override
    public void onDataUpdated(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is created each time the view is created, and setUserVisibleHint waits
        // for it before loading.
        presenter = new FitnessPresenter(activity, this, repository);


        stepFormat = new DecimalFormat("##.##");


        monthFormat = DateTimeFormat.forPattern("MMM yyyy");
        monthKeyFormat = DateTimeFormat.forPattern("yyyy-MM");
        dayFormat = DateTimeFormat.forPattern("yyyy-MM-dd");

        Date date = new Date();

        currentDate = new DateTime(date);

        // This label stays fixed and marks the newest month the arrows may reach.
        currentDateLabel = currentDate.toString(monthFormat);

        nextDate = currentDate.withDayOfMonth(1);

        tvDate.setText(currentDateLabel);
        // The view starts on today's month, so there is no later month to move to.
        tvNextDate.setVisibility(View.GONE);

        currentMonthKey = currentDate.toString(monthKeyFormat);

        // Adds 31 labels each time the view is created; the list is a field and is never cleared,
        // so it grows on re-creation.
        for (int i = 0; i < 31; i++) {
            dayLabels.add(String.valueOf(i + 1));
        }

        setupChart();

        // If the page is already visible, nothing else will start the first load, so it starts
        // here; otherwise setUserVisibleHint does it later.
        if (getUserVisibleHint()) {
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.loadMonth(currentMonthKey);
        }
    }

    /**
     * Shared handler for both arrows. It shows the spinner, shifts the month, updates the label
     * and key, and asks the presenter for the new month.
     */
    @OnClick({R.id.tv_previous_date, R.id.tv_next_date})
    public void onViewClicked(View view) {

        lavSpinner.setVisibility(View.VISIBLE);

        String nextMonthLabel = null;
        switch (view.getId()) {
            case R.id.tv_previous_date:
                // Steps currentDate back with minusMonths(1); the label and key are then recomputed from the
                // new value.
                currentDate = currentDate.minusMonths(1);
                nextMonthLabel = currentDate.toString(monthFormat);
                currentMonthKey = currentDate.toString(monthKeyFormat);

                // Moving back from today's month changes the label, so the next arrow appears. For
                // example, going from Mar 2024 to Feb 2024 shows it.
                if (!currentDateLabel.equals(nextMonthLabel)) {
                    tvNextDate.setVisibility(View.VISIBLE);
                }

                Logger.log("Current date => " + nextMonthLabel);

                break;
            case R.id.tv_next_date:
                currentDate = currentDate.plusMonths(1);
                nextMonthLabel = currentDate.toString(monthFormat);
                currentMonthKey = currentDate.toString(monthKeyFormat);

                // The next arrow hides again on return to today's month. From Feb 2024, pressing
                // next reaches Mar 2024, which equals currentDateLabel.
                if (currentDateLabel.equals(nextMonthLabel)) {
                    tvNextDate.setVisibility(View.GONE);
                }
                Logger.log("Current date => " + nextMonthLabel);

                break;
            default:
                return;
        }

        tvDate.setText(nextMonthLabel);

        // The response comes back through showFitnessData, which rebuilds the bars for the new
        // currentDate.
        presenter.loadMonth(currentMonthKey);
    }
}
