/*
 * Shows one calendar year of step counts as twelve monthly bars, with daily, total and
 * monthly-average figures, and lets the user page back through earlier years. onViewCreated fixes
 * the current year and asks StepsPresenter for it only if the fragment is already visible.
 * setUserVisibleHint loads the shown year whenever the fragment becomes visible, and the arrow
 * handler loads again after each step. The presenter answers through showData, which builds the
 * twelve entries from the response and redraws the chart. currentDate is the shared state that
 * every load, label and month match derives from.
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
import java.util.Arrays;
import java.util.Date;

import logging.Logger;

import app.dashboard.BaseFragment;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import calories.CustomBarChartRenderer;
import fitness.StepsMvpView;
import fitness.StepsPresenter;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import ui.base.CustomMarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import androidx.core.content.res.ResourcesCompat;

/**
 * Uses the same presenter interface as the weekly view, but here showData carries the year
 * response, while showWeekData, showMonthData and showFailureToast have empty bodies.
 */
public class YearlyStepsView extends BaseFragment<StepsPresenter> implements StepsMvpView {


    @BindView(R.id.chart1)
    BarChart yearlyStepsChart;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_step_count)
    TextView tvStep;
    @BindView(R.id.tv_total_step_count)
    TextView tvTotalSteps;
    @BindView(R.id.tv_avg_monthly_step)
    TextView tvAvgMonthl;
    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;
    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;
    Unbinder unbinder;


    /**
     * The year of creation as yyyy; the next arrow is hidden whenever the shown year equals it, so
     * the user cannot page past the current year.
     */
    private String currentYearLabel;
    /**
     * Moved by whole years on each arrow click; month matching and reloads on visibility both take
     * their year from it.
     */
    private DateTime currentDate;
    private DateTimeFormatter yearFormat;
    /**
     * monthFormat (yyyy-MM) must match the date strings that the response uses for its monthly
     * entries, or no month is filled.
     */
    private DateTimeFormatter monthFormat;

    /**
     * Indexed directly by x, because the monthly bars sit at x = 0 (Jan) through x = 11 (Dec).
     */
    final ArrayList<String> monthLabels = new ArrayList<>(
            Arrays.asList("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    );
    DecimalFormat stepFormat;


    @Override
    public void showFailureToast(String message) {

    }

    /**
     * Only hides the spinner; this view shows no message for errors.
     */
    @Override
    public void showErrorToast(String message) {
        lavSpinner.setVisibility(View.GONE);
    }


    /**
     * Starts with twelve zero bars and replaces each bar whose month string appears in the
     * response, so months without data still show as zero-height bars.
     */
    private ArrayList<IBarDataSet> buildChartDataSets(FitnessGetRequestModel.FitnessGetRequestData data) {

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 12; i++)
            values.add(new BarEntry(i, 0));
        for (int i = 0; i < 12; i++)
            for (int j = 0; j < data.getDataList().size(); j++) {

                // Builds the month string in currentDate's year, so i = 2 yields the March string
                // of the shown year, and entries from another year never match. A later entry for
                // the same month overwrites an earlier one, and Float.parseFloat throws if the
                // matched steps string is null or not numeric.
                String dateLabel = currentDate.withMonthOfYear(i + 1).toString(monthFormat);

                if (dateLabel.equals(data.getDataList().get(j).getDate())) {
                    values.set(i, new BarEntry(i, Float.parseFloat(data.getDataList().get(j).getSteps())));
                }

            }

        DataSet<BarEntry> set = new BarDataSet(values, "Brand 1");
        set.setColor(getResources().getColor(R.color.calendar_happy_dot));
        set.setDrawValues(false);


        ArrayList dataSets = new ArrayList();
        dataSets.add(set);
        return dataSets;
    }

    /**
     * One-time chart setup called from onViewCreated; the renderer, marker and axes are configured
     * before any data arrives through updateChart.
     */
    private void setupChart() {
        CustomBarChartRenderer barChartRenderer = new CustomBarChartRenderer(yearlyStepsChart, yearlyStepsChart.getAnimator(), yearlyStepsChart.getViewPortHandler());
        barChartRenderer.setRadius(10);  // set round corner
        yearlyStepsChart.setRenderer(barChartRenderer);

        yearlyStepsChart.getAxisRight().setEnabled(false);
        yearlyStepsChart.getDescription().setEnabled(false);
        yearlyStepsChart.getLegend().setEnabled(false);
        yearlyStepsChart.setBackgroundColor(Color.WHITE);
        yearlyStepsChart.getDescription().setEnabled(false);
        yearlyStepsChart.setTouchEnabled(true);
        yearlyStepsChart.setDrawGridBackground(false);
        MarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(yearlyStepsChart); // For bounds control
        yearlyStepsChart.setMarker(mv); // Set the marker to the chart

        yearlyStepsChart.setScaleEnabled(true);
        yearlyStepsChart.setTouchEnabled(false);
        yearlyStepsChart.setPinchZoom(false);
        yearlyStepsChart.getXAxis().setDrawAxisLine(false);
        yearlyStepsChart.animateXY(2000, 2000);
        XAxis xAxis = yearlyStepsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // x = 0 gives "Jan" and x = 11 gives "Dec".
                return monthLabels.get((int) value);
            }
        });
        yearlyStepsChart.setExtraOffsets(10, 10, 10, 10);

        YAxis yAxis = yearlyStepsChart.getAxisLeft();
        Typeface typeface = ResourcesCompat.getFont(activity, R.font.lato_regular);
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));


        // Starting the left axis at 0 keeps empty months on the baseline.
        yAxis.setAxisMinimum(0);
        yAxis.setTypeface(typeface);
        yAxis.setTextSize(12f);
        yAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));

    }

    /**
     * Bars are a quarter of the one-unit gap between months wide; the null check skips drawing
     * once unbind has cleared the chart.
     */
    private void updateChart(ArrayList<IBarDataSet> dataSets) {
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.25f);
        if (yearlyStepsChart != null) {
            yearlyStepsChart.setData(data);
            yearlyStepsChart.invalidate();
        }
    }


    @Override
    public void showData(FitnessGetRequestModel.FitnessGetRequestData data) {
        // lavSpinner is null before binding and after unbind, so a year response that arrives at
        // those times is dropped.
        if (lavSpinner == null)
            return;
        lavSpinner.setVisibility(View.GONE);

        updateChart(buildChartDataSets(data));
        // stepFormat (##.##) prints up to two decimals without grouping; for example, 9876.543
        // prints as 9876.54.
        tvStep.setText(stepFormat.format(data.getDaily_steps()));
        tvTotalSteps.setText(stepFormat.format(data.getTotal_steps()));
        tvAvgMonthl.setText(stepFormat.format(data.getMonthly_steps()));
    }

    @Override
    public void showWeekData(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    @Override
    public void showMonthData(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout's views into the annotated fields and keeps the unbinder for
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_monthly_steps, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter, the formatters and currentDate are all set before the first load or click
        // can read them.
        presenter = new StepsPresenter(activity, this, repository);

        stepFormat = new DecimalFormat("##.##");
        yearFormat = DateTimeFormat.forPattern("yyyy");
        monthFormat = DateTimeFormat.forPattern("yyyy-MM");

        Date date = new Date();
        currentDate = new DateTime(date);
        tvNextDate.setVisibility(View.GONE);
        // currentYearLabel is fixed at creation and marks the forward limit.
        currentYearLabel = currentDate.toString(yearFormat);
        tvDate.setText(currentYearLabel);
        setupChart();
        // The initial load runs only if the fragment is already visible; otherwise
        // setUserVisibleHint starts it once the user reaches this page.
        if (getUserVisibleHint()) {
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.loadYear(currentYearLabel);
        }

    }

    /**
     * Moves one year forward or back, updates the arrow and the label, and reloads. The default
     * branch returns early, so yearLabel is always assigned before it is used below.
     */
    @OnClick({R.id.tv_next_date, R.id.tv_previous_date})
    public void onViewClicked(View view) {
        lavSpinner.setVisibility(View.VISIBLE);
        String yearLabel;
        switch (view.getId()) {
            case R.id.tv_next_date:
                currentDate = currentDate.plusYears(1);
                yearLabel = currentDate.toString(yearFormat);
                // Arriving back at the year recorded in onViewCreated hides the next arrow.
                if (currentYearLabel.equals(yearLabel))
                    tvNextDate.setVisibility(View.GONE);
                Logger.log("Current date => " + yearLabel);
                break;
            case R.id.tv_previous_date:
                currentDate = currentDate.minusYears(1);
                yearLabel = currentDate.toString(yearFormat);
                // Any earlier year makes the next arrow visible again.
                if (!currentYearLabel.equals(yearLabel))
                    tvNextDate.setVisibility(View.VISIBLE);
                Logger.log("Current date => " + yearLabel);
                break;
            default:
                return;
        }
        tvDate.setText(yearLabel);
        presenter.loadYear(yearLabel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that showData, updateChart and setUserVisibleHint check.
        unbinder.unbind();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // load the shown year whenever the fragment becomes visible
        if (isVisibleToUser && presenter != null && lavSpinner != null) {
            // Reads currentDate rather than currentYearLabel, so returning to this page reloads
            // whichever year was last shown. presenter and lavSpinner are null before
            // onViewCreated and after unbind, which skips the load.
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.loadYear(currentDate.toString(yearFormat));
        }
    }
}
