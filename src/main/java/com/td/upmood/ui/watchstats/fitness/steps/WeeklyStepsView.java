/*
 * Shows one Monday-to-Sunday week of step counts as a seven-bar chart, with a total and a daily
 * figure, and lets the user page back through earlier weeks. onViewCreated fixes the current week,
 * builds the request range string and asks StepsPresenter to load it. The presenter answers
 * through the StepsMvpView callbacks, and showWeekData turns the response into chart entries
 * through buildChartDataSets and updateChart. The week fields (currentDate, weekStart, weekEnd and
 * their labels) are shared state that onViewCreated must set before the click handler or the
 * visibility hint read them. The spinner is shown before each load and hidden when data or an
 * error arrives.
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
import java.util.Arrays;
import java.util.Date;

import logging.Logger;

import app.dashboard.BaseFragment;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;

import calories.CustomBarChartRenderer;
import fitness.StepsMvpView;
import fitness.StepsPresenter;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import ui.base.CustomMarkerView;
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

/**
 * Fragment acting as the view side of the steps presenter; showData and showMonthData have empty
 * bodies here, so only weekly responses and the two toast callbacks change the screen.
 */
public class WeeklyStepsView extends BaseFragment<StepsPresenter> implements StepsMvpView {

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls the bound view fields so late presenter callbacks can tell that the view is gone.
     */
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


