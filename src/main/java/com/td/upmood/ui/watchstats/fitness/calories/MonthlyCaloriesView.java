/*
 * Shows a bar chart of daily calories for one month, with arrows to move between months.
 * onViewCreated creates the presenter and formatters, starts at the current month, builds the day
 * labels and sets up the chart. It requests data if the page is already visible, and
 * setUserVisibleHint requests it when the page becomes visible later. Results arrive in
 * onMonthlyCaloriesReceived, which turns the response list into per-day bars and fills three
 * summary fields; failures hide the spinner and show a toast. The arrows shift currentDate by a
 * month, update monthKey and the label, then refetch.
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
import com.td.upmood.R;
import com.td.upmood.data.model.FitnessGetRequestModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dashboard.BaseFragment;

import com.github.mikephil.charting.components.XAxis;

import ui.base.CustomMarkerView;

import calories.CustomBarChartRenderer;
import calories.CaloriesPresenter;
import calories.CaloriesMvpView;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import androidx.core.content.res.ResourcesCompat;

public class MonthlyCaloriesView extends BaseFragment<CaloriesPresenter> implements
        CaloriesMvpView {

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

    /**
     * currentDate keeps today's day and time, and only its month and year matter; plusMonths and
     * minusMonths clamp the day, so the 31st moved into a 30-day month becomes the 30th.
     */
    private DateTime currentDate, nextDay;
    /**
     * Label of the starting month, compared with each new label to decide whether the next arrow
     * shows.
     */
    private String initialMonthLabel;
    /**
     * The patterns are "MMM yyyy" for the displayed label, "yyyy-MM" for the request key, and
     * "yyyy-MM-dd" for matching entry dates.
     */
    private DateTimeFormatter monthFormatter, monthKeyFormatter, dayFormatter;
    /**
     * Key in "yyyy-MM" form passed to the presenter for the month currently shown.
     */
    private String monthKey;

    DecimalFormat decimalFormat;
    /**
     * Holds the x-axis labels "1" to "31"; index i is the label for day i + 1.
     */
    final ArrayList<String> dayLabels = new ArrayList<>();

    Unbinder unbinder;


    /**
     * Builds one bar per day of the month; days with no matching entry stay at 0. Example: an entry
     * dated the 5th of the month fills index 3, because index i matches currentDate.withDayOfMonth(i + 1).
     */
    private ArrayList<IBarDataSet> buildChartData(FitnessGetRequestModel.FitnessGetRequestData response) {

        final ArrayList<BarEntry> yVals = new ArrayList<>();
        // The count follows the month's length, and must not exceed the 31 labels built
        // in onViewCreated.
        final int daysInMonth = currentDate.dayOfMonth().getMaximumValue();
        // Zero bars are added first so that every day has a slot, including days with no data, and
        // set() below has an index to replace.
        for (int i = 0; i < daysInMonth; i++) {
            yVals.add(new BarEntry(i, 0f));
        }

        for (int i = 0; i < daysInMonth; i++) {
            // Every entry is compared with every day, so when two entries share a date the later
            // one in the list wins.
            for (int k = 0; k < response.getDataList().size(); k++) {
                // An unparseable or null calories value makes Float.parseFloat throw; the catch
                // leaves that day at 0 and the loop goes on.
                try {
                    if (currentDate.withDayOfMonth(i + 1)
                            .toString(dayFormatter)
                            .equals(response.getDataList().get(k).getDate())) {
                        // Example: an entry with calories "512.5" on the day matching index i
                        // becomes a bar of height 512.5 at x = i.
                        yVals.set(i, new BarEntry(i, Float.parseFloat(response.getDataList().get(k).getCalories())));
                    }
                } catch (Exception e) {
                }
            }
        }

        DataSet<BarEntry> set1;
        // The label "Brand 1" is never shown, because setupChart disables the legend.
        set1 = new BarDataSet(yVals, "Brand 1");
        set1.setColor(getResources().getColor(R.color.calendar_happy_dot));
        set1.setDrawValues(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);
        return dataSets;
    }

    private void setupChart() {
        // The custom renderer is given the chart's own animator and viewport handler so it draws
        // with the chart's animation and layout, and it is given a radius of 10.
        CustomBarChartRenderer barScatterRadarRenderer = new CustomBarChartRenderer(monthlyCaloriesChart, monthlyCaloriesChart.getAnimator(), monthlyCaloriesChart.getViewPortHandler());
        barScatterRadarRenderer.setRadius(10);
        monthlyCaloriesChart.setRenderer(barScatterRadarRenderer);
        monthlyCaloriesChart.getAxisRight().setEnabled(false);
        monthlyCaloriesChart.getDescription().setEnabled(false);
        monthlyCaloriesChart.getLegend().setEnabled(false);
        monthlyCaloriesChart.setBackgroundColor(Color.WHITE);
        monthlyCaloriesChart.getDescription().setEnabled(false);
        monthlyCaloriesChart.setExtraOffsets(10, 10, 10, 10);
        monthlyCaloriesChart.setTouchEnabled(true);
        monthlyCaloriesChart.setDrawGridBackground(false);
        CustomMarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(monthlyCaloriesChart); // For bounds control
        monthlyCaloriesChart.setMarker(mv); // Set the marker to the chart

        monthlyCaloriesChart.setScaleEnabled(false);
        monthlyCaloriesChart.setPinchZoom(false);
        // This later call overrides setTouchEnabled(true) above, so the chart ends up ignoring
        // touch and taps do not highlight bars.
        monthlyCaloriesChart.setTouchEnabled(false);
        // The left axis starts at 0, so bars always rise from a zero baseline even when every
        // value is large.
        monthlyCaloriesChart.getAxisLeft().setAxisMinimum(0f);
        monthlyCaloriesChart.getAxisRight().setAxisMinimum(0f);
        monthlyCaloriesChart.animateXY(2000, 2000);
        monthlyCaloriesChart.getXAxis().setDrawAxisLine(false);
        final XAxis xAxis = monthlyCaloriesChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is used as an index into dayLabels, so it must stay between 0 and 30.
                return dayLabels.get((int) value);
            }
        });
        final ComponentBase leftAxis = monthlyCaloriesChart.getAxisLeft();
        Typeface myTypeface = ResourcesCompat.getFont(activity, R.font.lato_regular);
        xAxis.setTypeface(myTypeface);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
        leftAxis.setTypeface(myTypeface);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
    }

    private void showChartData(ArrayList<IBarDataSet> dataSets) {
        BarData data = new BarData(dataSets);
        // Day indices are 1 apart on the x axis, so a width of 0.25 leaves gaps between
        // neighbouring bars.
        data.setBarWidth(0.25f);
        // The chart field is null after unbind, so data that arrives late is dropped here.
        if (monthlyCaloriesChart != null) {
            monthlyCaloriesChart.setData(data);
            monthlyCaloriesChart.invalidate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_monthly_calories, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCaloriesFailed(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading starts when the page becomes visible while the presenter and views exist;
        // onViewCreated loads a page that is already visible.
        if (isVisibleToUser && presenter != null && lavSpinner != null) {
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.fetchMonthlyCalories(monthKey);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created on each view creation, bound to this view and the repository.
        presenter = new CaloriesPresenter(activity, this, repository);
        // Up to two decimals with trailing zeros dropped: 7.5 shows as "7.5" and 120.0 as "120".
        decimalFormat = new DecimalFormat("##.##");
        monthFormatter = DateTimeFormat.forPattern("MMM yyyy");
        monthKeyFormatter = DateTimeFormat.forPattern("yyyy-MM");
        dayFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Uses the device clock in the default time zone, so the starting month is the local
        // current month.
        currentDate = new DateTime(new Date());
        final String monthYear = currentDate.toString(monthFormatter);
        nextDay = currentDate.withDayOfMonth(1);
        initialMonthLabel = monthYear;
        tvDate.setText(monthYear);
        // The next arrow starts hidden because the starting month is the current one.
        tvNextDate.setVisibility(View.GONE);
        monthKey = currentDate.toString(monthKeyFormatter);
        // The labels are added to the list, not replacing it, so a second onViewCreated call would append 31
        // more.
        for (int i = 0; i < 31; i++) {
            dayLabels.add(String.valueOf(i + 1));
        }

        setupChart();
        // Covers a page that is already visible when its view is created; setUserVisibleHint
        // handles one that becomes visible later.
        if (getUserVisibleHint()) {
            lavSpinner.setVisibility(View.VISIBLE);
            presenter.fetchMonthlyCalories(monthKey);
        }
    }

    @Override
    public void onMonthlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData response) {
        // A null spinner means the views are unbound, so a result that arrives after onDestroyView
        // is ignored.
        if (lavSpinner == null) {
            return;
        }
        lavSpinner.setVisibility(View.GONE);
        final ArrayList<IBarDataSet> dataSets = buildChartData(response);
        showChartData(dataSets);
        // The three text fields show the response's daily, total and weekly calorie values, each
        // formatted by decimalFormat.
        tvStep.setText(decimalFormat.format(response.getDaily_calories()));
        tvTotalSteps.setText(decimalFormat.format(response.getTotal_calories()));
        tvAvgMonthl.setText(decimalFormat.format(response.getWeekly_calories()));
    }

    @Override
    public void onError(String error) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty because this view only requests monthly data.
     */
    @Override
    public void onWeeklyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData response) {

    }

    /**
     * Both arrows share this handler, which tells them apart by view id; the spinner is shown
     * before the month changes.
     */
    @OnClick({R.id.tv_next_date, R.id.tv_previous_date})
    public void onViewClicked(View view) {
        lavSpinner.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_next_date:
                currentDate = currentDate.plusMonths(1);
                String addMonthYear = currentDate.toString(monthFormatter);
                monthKey = currentDate.toString(monthKeyFormatter);
                // Example: from the starting month M, previous goes to M-1 and shows the next
                // arrow; next returns to M, the labels match, and the arrow hides again.
                if (initialMonthLabel.equals(addMonthYear)) {
                    tvNextDate.setVisibility(View.GONE);
                }
                logging.Logger.log("Current date => " + addMonthYear);
                tvDate.setText(addMonthYear);
                break;
            case R.id.tv_previous_date:
                currentDate = currentDate.minusMonths(1);
                String minusMonthYear = currentDate.toString(monthFormatter);
                monthKey = currentDate.toString(monthKeyFormatter);
                if (!initialMonthLabel.equals(minusMonthYear)) {
                    tvNextDate.setVisibility(View.VISIBLE);
                }
                logging.Logger.log("Current date => " + minusMonthYear);
                tvDate.setText(minusMonthYear);
                break;
            default:
                return;
        }
        // The reply to this fetch arrives in onMonthlyCaloriesReceived, which hides the spinner.
        presenter.fetchMonthlyCalories(monthKey);
    }

    /**
     * Left empty because this view only requests monthly data.
     */
    @Override
    public void onYearlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData cachedData) {

    }
}
