/*
 * Shows one week of calorie data as a seven-bar chart with a total and a daily figure, and lets
 * the user page back and forth by week. onViewCreated fixes the current week, sets up the chart
 * and asks CaloriesPresenter for that date range. The arrow clicks shift currentDate by a week,
 * rebuild the range and label, and fetch again. The presenter answers through
 * onWeeklyCaloriesReceived, which turns the returned records into bars, or through
 * onCaloriesFailed or onError, which hide the spinner and toast the message. The week fields and
 * formatters are shared state that onViewCreated must set before any click or response is handled.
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
import android.widget.Toast;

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
import ui.base.CustomMarkerView;
import org.joda.time.DateTime;
import androidx.core.content.res.ResourcesCompat;

/**
 * Implements CaloriesMvpView, but only the weekly callback does any work; the monthly and yearly
 * callbacks are empty.
 */
public class WeeklyCaloriesView extends BaseFragment<CaloriesPresenter> implements CaloriesMvpView {

    @BindView(R.id.chart1)
    BarChart weeklyCaloriesChart;

    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_total_calories_count)
    TextView tvTotalCalories;

    @BindView(R.id.tv_calories_count)
    TextView tvCalories;

    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;

    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;


    Unbinder unbinder;
    /**
     * Any day inside the displayed week; navigation moves it by whole weeks, and the week bounds
     * are recomputed from it each time.
     */
    private DateTime currentDate;
    /**
     * Day-of-week 1 of currentDate's week, which is Monday in Joda's ISO numbering. It keeps
     * currentDate's time of day, and buildChartDataSets derives all seven bar dates from it.
     */
    private DateTime weekStart;
    private DateTime weekEnd;
    private String dateRangeLabel;
    private DateTimeFormatter displayFormat;
    private DateTimeFormatter queryFormat;
    /**
     * Start and end dates in yyyy-MM-dd joined by a comma, passed unchanged to
     * fetchWeeklyCalories.
     */
    private String queryRange;
    private String weekStartLabel;
    private String weekEndLabel;
    /**
     * Display label of the week that contains today. It is compared with weekStartLabel to decide
     * whether the next-week arrow is shown, so paging never goes past the current week.
     */
    private String currentWeekStartLabel;
    private String todayLabel;
    /**
     * Set in onViewCreated to "##.##", which uses no grouping and at most two fraction digits:
     * 1234.567 becomes "1234.57" and 12.0 becomes "12".
     */
    DecimalFormat numberFormat;
    /**
     * Axis labels indexed by bar x minus one, so the bar at x=1 (weekStart) reads "Mon".
     */
    final ArrayList<String> dayNames = new ArrayList<>(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"));

    public WeeklyCaloriesView() {
        // Required empty public constructor
    }


    /**
     * Builds one bar per day of the displayed week, with x running from 1 to 7. Each bar starts at
     * zero height and is overwritten by any record whose date string matches that day in
     * yyyy-MM-dd. Records dated outside the week are ignored, a later record with the same date
     * replaces an earlier one, and an empty list yields seven zero bars.
     */
    private ArrayList<IBarDataSet> buildChartDataSets(FitnessGetRequestModel.FitnessGetRequestData chartData) {

        // Dates for offsets 0 to 6 from weekStart, formatted like the record dates so that plain
        // string equality can match them; offset 0 is the weekStart date itself.
        String sunday = weekStart.toString(queryFormat);
        String monday = weekStart.plusDays(1).toString(queryFormat);
        String tuesday = weekStart.plusDays(2).toString(queryFormat);
        String wednesday = weekStart.plusDays(3).toString(queryFormat);
        String thursday = weekStart.plusDays(4).toString(queryFormat);
        String friday = weekStart.plusDays(5).toString(queryFormat);
        String saturday = weekStart.plusDays(6).toString(queryFormat);

        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        // The zero defaults keep every x slot filled, so the chart always has seven bars, even for
        // days with no record.
        BarEntry sundayVal = new BarEntry(1f, 0f);
        BarEntry mondayVal = new BarEntry(2f, 0f);
        BarEntry tuesdayVal = new BarEntry(3f, 0f);
        BarEntry wednesdayVal = new BarEntry(4f, 0f);
        BarEntry thursdayVal = new BarEntry(5f, 0f);
        BarEntry fridayVal = new BarEntry(6f, 0f);
        BarEntry saturdayVal = new BarEntry(7f, 0f);


        // Each record is compared against the seven dates in turn. A record can equal at most one
        // of them, so each record updates at most one bar.
        for (int i = 0; i < chartData.getDataList().size(); i++) {
            if (chartData.getDataList().get(i).getDate().equals(sunday)) {
                // A record with calories null or not numeric is drawn as a bar of height 0.
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                sundayVal = new BarEntry(1f, steps);
            } else if (monday.equals(chartData.getDataList().get(i).getDate())) {
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                mondayVal = new BarEntry(2f, steps);
            } else if (tuesday.equals(chartData.getDataList().get(i).getDate())) {
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                tuesdayVal = new BarEntry(3f, steps);
            } else if (wednesday.equals(chartData.getDataList().get(i).getDate())) {
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                wednesdayVal = new BarEntry(4f, steps);
            } else if (thursday.equals(chartData.getDataList().get(i).getDate())) {
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                thursdayVal = new BarEntry(5f, steps);
            } else if (friday.equals(chartData.getDataList().get(i).getDate())) {
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                fridayVal = new BarEntry(6f, steps);
            } else if (saturday.equals(chartData.getDataList().get(i).getDate())) {
                float steps = chartData.getDataList().get(i).getSteps() == null ? 0 : parseCalories(chartData.getDataList().get(i).getCalories());
                saturdayVal = new BarEntry(7f, steps);
            }
        }
        // Added in ascending x order, which lines up with dayNames through the axis formatter.
        yValues.add(sundayVal);
        yValues.add(mondayVal);
        yValues.add(tuesdayVal);
        yValues.add(wednesdayVal);
        yValues.add(thursdayVal);
        yValues.add(fridayVal);
        yValues.add(saturdayVal);

        BarDataSet set1;
        // A single data set; the legend is disabled in setupChart, so its label never appears.
        set1 = new BarDataSet(yValues, "Brand 1");

        set1.setColor(getResources().getColor(R.color.calendar_happy_dot));
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        return dataSets;
    }

    /**
     * Converts a record's calorie string to a float and returns 0 for null or for text that
     * Float.parseFloat rejects; "350.5" gives 350.5 and "n/a" gives 0.
     */
    private float parseCalories(String calories) {
        if (calories == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(calories);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Styles the chart once per view: axes, fonts, renderer, marker and interaction. Data is not
     * added here; it arrives later through setChartData.
     */
    private void setupChart() {

        XAxis xAxis = weeklyCaloriesChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The (int) cast truncates the axis value before the lookup, so x=3 reads dayNames
                // index 2, "Wed".
                return dayNames.get((int) value - 1);
            }
        });

        YAxis leftAxis = weeklyCaloriesChart.getAxisLeft();

        // The Lato font is loaded using the activity field from BaseFragment and applied to the
        // labels of both axes.
        Typeface font = ResourcesCompat.getFont(activity, R.font.lato_regular);

        xAxis.setTypeface(font);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));

        leftAxis.setTypeface(font);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));


        CustomBarChartRenderer renderer = new CustomBarChartRenderer(weeklyCaloriesChart, weeklyCaloriesChart.getAnimator(), weeklyCaloriesChart.getViewPortHandler());
        renderer.setRadius(10);
        weeklyCaloriesChart.setRenderer(renderer);

        weeklyCaloriesChart.getAxisRight().setEnabled(false);
        weeklyCaloriesChart.getDescription().setEnabled(false);
        weeklyCaloriesChart.getLegend().setEnabled(false);
        weeklyCaloriesChart.setBackgroundColor(Color.WHITE);
        weeklyCaloriesChart.setExtraOffsets(10f,10f,10f,10f);
        weeklyCaloriesChart.getDescription().setEnabled(false);
        weeklyCaloriesChart.setTouchEnabled(true);
        weeklyCaloriesChart.setDrawGridBackground(false);
        // Bars animate over 2000 ms along both axes when drawn.
        weeklyCaloriesChart.animateXY(2000,2000);
        // Anchors the y axis at 0, so a zero-calorie day shows as an empty slot instead of
        // shifting the scale.
        weeklyCaloriesChart.getAxisLeft().setAxisMinimum(0);
        weeklyCaloriesChart.getAxisRight().setAxisMinimum(0);
        MarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(weeklyCaloriesChart); // For bounds control
        weeklyCaloriesChart.setMarker(mv); // Set the marker to the chart
        weeklyCaloriesChart.setScaleEnabled(false);
        weeklyCaloriesChart.setPinchZoom(false);
        weeklyCaloriesChart.setTouchEnabled(false);
        weeklyCaloriesChart.getXAxis().setDrawAxisLine(false);

    }

    /**
     * Wraps the sets in BarData with bars a quarter of an x unit wide, then hands the data to the
     * chart and redraws it. The null check skips drawing once the views have been unbound.
     */
    private void setChartData(ArrayList<IBarDataSet> dataSets) {

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.25f);

        if (weeklyCaloriesChart != null) {
            weeklyCaloriesChart.setData(data);
            weeklyCaloriesChart.invalidate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_weekly_calories, container, false);
        // Binding has to happen here, before onViewCreated, which uses tvDate, tvNextDate and the
        // chart.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view. The null checks in onWeeklyCaloriesReceived and
        // setUserVisibleHint rely on this when a response or a visibility change arrives after the
        // view is gone.
        unbinder.unbind();

    }

    /**
     * Hides the spinner and shows the presenter's message as a short toast.
     */
    @Override
    public void onError(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Refetches the current range each time the fragment becomes visible. The null checks skip the
     * fetch while the presenter or the views are not yet set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibilityChanged) {
        super.setUserVisibleHint(isVisibilityChanged);
        if(isVisibilityChanged){
            if(presenter != null && lavSpinner != null){
                lavSpinner.setVisibility(View.VISIBLE);
                presenter.fetchWeeklyCalories(queryRange);
            }
        }
    }

    /**
     * Sets the displayed week to the one containing today and shows its label. It hides the next
     * arrow because no later week can be shown, sets up the chart, then starts the first fetch.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new CaloriesPresenter(activity, this, repository);
        currentDate = new DateTime(new Date());
        displayFormat = DateTimeFormat.forPattern("MMM dd, yyyy");
        queryFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
        numberFormat = new DecimalFormat("##.##");
        todayLabel = currentDate.toString(displayFormat);

        // withDayOfWeek(1) moves to the Monday of the same ISO week and keeps the time of day;
        // weekEnd is six days later. For example, a Thursday currentDate gives the Monday to
        // Sunday of that week.
        weekStart = currentDate.withDayOfWeek(1);
        currentWeekStartLabel = weekStart.toString(displayFormat);
        weekEnd = weekStart.plusDays(6);

        weekStartLabel = weekStart.toString(displayFormat);
        weekEndLabel = weekEnd.toString(displayFormat);

        // Formatted as "start,end", with both dates in yyyy-MM-dd.
        queryRange = weekStart.toString(queryFormat) + "," + weekEnd.toString(queryFormat);
        dateRangeLabel = weekStartLabel + " - " + weekEndLabel;
        tvDate.setText(dateRangeLabel);
        tvNextDate.setVisibility(View.GONE);
        setupChart();

        lavSpinner.setVisibility(View.VISIBLE);
        presenter.fetchWeeklyCalories(queryRange);
    }

    /**
     * Moves the displayed week back or forward by one, recomputes its bounds, labels and range,
     * then shows the new label and fetches that week. The spinner is shown first and hidden again
     * when the presenter answers.
     */
    @OnClick({R.id.tv_previous_date, R.id.tv_next_date})
    public void onViewClicked(View view) {
        lavSpinner.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_previous_date:
                currentDate = currentDate.minusWeeks(1);

                weekStart = currentDate.withDayOfWeek(1);
                weekEnd = weekStart.plusDays(6);
                weekStartLabel = weekStart.toString(displayFormat);
                weekEndLabel = weekEnd.toString(displayFormat);

                // Any week before the current one can be paged forward, so the next arrow appears
                // once the start label differs from the current week's label.
                if (!currentWeekStartLabel.equals(weekStartLabel)) {
                    tvNextDate.setVisibility(View.VISIBLE);
                }
                queryRange = weekStart.toString(queryFormat) + "," + weekEnd.toString(queryFormat);
                dateRangeLabel = weekStartLabel + " - " + weekEndLabel;

                break;
            case R.id.tv_next_date:
                currentDate = currentDate.plusWeeks(1);

                weekStart = currentDate.withDayOfWeek(1);
                weekEnd = weekStart.plusDays(6);
                weekStartLabel = weekStart.toString(displayFormat);
                weekEndLabel = weekEnd.toString(displayFormat);

                // Returning to the current week hides the next arrow again. For example, one click
                // back and one click forward lands on currentWeekStartLabel and hides it.
                if (currentWeekStartLabel.equals(weekStartLabel)) {
                    tvNextDate.setVisibility(View.GONE);
                }
                queryRange = weekStart.toString(queryFormat) + "," + weekEnd.toString(queryFormat);
                dateRangeLabel = weekStartLabel + " - " + weekEndLabel;
                break;
            default:
                return;
        }
        tvDate.setText(dateRangeLabel);
        presenter.fetchWeeklyCalories(queryRange);
    }

    /**
     * Returns early when lavSpinner is null, which after unbinding means there is no view to draw
     * into. Otherwise it plots the bars and shows the total and daily figures through
     * numberFormat.
     */
    @Override
    public void onWeeklyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData calorieDetail) {
        if (lavSpinner == null) {
            return;
        }
        lavSpinner.setVisibility(View.GONE);
        ArrayList<IBarDataSet> dataSets = buildChartDataSets(calorieDetail);
        setChartData(dataSets);
        tvTotalCalories.setText(numberFormat.format(calorieDetail.getTotal_calories()));
        tvCalories.setText(numberFormat.format(calorieDetail.getDaily_calories()));
    }

    /**
     * Left empty because this view only calls fetchWeeklyCalories, so a yearly or monthly result
     * has nothing to update here.
     */
    @Override
    public void onYearlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    @Override
    public void onMonthlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    /**
     * Handled the same way as onError: the spinner is hidden and the message is toasted.
     */
    @Override
    public void onCaloriesFailed(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
}