    /**
     * Axis labels are indexed by x value minus one, because the week's bars sit at x = 1 (Monday)
     * through x = 7 (Sunday).
     */
    final ArrayList<String> weekdayLabels = new ArrayList<>(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"));
    /**
     * Display strings (pattern MMM dd, yyyy) for the shown week's first and last day, and those
     * two joined with " - " for tvDate.
     */
    private String weekStartLabel, weekEndLabel, rangeLabel;
    /**
     * currentWeekStartLabel is set once in onViewCreated and marks the newest week the user may
     * reach; onViewClicked compares each new week start against it to show or hide the next arrow.
     */
    private String currentDateLabel, currentWeekStartLabel;
    /**
     * Range passed to loadWeek in the form yyyy-MM-dd,yyyy-MM-dd, with the Monday first and the
     * Sunday second.
     */
    private String requestRange;

    /**
     * Anchor date that each arrow click moves by one whole week; weekStart and weekEnd are
     * recomputed from it every time it changes.
     */
    private DateTime currentDate;
    private DateTime weekStart, weekEnd;
    /**
     * displayFormat drives the labels shown to the user, and requestFormat drives the date strings
     * sent to the presenter or compared with the response; both must be set before any week string
     * is built.
     */
    private DateTimeFormatter displayFormat;
    private DateTimeFormatter requestFormat;

    /**
     * Turns the response into one bar data set of seven entries, one for each day of the shown
     * week. Each day's yyyy-MM-dd string is derived from weekStart, so response entries only count
     * if their date uses requestFormat and falls inside the week currently held in weekStart; all
     * other entries are ignored.
     */
    private ArrayList<IBarDataSet> buildChartDataSets(FitnessGetRequestModel.FitnessGetRequestData data) {

        // r1Start through k5 are weekStart plus 0 to 6 days, which gives Monday through Sunday in
        // request format.
        String r1Start = weekStart.toString(requestFormat);
        String r1End = weekStart.plusDays(1).toString(requestFormat);
        String r2 = weekStart.plusDays(2).toString(requestFormat);
        String r3 = weekStart.plusDays(3).toString(requestFormat);
        String r4 = weekStart.plusDays(4).toString(requestFormat);
        String k4 = weekStart.plusDays(5).toString(requestFormat);
        String k5 = weekStart.plusDays(6).toString(requestFormat);


        ArrayList<BarEntry> values = new ArrayList<>();

        // default values
        BarEntry pt1 = new BarEntry(1, 0);
        BarEntry pt2 = new BarEntry(2, 0);
        BarEntry pt3 = new BarEntry(3, 0);
        BarEntry pt4 = new BarEntry(4, 0);
        BarEntry pt5 = new BarEntry(5, 0);
        BarEntry pt6 = new BarEntry(6, 0);
        BarEntry pt7 = new BarEntry(7, 0);

        // fill in the days present in the response
        for (int i = 0; i < data.getDataList().size(); i++) {
            // Each entry is checked against the seven day strings in order and fills at most one
            // slot. A null steps value gives 0, a non-numeric one makes Integer.parseInt throw
            // NumberFormatException, and when two entries share a date the later one wins.
            // Example: an entry dated weekStart plus two days replaces pt3, the Wednesday bar at x
            // = 3.
            if (data.getDataList().get(i).getDate().equals(r1Start)) {
                pt1 = new BarEntry(1, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (r1End.equals(data.getDataList().get(i).getDate())) {
                pt2 = new BarEntry(2, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));

            } else if (r2.equals(data.getDataList().get(i).getDate())) {
                pt3 = new BarEntry(3, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (r3.equals(data.getDataList().get(i).getDate())) {
                pt4 = new BarEntry(4, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (r4.equals(data.getDataList().get(i).getDate())) {
                pt5 = new BarEntry(5, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (k4.equals(data.getDataList().get(i).getDate())) {
                pt6 = new BarEntry(6, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            } else if (k5.equals(data.getDataList().get(i).getDate())) {
                pt7 = new BarEntry(7, data.getDataList().get(i).getSteps() == null ? 0 : Integer.parseInt(data.getDataList().get(i).getSteps()));
            }

        }
        // Entries are added in x order 1 to 7, so days without an entry still appear as
        // zero-height bars and the full week is always plotted.
        values.add(pt1);
        values.add(pt2);
        values.add(pt3);
        values.add(pt4);
        values.add(pt5);
        values.add(pt6);
        values.add(pt7);

        // This label is never drawn because setupChart disables the legend, and value text above
        // the bars is turned off as well.
        DataSet<BarEntry> set = new BarDataSet(values, "Brand 1");
        set.setColor(getResources().getColor(R.color.calendar_happy_dot));
        set.setDrawValues(false);


        ArrayList dataSets = new ArrayList();
        dataSets.add(set);
        return dataSets;
    }

    /**
     * One-time chart configuration, called from onViewCreated before the first load: axis text, a
     * rounded-bar renderer, a marker and interaction settings. The data itself arrives later
     * through updateChart.
     */
    private void setupChart() {
        XAxis xAxis = weeklyStepsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps x back to a day name: x = 1 gives "Mon" and x = 7 gives "Sun".
                return weekdayLabels.get((int) value -1);
            }
        });

        ComponentBase yAxis = weeklyStepsChart.getAxisLeft();
        Typeface typeface = ResourcesCompat.getFont(activity, R.font.lato_regular);
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));

        yAxis.setTypeface(typeface);
        yAxis.setTextSize(12f);
        yAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));

        CustomBarChartRenderer barChartRenderer = new CustomBarChartRenderer(weeklyStepsChart, weeklyStepsChart.getAnimator(), weeklyStepsChart.getViewPortHandler());
        barChartRenderer.setRadius(10);  // set round corner
        weeklyStepsChart.setRenderer(barChartRenderer);

        weeklyStepsChart.getAxisRight().setEnabled(false);
        weeklyStepsChart.getDescription().setEnabled(false);
        weeklyStepsChart.getLegend().setEnabled(false);
        weeklyStepsChart.setBackgroundColor(Color.WHITE);
        weeklyStepsChart.setExtraOffsets(10, 10, 10, 10);
        weeklyStepsChart.getDescription().setEnabled(false);
        weeklyStepsChart.setTouchEnabled(true);
        weeklyStepsChart.setDrawGridBackground(false);
        weeklyStepsChart.animateXY(2000, 2000);

        // Pinning both axis minimums at 0 keeps zero-step days on the baseline, so the axis does
        // not start at the week's smallest value.
        weeklyStepsChart.getAxisLeft().setAxisMinimum(0);
        weeklyStepsChart.getAxisRight().setAxisMinimum(0);


        MarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(weeklyStepsChart); // For bounds control
        weeklyStepsChart.setMarker(mv); // Set the marker to the chart
        // Scaling, pinch zoom and touch all end up disabled, so the chart cannot be zoomed or
        // panned.
        weeklyStepsChart.setScaleEnabled(false);
        weeklyStepsChart.setTouchEnabled(false);
        weeklyStepsChart.setPinchZoom(false);
        weeklyStepsChart.getXAxis().setDrawAxisLine(false);


    }

    /**
     * Wraps the data sets in a BarData whose bars are a quarter of the one-unit gap between days
     * wide. The null check skips drawing once unbind has cleared the chart field.
     */
    private void updateChart(ArrayList<IBarDataSet> dataSets) {
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.25f);
        if (weeklyStepsChart != null) {
            weeklyStepsChart.setData(data);
            weeklyStepsChart.invalidate();
        }
    }


    /**
     * Both failure callbacks hide the spinner and show the message as a short toast; the chart
     * keeps whatever week it last drew.
     */
    @Override
    public void showFailureToast(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorToast(String message) {
        lavSpinner.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    /**
     * Presenter callback for a week response; it fills the chart and the two summary text views.
     */
    @Override
    public void showWeekData(FitnessGetRequestModel.FitnessGetRequestData data) {

        // lavSpinner is null before binding and after onDestroyView's unbind, so a response that
        // arrives at those times is dropped instead of touching released views.
        if (lavSpinner == null) {
            return;
        }
        lavSpinner.setVisibility(View.GONE);
        // The ##.## pattern prints up to two decimals without grouping; for example, 1234.567
        // prints as 1234.57 and 8000 prints as 8000.
        DecimalFormat df = new DecimalFormat("##.##");


        updateChart(buildChartDataSets(data));
        tvTotalSteps.setText(String.valueOf(data.getTotal_steps()));
        tvStep.setText(df.format(data.getDaily_steps()));

    }

    @Override
    public void showMonthData(FitnessGetRequestModel.FitnessGetRequestData data) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // reload the shown week whenever the fragment becomes visible
        if (isVisibleToUser) {
            Logger.log("weekly visible yes");
            // presenter is only created in onViewCreated, and lavSpinner is nulled by unbind. A
            // hint that arrives before the view exists or after it is destroyed therefore does
            // nothing, and the first load then comes from onViewCreated.
            if (presenter != null && lavSpinner != null) {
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

    /**
     * Inflates the layout and binds the annotated fields; the unbinder is kept for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("oncreateVIEW weekly");
        View view = inflater.inflate(R.layout.fragment_weekly_steps, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the presenter, computes the current week and starts the first load. The order
     * matters: the formatters are set before any label is built, and setupChart runs before data
     * can arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new StepsPresenter(requireContext(), this, repository);


        Date date = new Date();
        currentDate = new DateTime(date);
        displayFormat = DateTimeFormat.forPattern("MMM dd, yyyy");
        requestFormat = DateTimeFormat.forPattern("yyyy-MM-dd");

        currentDateLabel = currentDate.toString(displayFormat);


        // withDayOfWeek(1) moves to the ISO Monday of the same week and keeps the time of day; for
        // example, a Thursday becomes the Monday three days earlier. weekEnd is that Monday plus
        // six days, which is the Sunday.
        weekStart = currentDate.withDayOfWeek(1);
        // Recorded once, so the click handler can tell when the user is back at the newest week.
        currentWeekStartLabel = weekStart.toString(displayFormat);
        weekEnd = weekStart.plusDays(6);
        weekStartLabel = weekStart.toString(displayFormat);
        weekEndLabel = weekEnd.toString(displayFormat);
        requestRange = weekStart.toString(requestFormat) + "," + weekEnd.toString(requestFormat);


        rangeLabel = weekStartLabel + " - " + weekEndLabel;
        tvDate.setText(rangeLabel);
        // The current week is the newest reachable one, so the next arrow starts hidden.
        tvNextDate.setVisibility(View.GONE);
        setupChart();
        lavSpinner.setVisibility(View.VISIBLE);
        presenter.loadWeek(requestRange);

    }

    /**
     * Unbinding nulls the view fields that showWeekData, updateChart and setUserVisibleHint check
     * before using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Moves the shown week one week forward or back, refreshes the labels and the range, and
     * reloads. The spinner is shown first and is hidden later by showWeekData or by a toast
     * callback.
     */
    @OnClick({R.id.tv_next_date, R.id.tv_previous_date})
    public void onViewClicked(View view) {

        lavSpinner.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.tv_next_date:
                // Shifting currentDate by a week and taking its Monday again keeps weekStart
                // aligned to Mondays.
                currentDate = currentDate.plusWeeks(1);
                weekStart = currentDate.withDayOfWeek(1);
                weekEnd = weekStart.plusDays(6);
                weekStartLabel = weekStart.toString(displayFormat);
                weekEndLabel = weekEnd.toString(displayFormat);

                // Arriving back at the week recorded in onViewCreated hides the next arrow, so the
                // user cannot move past it.
                if (currentWeekStartLabel.equals(weekStartLabel))
                    tvNextDate.setVisibility(View.GONE);

                requestRange = weekStart.toString(requestFormat) + "," + weekEnd.toString(requestFormat);
                rangeLabel = weekStartLabel + " - " + weekEndLabel;
                tvDate.setText(rangeLabel);

                presenter.loadWeek(requestRange);
                break;
            case R.id.tv_previous_date:
                currentDate = currentDate.minusWeeks(1);
                weekStart = currentDate.withDayOfWeek(1);
                weekEnd = weekStart.plusDays(6);
                weekStartLabel = weekStart.toString(displayFormat);
                weekEndLabel = weekEnd.toString(displayFormat);

                // Any earlier week makes the next arrow visible again.
                if (!currentWeekStartLabel.equals(weekStartLabel))
                    tvNextDate.setVisibility(View.VISIBLE);

                requestRange = weekStart.toString(requestFormat) + "," + weekEnd.toString(requestFormat);
                rangeLabel = weekStartLabel + " - " + weekEndLabel;
                tvDate.setText(rangeLabel);

                presenter.loadWeek(requestRange);
                break;

        }
    }
}
