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
import java.util.Arrays;
import java.util.Date;

import logging.Logger;

import base.BaseFragment;

import l3.h_2;
import l3.i_2;

import fitness.RoundedBarChartRenderer;
import fitness.StepsMvpView;
import fitness.StepsPresenter;

import q3.a_2;

import chart.CustomMarkerView;

/**
 * Fragment showing one week of steps as seven bars, Monday to Sunday, with arrows to step back or
 * forward by whole weeks up to the week that holds today.
 */
public class WeeklyStepsView extends BaseFragment<StepsPresenter> implements StepsMvpView {

    Unbinder unbinder;

    @BindView(R.id.chart1)
    BarChart weeklyStepsChart;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_step_count)
    TextView tvStep;
    @BindView(R.id.tv_total_step_count)
    TextView tvTotalSteps;
    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;
    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;


    final ArrayList<String> weekdayLabels = new ArrayList<>(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"));
    private String weekStartLabel, weekEndLabel, rangeLabel;
    private String currentDateLabel, currentWeekStartLabel;
    private String requestRange;

    private org.joda.time.b_2 currentDate;
    private org.joda.time.b_2 weekStart, weekEnd;
    private zd.b_2 displayFormat;
    private zd.b_2 requestFormat;

    /**
     * Builds one bar per weekday from the response; days missing from the response stay at zero,
     * and a later entry for the same date replaces an earlier one.
     */
    private ArrayList<a_2> buildChartDataSets(FitnessGetRequestModel.FitnessGetRequestData data) {

        // Day keys use the "yyyy-MM-dd" pattern, so they only match response dates written in that
        // exact form.
        String r1Start = weekStart.z(requestFormat);
        String r1End = weekStart.V(1).z(requestFormat);
        String r2 = weekStart.V(2).z(requestFormat);
        String r3 = weekStart.V(3).z(requestFormat);
        String r4 = weekStart.V(4).z(requestFormat);
        String k4 = weekStart.V(5).z(requestFormat);
        String k5 = weekStart.V(6).z(requestFormat);


        // Bars sit at x = 1..7, so index 1 is the week start and 7 is six days later.
        ArrayList<m3.c_2> values = new ArrayList<>();

        // default values
        m3.c_2 pt1 = new m3.c_2(1, 0);
        m3.c_2 pt2 = new m3.c_2(2, 0);
        m3.c_2 pt3 = new m3.c_2(3, 0);
        m3.c_2 pt4 = new m3.c_2(4, 0);
        m3.c_2 pt5 = new m3.c_2(5, 0);
        m3.c_2 pt6 = new m3.c_2(6, 0);
        m3.c_2 pt7 = new m3.c_2(7, 0);

        // fill in the days present in the response
        for (int i = 0; i < data.getDataList().size(); i++) {
            if (data.getDataList().get(i).getDate().equals(r1Start)) {
                // A null step count becomes 0; a non-numeric count makes Integer.parseInt throw
                // and aborts the whole chart update.
                pt1 = new m3.c_2(1, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (r1End.equals(data.getDataList().get(i).getDate())) {
                pt2 = new m3.c_2(2, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));

            } else if (r2.equals(data.getDataList().get(i).getDate())) {
                pt3 = new m3.c_2(3, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (r3.equals(data.getDataList().get(i).getDate())) {
                pt4 = new m3.c_2(4, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (r4.equals(data.getDataList().get(i).getDate())) {
                pt5 = new m3.c_2(5, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (k4.equals(data.getDataList().get(i).getDate())) {
                pt6 = new m3.c_2(6, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (k5.equals(data.getDataList().get(i).getDate())) {
                pt7 = new m3.c_2(7, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            }

        }
        values.add(pt1);
        values.add(pt2);
        values.add(pt3);
        values.add(pt4);
        values.add(pt5);
        values.add(pt6);
        values.add(pt7);

        // The x positions 1..7 set here must stay in step with the label formatter in setupChart,
        // which subtracts 1.
        m3.f_2<m3.c_2> set = new m3.b_2(values, "Brand 1");
        set.G0(X3().getColor(R.color.calendar_happy_dot));
        set.K0(false);


        ArrayList dataSets = new ArrayList();
        dataSets.add(set);
        return dataSets;
    }

    private void setupChart() {
        i_2 xAxis = weeklyStepsChart.getXAxis();
        xAxis.V(i_2.a_2.BOTTOM);
        // Maps bar x values 1..7 to "Mon".."Sun"; a value outside that range makes get() throw an
        // index error.
        xAxis.R(new n3.e_2() {
            @Override
            public String d(float value) {
                return weekdayLabels.get((int) value -1);
            }
        });

        l3.b_2 yAxis = weeklyStepsChart.getAxisLeft();
        Typeface typeface = s.f_2.e(context, R.font.lato_regular);
        xAxis.j(typeface);
        xAxis.i(12f);
        xAxis.h(X3().getColor(R.color.fitness_graph_label_color));

        yAxis.j(typeface);
        yAxis.i(12f);
        yAxis.h(X3().getColor(R.color.fitness_graph_label_color));

        RoundedBarChartRenderer barChartRenderer = new RoundedBarChartRenderer(weeklyStepsChart, weeklyStepsChart.getAnimator(), weeklyStepsChart.getViewPortHandler());
        barChartRenderer.setRadius(10);  // set round corner
        weeklyStepsChart.setRenderer(barChartRenderer);

        weeklyStepsChart.getAxisRight().g(false);
        weeklyStepsChart.getDescription().g(false);
        weeklyStepsChart.getLegend().g(false);
        weeklyStepsChart.setBackgroundColor(Color.WHITE);
        weeklyStepsChart.w(10, 10, 10, 10);
        weeklyStepsChart.getDescription().g(false);
        weeklyStepsChart.setTouchEnabled(true);
        weeklyStepsChart.setDrawGridBackground(false);
        // Same duration passed for both animation directions.
        weeklyStepsChart.f(2000, 2000);

        // Pins both y axes to start at zero so short bars are not stretched by an auto-scaled
        // minimum.
        weeklyStepsChart.getAxisLeft().H(0);
        weeklyStepsChart.getAxisRight().H(0);


        h_2 mv = new CustomMarkerView(N2(), R.layout.custom_marker_view);
        mv.setChartView(weeklyStepsChart); // For bounds control
        weeklyStepsChart.setMarker(mv); // Set the marker to the chart
        weeklyStepsChart.setScaleEnabled(false);
        // Turns touch back off after the earlier enable, so the marker set just above is not
        // opened by taps.
        weeklyStepsChart.setTouchEnabled(false);
        weeklyStepsChart.setPinchZoom(false);
        weeklyStepsChart.getXAxis().J(false);


    }

    private void updateChart(ArrayList<a_2> dataSets) {
        m3.a_2 data = new m3.a_2(dataSets);
        // Bar width as a fraction of the spacing between x values.
        data.x(0.25f);
        // The view may already be unbound when a late response arrives, which leaves this field
        // null.
        if (weeklyStepsChart != null) {
            weeklyStepsChart.setData(data);
            weeklyStepsChart.invalidate();
        }
    }


    @Override
    public void showFailureToast(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorToast(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    @Override
    public void showWeekData(FitnessGetRequestModel.FitnessGetRequestData data) {

        lavSpinner.setVisibility(View.GONE);
        DecimalFormat df = new DecimalFormat("##.##");


        updateChart(buildChartDataSets(data));
        // Total is shown raw, while the daily figure goes through "##.##", giving at most two
        // decimals, for example 1234.567 shows as 1234.57.
        tvTotalSteps.setText(String.valueOf(data.getTotal_steps()));
        tvStep.setText(df.format(data.getDaily_steps()));

    }

    @Override
    public void showMonthData(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    /**
     * Reloads the shown week each time the page becomes visible; presenter is null until
     * onViewCreated has run, so early calls do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // reload the shown week whenever the fragment becomes visible
        if (isVisibleToUser) {
            Logger.log("weekly visible yes");
            if (presenter != null) {
                Logger.log("weekly visible call");
                lavSpinner.setVisibility(View.VISIBLE);
                presenter.loadWeek(requestRange);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log("oncreate weekly");
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("oncreateVIEW weekly");
        View view = inflater.inflate(R.layout.fragment_weekly_steps, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new StepsPresenter(e3(), this, dataManager);


        // Takes "now" once; the forward arrow's cut-off below compares against the week of this
        // moment.
        Date date = new Date();
        currentDate = new org.joda.time.b_2(date);
        displayFormat = zd.a_2.b("MMM dd, yyyy");
        requestFormat = zd.a_2.b("yyyy-MM-dd");

        currentDateLabel = currentDate.z(displayFormat);


        // Moves to weekday 1, Monday, of the current week, giving the same week start for any day
        // inside that week.
        weekStart = currentDate.b0(1);
        currentWeekStartLabel = weekStart.z(displayFormat);
        weekEnd = weekStart.V(6);
        weekStartLabel = weekStart.z(displayFormat);
        weekEndLabel = weekEnd.z(displayFormat);
        // Request range is "start,end" with both ends inclusive, e.g. "2024-01-01,2024-01-07".
        requestRange = weekStart.z(requestFormat) + "," + weekEnd.z(requestFormat);


        rangeLabel = weekStartLabel + " - " + weekEndLabel;
        tvDate.setText(rangeLabel);
        // The current week is the latest allowed, so forward starts hidden.
        tvNextDate.setVisibility(View.GONE);
        setupChart();
        lavSpinner.setVisibility(View.VISIBLE);
        presenter.loadWeek(requestRange);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_next_date, R.id.tv_previous_date})
    public void onViewClicked(View view) {

        lavSpinner.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_next_date:
                // Moves by one week and then snaps back to Monday, so the range always covers
                // Monday to Sunday.
                currentDate = currentDate.X(1);
                weekStart = currentDate.b0(1);
                weekEnd = weekStart.V(6);
                weekStartLabel = weekStart.z(displayFormat);
                weekEndLabel = weekEnd.z(displayFormat);

                // Hides the forward arrow once the current week is reached again; the comparison
                // uses display labels, which stay unique because they include the year.
                if (currentWeekStartLabel.equals(weekStartLabel))
                    tvNextDate.setVisibility(View.GONE);

                requestRange = weekStart.z(requestFormat) + "," + weekEnd.z(requestFormat);
                rangeLabel = weekStartLabel + " - " + weekEndLabel;
                tvDate.setText(rangeLabel);

                presenter.loadWeek(requestRange);
                break;
            case R.id.tv_previous_date:
                currentDate = currentDate.S(1);
                weekStart = currentDate.b0(1);
                weekEnd = weekStart.V(6);
                weekStartLabel = weekStart.z(displayFormat);
                weekEndLabel = weekEnd.z(displayFormat);

                // Any earlier week than the current one can move forward again.
                if (!currentWeekStartLabel.equals(weekStartLabel))
                    tvNextDate.setVisibility(View.VISIBLE);

                requestRange = weekStart.z(requestFormat) + "," + weekEnd.z(requestFormat);
                rangeLabel = weekStartLabel + " - " + weekEndLabel;
                tvDate.setText(rangeLabel);

                presenter.loadWeek(requestRange);
                break;

        }
    }
}
