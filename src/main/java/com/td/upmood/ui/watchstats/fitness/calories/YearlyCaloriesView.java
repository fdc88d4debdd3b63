/*
 * Shows one calendar year of calorie data as twelve monthly bars plus daily, total and monthly
 * summary figures, and lets the user page back and forth by year. onViewCreated sets currentDate
 * to today, sets up the chart and fetches only if the fragment is already visible;
 * setUserVisibleHint handles later visibility. Arrow clicks move currentDate by a year and request
 * that year by its yyyy label. Results come back through onYearlyCaloriesReceived, which maps
 * records keyed by yyyy-MM onto the month bars, while failures only hide the spinner.
 */
package com.td.upmood.ui.watchstats.fitness.calories;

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
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.td.upmood.R;
import com.td.upmood.data.model.FitnessGetRequestModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.dashboard.BaseFragment;
import calories.CaloriesMvpView;
import calories.CaloriesPresenter;
import calories.CustomBarChartRenderer;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import logging.Logger;
import ui.base.CustomMarkerView;
import org.joda.time.DateTime;
import androidx.core.content.res.ResourcesCompat;

/**
 * Implements CaloriesMvpView, but only the yearly callback does any work.
 */
public class YearlyCaloriesView extends BaseFragment<CaloriesPresenter> implements CaloriesMvpView {

    @BindView(R.id.chart2)
    BarChart yearlyCaloriesChart;

    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;

    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;
    @BindView(R.id.tv_step)
    TextView tvStep;

    @BindView(R.id.tv_avg_monthly)
    TextView tvAvgMonthl;

    @BindView(R.id.tv_total_steps)
    TextView tvTotalSteps;
    Unbinder unbinder;

    DecimalFormat numberFormat;
    /**
     * Axis labels indexed directly by bar x, which runs from 0 to 11 here, so x=0 reads "Jan".
     */
    final ArrayList<String> monthNames = new ArrayList<>(Arrays.asList("Jan", "Feb", "Mar", "Apr", "May","Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"));

    private DateTimeFormatter displayFormat;
    private DateTimeFormatter queryFormat;
    /**
     * Any date inside the displayed year; it sets both the year that is fetched and the month
     * dates that buildChartDataSets matches.
     */
    private DateTime currentDate;
    /**
     * The year label from when the view was created; the next arrow hides once the displayed year
     * equals it again.
     */
    private String currentPeriodLabel;

    public YearlyCaloriesView() {
        // Required empty public constructor
    }

    /**
     * Starts with twelve zero bars at x 0 to 11. For each month it formats currentDate with that
     * month as yyyy-MM and copies the calories of any record with exactly that date string into
     * the bar. Records outside the displayed year match nothing, a later record for the same month
     * overwrites an earlier one, and an empty list leaves all twelve bars at zero.
     */
    private ArrayList<IBarDataSet> buildChartDataSets(FitnessGetRequestModel.FitnessGetRequestData chartData) {

        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

        int noOfMonths = 12;


        for (int position = 0; position < noOfMonths; position++) {
            BarEntry value = new BarEntry(position,0f);
            yValues.add(value);
        }

        for(int i =0 ; i<noOfMonths ; i++){
            for(int index=0 ; index< chartData.getDataList().size(); index++){
                // withMonthOfYear keeps currentDate's year, so i=1 gives February of the displayed
                // year, formatted with month 02. Joda adjusts the day when it does not exist in
                // that month, and the yyyy-MM format ignores the day anyway.
                DateTime month = currentDate.withMonthOfYear(i+1);
                if(month.toString(queryFormat).equals(chartData.getDataList().get(index).getDate())){
                    // A null or non-numeric calorie value leaves that month's bar at 0.
                    try {
                        float calories = Float.parseFloat(chartData.getDataList().get(index).getCalories());
                        BarEntry value = new BarEntry(i,calories);
                        // set replaces the placeholder at index i, so the list stays twelve
                        // entries long and in x order.
                        yValues.set(i,value);
                    } catch (Exception e) {
                    }
                }
            }
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, "Brand 1");

        set1.setColor(getResources().getColor(R.color.calendar_happy_dot));
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        return dataSets;

    }

