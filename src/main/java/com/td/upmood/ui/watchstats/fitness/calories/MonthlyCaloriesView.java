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
import com.td.upmood.R;
import com.td.upmood.data.model.FitnessGetRequestModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import base.BaseFragment;

import l3.i_2;

import markers.CustomMarkerView;

import monthlycalories.CaloriesChartRenderer;
import monthlycalories.CaloriesPresenter;
import monthlycalories.CaloriesView;

import q3.a_2;

public class MonthlyCaloriesView extends BaseFragment<CaloriesPresenter> implements
        CaloriesView {

    @BindView(R.id.chart1)
    BarChart monthlyCaloriesChart;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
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

    private org.joda.time.b_2 currentDate, nextDay;
    private String initialMonthLabel;
    private zd.b_2 monthFormatter, monthKeyFormatter, dayFormatter;
    private String monthKey;

    DecimalFormat decimalFormat;
    final ArrayList<String> dayLabels = new ArrayList<>();

    Unbinder unbinder;


    /**
     * Builds one bar per day for 30 days; days with no matching entry stay at 0. Example: an entry
     * dated the 5th of the month fills index 3, because index i matches currentDate.a0(i + 1).
     */
    private ArrayList<a_2> buildChartData(FitnessGetRequestModel.FitnessGetRequestData response) {

        final ArrayList<m3.c_2> yVals = new ArrayList<>();
        // The count is fixed at 30 whatever the month's length, and must match the 30 labels built
        // in f5.
        for (int i = 0; i < 30; i++) {
            yVals.add(new m3.c_2(i, 0f));
        }

        for (int i = 0; i < 30; i++) {
            for (int k = 0; k < response.getDataList().size(); k++) {
                try {
                    if (currentDate.a0(i + 1)
                            .z(dayFormatter)
                            .equals(response.getDataList().get(k).getDate())) {
                        // A calorie value that fails to parse is dropped by the empty catch and
                        // leaves that bar at 0.
                        yVals.set(i, new m3.c_2(i, Float.parseFloat(response.getDataList().get(k).getCalories())));
                    }
                } catch (Exception e) {
                }
            }
        }

        m3.f_2<m3.c_2> set1;
        set1 = new m3.b_2(yVals, "Brand 1");
        set1.G0(X3().getColor(R.color.calendar_happy_dot));
        set1.K0(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);
        return dataSets;
    }

    private void setupChart() {
        CaloriesChartRenderer barScatterRadarRenderer = new CaloriesChartRenderer(monthlyCaloriesChart, monthlyCaloriesChart.getAnimator(), monthlyCaloriesChart.getViewPortHandler());
        barScatterRadarRenderer.setBarRadius(10);
        monthlyCaloriesChart.setRenderer(barScatterRadarRenderer);
        monthlyCaloriesChart.getAxisRight().g(false);
        monthlyCaloriesChart.getDescription().g(false);
        monthlyCaloriesChart.getLegend().g(false);
        monthlyCaloriesChart.setBackgroundColor(Color.WHITE);
        monthlyCaloriesChart.getDescription().g(false);
        monthlyCaloriesChart.w(10, 10, 10, 10);
        monthlyCaloriesChart.setTouchEnabled(true);
        monthlyCaloriesChart.setDrawGridBackground(false);
        CustomMarkerView mv = new CustomMarkerView(N2(), R.layout.custom_marker_view);
        mv.setChartView(monthlyCaloriesChart); // For bounds control
        monthlyCaloriesChart.setMarker(mv); // Set the marker to the chart

        monthlyCaloriesChart.setScaleEnabled(false);
        monthlyCaloriesChart.setPinchZoom(false);
        // Touch is turned off again after the marker setup above, so the marker does not respond
        // to touch.
        monthlyCaloriesChart.setTouchEnabled(false);
        monthlyCaloriesChart.getAxisLeft().H(0f);
        monthlyCaloriesChart.getAxisRight().H(0f);
        monthlyCaloriesChart.f(2000, 2000);
        monthlyCaloriesChart.getXAxis().J(false);
        final i_2 xAxis = monthlyCaloriesChart.getXAxis();

        xAxis.V(i_2.a_2.BOTTOM);
        xAxis.R(new n3.e_2() {
            @Override
            public String d(float value) {
                // The value is used as an index into dayLabels, so it must stay between 0 and 29.
                return dayLabels.get((int) value);
            }
        });
        final l3.b_2 leftAxis = monthlyCaloriesChart.getAxisLeft();
        Typeface myTypeface = s.f_2.e(activity, R.font.lato_regular);
        xAxis.j(myTypeface);
        xAxis.i(12f);
        xAxis.h(X3().getColor(R.color.fitness_graph_label_color));
        leftAxis.j(myTypeface);
        leftAxis.i(12f);
        leftAxis.h(X3().getColor(R.color.fitness_graph_label_color));
    }

    private void showChartData(ArrayList<a_2> dataSets) {
        m3.a_2 data = new m3.a_2(dataSets);
        data.x(0.25f);
        // The chart can be null after unbind, so data that arrives late is skipped rather than
        // drawn.
        if (monthlyCaloriesChart != null) {
            monthlyCaloriesChart.setData(data);
            monthlyCaloriesChart.invalidate();
        }
    }

    @Override
    public void G4(Bundle savedInstanceState) {
        super.G4(savedInstanceState);
    }

    @Override
    public View K4(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_monthly_calories, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void N4() {
        super.N4();
        unbinder.unbind();
    }

    @Override
    public void showToast(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void V5(boolean isVisibleToUser) {
        super.V5(isVisibleToUser);
        // Loading starts only when the page becomes visible and the presenter exists, which is
        // created in f5.
        if (isVisibleToUser && presenter != null) {
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.loadCalories(monthKey);
        }
    }

    @Override
    public void f5(View view, Bundle savedInstanceState) {
        super.f5(view, savedInstanceState);
        presenter = new CaloriesPresenter(activity, this, dataManager);
        decimalFormat = new DecimalFormat("##.##");
        monthFormatter = zd.a_2.b("MMM yyyy");
        monthKeyFormatter = zd.a_2.b("yyyy-MM");
        dayFormatter = zd.a_2.b("yyyy-MM-dd");
        currentDate = new org.joda.time.b_2(new Date());
        final String monthYear = currentDate.z(monthFormatter);
        // nextDay is set here but not read anywhere in this class.
        nextDay = currentDate.a0(1);
        // Holds the month shown at start, which is used to hide the next arrow once the user steps
        // back to it.
        initialMonthLabel = monthYear;
        tvDate.setText(monthYear);
        // The next arrow begins hidden because the view opens on the starting month.
        tvNextDate.setVisibility(View.GONE);
        monthKey = currentDate.z(monthKeyFormatter);
        // The labels are added to the list, not replacing it, so a second f5 call would append 30
        // more.
        for (int i = 0; i < 30; i++) {
            dayLabels.add(String.valueOf(i + 1));
        }

        setupChart();
    }

    @Override
    public void showCalories(FitnessGetRequestModel.FitnessGetRequestData response) {
        lavSpinner.setVisibility(View.GONE);
        final ArrayList<a_2> dataSets = buildChartData(response);
        showChartData(dataSets);
        tvStep.setText(decimalFormat.format(response.getDaily_calories()));
        tvTotalSteps.setText(decimalFormat.format(response.getTotal_calories()));
        // The average field is filled with the weekly calories value.
        tvAvgMonthl.setText(decimalFormat.format(response.getWeekly_calories()));
    }

    @Override
    public void showError(String error) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshedData(FitnessGetRequestModel.FitnessGetRequestData response) {

    }

    @OnClick({R.id.tv_next_date, R.id.tv_previous_date})
    public void onViewClicked(View view) {
        lavSpinner.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_next_date:
                currentDate = currentDate.W(1);
                String addMonthYear = currentDate.z(monthFormatter);
                monthKey = currentDate.z(monthKeyFormatter);
                // Stepping forward onto the starting month hides the next arrow, so the user
                // cannot go past it.
                if (initialMonthLabel.equals(addMonthYear)) {
                    tvNextDate.setVisibility(View.GONE);
                }
                logging.Logger.log("Current date => " + addMonthYear);
                tvDate.setText(addMonthYear);
                break;
            case R.id.tv_previous_date:
                currentDate = currentDate.R(1);
                String minusMonthYear = currentDate.z(monthFormatter);
                monthKey = currentDate.z(monthKeyFormatter);
                // Any month earlier than the starting one shows the next arrow again.
                if (!initialMonthLabel.equals(minusMonthYear)) {
                    tvNextDate.setVisibility(View.VISIBLE);
                }
                logging.Logger.log("Current date => " + minusMonthYear);
                tvDate.setText(minusMonthYear);
                break;
            default:
                return;
        }
        // Only reached for the two arrows; the default case returns before loading, so the spinner
        // stays shown.
        presenter.loadCalories(monthKey);
    }

    @Override
    public void onCachedData(FitnessGetRequestModel.FitnessGetRequestData cachedData) {

    }
}