    /**
     * Styles the chart once per view: a custom renderer, no right axis, description or legend, a
     * marker, scaling off, Lato labels and a y axis starting at 0. Data is added later by
     * setChartData.
     */
    private void setupChart() {

        CustomBarChartRenderer renderer = new CustomBarChartRenderer(yearlyCaloriesChart, yearlyCaloriesChart.getAnimator(), yearlyCaloriesChart.getViewPortHandler());
        renderer.setRadius(10);
        yearlyCaloriesChart.setRenderer(renderer);

        yearlyCaloriesChart.getAxisRight().setEnabled(false);
        yearlyCaloriesChart.getDescription().setEnabled(false);
        yearlyCaloriesChart.getLegend().setEnabled(false);
        yearlyCaloriesChart.setBackgroundColor(Color.WHITE);

        yearlyCaloriesChart.getDescription().setEnabled(false);
        yearlyCaloriesChart.setTouchEnabled(true);
        yearlyCaloriesChart.setDrawGridBackground(false);

        MarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(yearlyCaloriesChart); // For bounds control
        yearlyCaloriesChart.setMarker(mv); // Set the marker to the chart

        yearlyCaloriesChart.setScaleEnabled(false);
        yearlyCaloriesChart.setPinchZoom(false);
        yearlyCaloriesChart.setTouchEnabled(false);
        yearlyCaloriesChart.getXAxis().setDrawAxisLine(false);
        yearlyCaloriesChart.animateXY(2000, 2000);

        XAxis xAxis = yearlyCaloriesChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar x is already the zero-based month index, so no offset is applied, unlike the
                // weekly chart, whose x starts at 1.
                return monthNames.get((int) value);
            }
        });

        yearlyCaloriesChart.setExtraOffsets(10f,10f,10f,10f);
        YAxis leftAxis = yearlyCaloriesChart.getAxisLeft();

        Typeface font = ResourcesCompat.getFont(activity, R.font.lato_regular);

        xAxis.setTypeface(font);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));

        leftAxis.setAxisMinimum(0);
        leftAxis.setTypeface(font);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
    }

    /**
     * Bars are a quarter of an x unit wide; the null check skips drawing once the views have been
     * unbound.
     */
    private void setChartData(ArrayList<IBarDataSet> dataSets) {

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.25f);

        if (yearlyCaloriesChart != null) {
            yearlyCaloriesChart.setData(data);
            yearlyCaloriesChart.invalidate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_monthly_calories, container, false);
        // Binds the fields before onViewCreated uses them; the inflated layout must contain chart2
        // and the other bound ids.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so onYearlyCaloriesReceived sees a null lavSpinner and
        // drops a late response.
        unbinder.unbind();
    }

    /**
     * Only hides the spinner; unlike the weekly view, no message is shown.
     */
    @Override
    public void onError(String message) {
        lavSpinner.setVisibility(View.GONE);
    }

    /**
     * Fetches data when visibility changes. onViewCreated fetches only if the fragment is already
     * visible, so later loads depend on this callback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibilityChanged) {
        super.setUserVisibleHint(isVisibilityChanged);
        if(isVisibilityChanged){
            if(presenter != null && lavSpinner != null){
                lavSpinner.setVisibility(View.VISIBLE);
                // The year is requested by its yyyy label, the same string that onViewClicked
                // sends.
                presenter.fetchYearlyCalories(currentDate.toString(displayFormat));
            }
        }
    }

    /**
     * Creates the presenter and formatters, shows the current year and hides the next arrow,
     * because today's year is the latest one that can be shown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new CaloriesPresenter(activity,this,repository);
        numberFormat = new DecimalFormat("##.##");
        displayFormat = DateTimeFormat.forPattern("yyyy");
        // yyyy-MM is the form of the record dates in the response that buildChartDataSets compares
        // against.
        queryFormat = DateTimeFormat.forPattern("yyyy-MM");
        currentDate = new DateTime(new Date());
        currentPeriodLabel = currentDate.toString(displayFormat);
        tvDate.setText(currentPeriodLabel);
        tvNextDate.setVisibility(View.GONE);
        setupChart();
        if (getUserVisibleHint()) {
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.fetchYearlyCalories(currentPeriodLabel);
        }
    }


    /**
     * Moves the displayed year by one, shows its label and fetches it. The local
     * currentPeriodLabel holds the new year, while this.currentPeriodLabel keeps the year the view
     * opened with.
     */
    @OnClick({R.id.tv_previous_date, R.id.tv_next_date})
    public void onViewClicked(View view) {
        lavSpinner.setVisibility(View.VISIBLE);
        String currentPeriodLabel;
        switch (view.getId()) {
            case R.id.tv_previous_date:
                currentDate = currentDate.minusYears(1);

                currentPeriodLabel = currentDate.toString(displayFormat);

                // For a view opened in year Y, one click back gives Y-1, which differs, so the
                // next arrow appears; one click forward gives Y again and hides it.
                if (!this.currentPeriodLabel.equals(currentPeriodLabel)) {
                    tvNextDate.setVisibility(View.VISIBLE);
                }
                Logger.log("Current date => "+currentPeriodLabel);
                break;
            case R.id.tv_next_date:
                currentDate = currentDate.plusYears(1);

                currentPeriodLabel = currentDate.toString(displayFormat);

                if (this.currentPeriodLabel.equals(currentPeriodLabel)) {
                    tvNextDate.setVisibility(View.GONE);
                }
                Logger.log("Current date => "+currentPeriodLabel);
                break;
            default:
                return;
        }

        tvDate.setText(currentPeriodLabel);
        presenter.fetchYearlyCalories(currentPeriodLabel);
    }


    /**
     * Skips everything once the views are unbound. Otherwise it plots the month bars; tvStep gets
     * the daily figure, tvTotalSteps the total and tvAvgMonthl the monthly one.
     */
    @Override
    public void onYearlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData calorieDetail) {
        if (lavSpinner == null) {
            return;
        }
        lavSpinner.setVisibility(View.GONE);
        ArrayList<IBarDataSet> dataSets = buildChartDataSets(calorieDetail);
        setChartData(dataSets);

        tvStep.setText(numberFormat.format(calorieDetail.getDaily_calories()));
        tvTotalSteps.setText(numberFormat.format(calorieDetail.getTotal_calories()));
        tvAvgMonthl.setText(numberFormat.format(calorieDetail.getMonthly_calories()));
    }

    /**
     * Left empty because this view only calls fetchYearlyCalories.
     */
    @Override
    public void onWeeklyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData calorieDetail) {

    }

    @Override
    public void onMonthlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    /**
     * Same as onError: the spinner is hidden and the message is not shown.
     */
    @Override
    public void onCaloriesFailed(String message) {
        lavSpinner.setVisibility(View.GONE);
    }
}
