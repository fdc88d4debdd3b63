/*
 * Shows one Monday-to-Sunday week of sleep data as a per-day quality bar chart, a grouped
 * awake/light/deep breakdown chart and three average durations. onCreateView works out the current
 * week, styles both charts and asks the presenter to load data for a "yyyy-MM-dd,yyyy-MM-dd"
 * range. The presenter answers through showWeeklySleepData, which builds the bar data sets and
 * renders them. The arrow buttons move the week by one and reload, and the next arrow stays hidden
 * while the first week shown is on screen. The dataset builders place each record by date using
 * weekStart, so weekStart must still name the week whose data arrives.
 */
package com.td.upmood.ui.watchstats.sleep;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ui.base.CustomMarkerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.td.upmood.R;
import com.td.upmood.data.model.FitnessGetRequestModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import logging.Logger;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import calories.CustomBarChartRenderer;
import sleepstats.SleepContractView;
import sleepstats.WeeklySleepPresenter;

public class WeeklySleepView extends BaseFragment<WeeklySleepPresenter> implements SleepContractView {

    @BindView(R.id.chart1)
    BarChart sleepQualityChart;
    @BindView(R.id.chart2)
    BarChart sleepQualityBreakdownChart;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;
    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;
    @BindView(R.id.txt_awake_average)
    TextView awakeAverage;
    @BindView(R.id.txt_light_average)
    TextView lightAverage;
    @BindView(R.id.txt_deep_average)
    TextView deepAverage;
    Unbinder unbinder;

    /**
     * today is the anchor that the arrows move by whole weeks, and weekStart and weekEnd are
     * always derived from it again rather than shifted on their own.
     */
    private DateTime today, weekStart, weekEnd;
    /**
     * initialWeekStartText keeps the Monday shown at creation, so the arrow handler can tell when
     * the user is back on the latest allowed week.
     */
    private String apiDateRange, weekStartText, weekEndText, weekRangeText, todayText, initialWeekStartText;
    private DateTimeFormatter displayDateFormat;
    private DateTimeFormatter apiDateFormat;
    private Activity activity;

    /**
     * Position in this list is the bar's x value, 0 for Monday to 6 for Sunday, so both axis
     * formatters can index it with the truncated x.
     */
    final ArrayList<String> weekdayLabels = new ArrayList<>(Arrays.asList(
            "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"
    ));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log("oncreate weekly");
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView runs, because that method starts the first
        // load.
        presenter = new WeeklySleepPresenter(requireContext(), this, repository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_weekly_sleep, container, false); // inflating layout
        unbinder = ButterKnife.bind(this, root); // binding views of the layout
        today = new DateTime(new Date());
        displayDateFormat = DateTimeFormat.forPattern("MMM dd, yyyy");
        apiDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
        todayText = today.toString(displayDateFormat);
        // Joda numbers Monday as 1, so this moves back to the Monday of the same week (a Thursday
        // goes back three days) and keeps the time of day.
        weekStart = today.withDayOfWeek(1);
        initialWeekStartText = weekStart.toString(displayDateFormat);
        weekEnd = weekStart.plusDays(6);
        weekStartText = weekStart.toString(displayDateFormat);
        weekEndText = weekEnd.toString(displayDateFormat);
        // The presenter gets both ends of the week as one comma-joined string, start first.
        apiDateRange = weekStart.toString(apiDateFormat) + "," + weekEnd.toString(apiDateFormat);
        weekRangeText = weekStartText + " - " + weekEndText;
        tvDate.setText(weekRangeText);
        // The first week shown is the current one, so there is no later week to move to yet.
        tvNextDate.setVisibility(View.GONE);
        // Both charts are styled before the load starts, so the incoming data lands on configured
        // charts.
        setupQualityChart();
        setupBreakdownChart();
        presenter.loadSleepData(apiDateRange);
        return root;
    }

    @OnClick({R.id.tv_previous_date, R.id.tv_next_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous_date:
                // Moving today and then taking its Monday again keeps weekStart on a Monday,
                // whatever weekday today falls on.
                today = today.minusWeeks(1);
                weekStart = today.withDayOfWeek(1);
                weekEnd = weekStart.plusDays(6);

                weekStartText = weekStart.toString(displayDateFormat);
                weekEndText = weekEnd.toString(displayDateFormat);

                // Any week before the starting one has a later week to go back to, so the next
                // arrow is shown.
                if (!initialWeekStartText.equals(weekStartText)) {
                    tvNextDate.setVisibility(View.VISIBLE);
                }
                apiDateRange = weekStart.toString(apiDateFormat) + "," + weekEnd.toString(apiDateFormat);

                weekRangeText = weekStartText + " - " + weekEndText;
                tvDate.setText(weekRangeText);
                break;
            case R.id.tv_next_date:
                today = today.plusWeeks(1);
                weekStart = today.withDayOfWeek(1);
                weekEnd = weekStart.plusDays(6);

                weekStartText = weekStart.toString(displayDateFormat);
                weekEndText = weekEnd.toString(displayDateFormat);

                // The formatted text is compared instead of the DateTime values, so only the
                // calendar day matters; once the user is back on the starting week, the next arrow
                // is hidden again.
                if (initialWeekStartText.equals(weekStartText)) {
                    tvNextDate.setVisibility(View.GONE);
                }
                apiDateRange = weekStart.toString(apiDateFormat) + "," + weekEnd.toString(apiDateFormat);

                weekRangeText = weekStartText + " - " + weekEndText;
                tvDate.setText(weekRangeText);

                break;
            default:
                // Clicks from any other id return here and never reach the reload below.
                return;
        }
        // The reload runs after weekStart has been updated, so the response is placed against the
        // week now on screen.
        presenter.loadSleepData(apiDateRange);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity kept here is later used for toasts, colours and fonts. onAttach runs before
        // onCreateView, so the chart setup methods can already use it.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Builds seven bars for x 0..6 (Mon..Sun), with zero-valued placeholders for days without
     * data. Matched days replace the placeholder at the same x.
     */
    private IBarDataSet buildAwakeDataSet(FitnessGetRequestModel.FitnessGetRequestData data) {
        ArrayList<String> arrayDate = new ArrayList<String>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int aa = 0; aa < 7; aa++) {
            arrayDate.add(aa, weekStart.plusDays(aa).toString(apiDateFormat));
        }
        for (int ab = 0; ab < 7; ab++) {
            entries.add(new BarEntry(ab, 0.0f));
        }
        // Dates must match the "yyyy-MM-dd" text exactly. If several records share a date, the
        // last one in the list replaces the earlier ones.
        for (int a = 0; a < 7; a++) {
            for (int c = 0; c < data.getDataList().size(); c++) {
                if (arrayDate.get(a).equals(data.getDataList().get(c).getDate())) {
                    entries.set(a, new BarEntry(a, data.getDataList().get(c).getAwake()));
                }
            }
        }
        // The chart library expects entries ordered by x. There is exactly one entry per day.
        Collections.sort(entries, new EntryXComparator());

        BarDataSet dataSet = new BarDataSet(entries, "Brand 1");
        dataSet.setColor(getResources().getColor(R.color.sleep_quality_awake));
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Works like the awake builder, but takes each day's light sleep value and uses the light
     * colour.
     */
    private IBarDataSet buildLightDataSet(FitnessGetRequestModel.FitnessGetRequestData data) {
        ArrayList<String> arrayDate = new ArrayList<String>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int aa = 0; aa < 7; aa++) {
            arrayDate.add(aa, weekStart.plusDays(aa).toString(apiDateFormat));
        }
        for (int ab = 0; ab < 7; ab++) {
            entries.add(new BarEntry(ab, 0.0f));
        }
        for (int a = 0; a < 7; a++) {
            for (int c = 0; c < data.getDataList().size(); c++) {
                if (arrayDate.get(a).equals(data.getDataList().get(c).getDate())) {
                    entries.set(a, new BarEntry(a, data.getDataList().get(c).getLightSleep()));
                }
            }
        }
        Collections.sort(entries, new EntryXComparator());

        BarDataSet dataSet = new BarDataSet(entries, "Brand 1");
        dataSet.setColor(getResources().getColor(R.color.sleep_quality_light));
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Works like the awake builder, but takes each day's deep sleep value and uses the deep
     * colour.
     */
    private IBarDataSet buildDeepDataSet(FitnessGetRequestModel.FitnessGetRequestData data) {
        ArrayList<String> arrayDate = new ArrayList<String>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int aa = 0; aa < 7; aa++) {
            arrayDate.add(aa, weekStart.plusDays(aa).toString(apiDateFormat));
        }
        for (int ab = 0; ab < 7; ab++) {
            entries.add(new BarEntry(ab, 0.0f));
        }
        for (int a = 0; a < 7; a++) {
            for (int c = 0; c < data.getDataList().size(); c++) {
                if (arrayDate.get(a).equals(data.getDataList().get(c).getDate())) {
                    entries.set(a, new BarEntry(a, data.getDataList().get(c).getDeepSleep()));
                }
            }
        }
        Collections.sort(entries, new EntryXComparator());

        BarDataSet dataSet = new BarDataSet(entries, "Brand 1");
        dataSet.setColor(getResources().getColor(R.color.sleep_quality_deep));
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Turns each day's quality flags into one bar whose height is a level from 1 to 4, wrapped in
     * a single-element list for renderQualityChart.
     */
    private ArrayList<IBarDataSet> buildQualityDataSets(FitnessGetRequestModel.FitnessGetRequestData data) {
        ArrayList<String> arrayDate = new ArrayList<String>();
        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int m = 0; m < 7; m++) {
            arrayDate.add(m, weekStart.plusDays(m).toString(apiDateFormat));
        }
        for (int mm = 0; mm < 7; mm++) {
            entries.add(new BarEntry(mm, 0.0f));
        }
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < data.getDataList().size(); j++) {
                // The flags are tested in the order poor, general, good, excellent, and the first
                // one equal to "1" sets the level. For example, poor "0", general "0", good "1"
                // gives 3, and no "1" at all gives 0.
                if (arrayDate.get(i).equals(data.getDataList().get(j).getDate())) {
                    // Like the breakdown sets, this replaces the placeholder at index i, so
                    // there is exactly one entry per day.
                    entries.set(i, data.getDataList().get(j).getPoor().equals("1") ? new BarEntry(i, 1.0f) : data.getDataList().get(j).getGeneral().equals("1") ? new BarEntry(i, 2.0f) : data.getDataList().get(j).getGood().equals("1") ? new BarEntry(i, 3.0f) : data.getDataList().get(j).getExcellent().equals("1") ? new BarEntry(i, 4.0f) : new BarEntry(i, 0.0f));
                }
            }
        }

        // QualityColorDataSet picks each bar's colour from its level. The four colours below must
        // stay in level order, because its getColor reads them by index 0 to 3.
        QualityColorDataSet dataSet = new QualityColorDataSet(entries, "Brand 1");
        dataSet.setColors(ContextCompat.getColor(activity, R.color.sleep_stat_quality_poor),
                ContextCompat.getColor(activity, R.color.sleep_stat_quality_general),
                ContextCompat.getColor(activity, R.color.sleep_stat_quality_good),
                ContextCompat.getColor(activity, R.color.sleep_stat_quality_excellent));

        dataSet.setDrawValues(false);
        sets.add(dataSet);
        return sets;
    }

    private void renderQualityChart(ArrayList<IBarDataSet> dataSets) {
        BarData data = new BarData(dataSets);
        // Each bar takes a quarter of the one-unit spacing between days.
        data.setBarWidth(0.25f);
        sleepQualityChart.setData(data);
        sleepQualityChart.invalidate();
    }

    private void renderBreakdownChart(IBarDataSet awake, IBarDataSet light, IBarDataSet deep) {
        // The three sets are grouped per day in the order awake, light, deep.
        BarData data = new BarData(awake, light, deep);
        // The bar width must be set before groupBars, which uses it to place the bars.
        data.setBarWidth(0.24f);
        // groupBars rewrites the entries' x values from 0 upward. With three sets, each group is 3
        // × (0.24 + 0.02) + 0.24 = 1.02 wide.
        data.groupBars(0, 0.24f, 0.02f);
        sleepQualityBreakdownChart.setData(data);
        sleepQualityBreakdownChart.getAxisRight().setAxisMinimum(0f);
        sleepQualityBreakdownChart.getXAxis().setAxisMinimum(0f);
        // The axis spans seven groups, 7 × 1.02 = 7.14, so Sunday's group fits fully.
        sleepQualityBreakdownChart.getXAxis().setAxisMaximum(0f + sleepQualityBreakdownChart.getBarData().getGroupWidth(0.24f, 0.02f) * 7);
        // Centred labels fall mid-group, for example 0.51 for Monday and 6.63 for Sunday, and the
        // formatter truncates these to indexes 0 and 6.
        sleepQualityBreakdownChart.getXAxis().setCenterAxisLabels(true);
        sleepQualityBreakdownChart.invalidate();
    }

    private void showAverages(FitnessGetRequestModel.FitnessGetRequestData data) {
        // The averages are rounded to whole minutes first, because formatMinutes takes an int. For
        // example, 95.6 becomes 96, shown as "1h 36min".
        int awake = (int) Math.round(data.getAwakeAverage());
        int lightAvg = (int) Math.round(data.getLightAverage());
        int deepAvg = (int) Math.round(data.getDeepAverage());

        awakeAverage.setText(formatMinutes(awake));
        lightAverage.setText(formatMinutes(lightAvg));
        deepAverage.setText(formatMinutes(deepAvg));
    }

    private void setupQualityChart() {
        XAxis xAxis = sleepQualityChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return weekdayLabels.get((int) value);
            }
        });
        AxisBase leftAxis = sleepQualityChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // With the maximum at 5, there is headroom above the highest quality level, 4.
        leftAxis.setAxisMaximum(5f);
        Typeface rbl = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.lato_regular);
        xAxis.setTypeface(rbl);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
        // Swaps in the custom renderer, set up with radius 10, in place of the chart's default
        // one.
        CustomBarChartRenderer customRenderer = new CustomBarChartRenderer(sleepQualityChart, sleepQualityChart.getAnimator(), sleepQualityChart.getViewPortHandler());
        customRenderer.setRadius(10);
        sleepQualityChart.setRenderer(customRenderer);
        sleepQualityChart.getAxisRight().setEnabled(false);
        sleepQualityChart.getDescription().setEnabled(false);
        sleepQualityChart.getLegend().setEnabled(false);
        sleepQualityChart.setBackgroundColor(Color.WHITE);
        sleepQualityChart.setExtraOffsets(0, 10f, 10f, 10f);

// Hide the description
        sleepQualityChart.getDescription().setEnabled(false);

// Enable touch gestures
        sleepQualityChart.setTouchEnabled(true);

// Disable the grid background
        sleepQualityChart.setDrawGridBackground(false);

        sleepQualityChart.getAxisLeft().setAxisMinimum(0f);
        sleepQualityChart.getAxisRight().setAxisMinimum(0f);

        MarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(sleepQualityChart);
        sleepQualityChart.setMarker(mv);
        sleepQualityChart.setScaleEnabled(false);
        sleepQualityChart.setPinchZoom(false);
        // The last touch setting is the one that applies, so the earlier setTouchEnabled(true) is
        // overridden and taps do not select bars.
        sleepQualityChart.setTouchEnabled(false);
        sleepQualityChart.getXAxis().setDrawAxisLine(false);

    }

    private void setupBreakdownChart() {
        XAxis xAxis = sleepQualityBreakdownChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = sleepQualityBreakdownChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        Typeface rbl = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.lato_regular);
        xAxis.setTypeface(rbl);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
        leftAxis.setTypeface(rbl);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.fitness_graph_label_color));
        CustomBarChartRenderer customRenderer2 = new CustomBarChartRenderer(sleepQualityBreakdownChart, sleepQualityBreakdownChart.getAnimator(), sleepQualityBreakdownChart.getViewPortHandler());
        customRenderer2.setRadius(10);
        sleepQualityBreakdownChart.setRenderer(customRenderer2);
        sleepQualityBreakdownChart.getAxisRight().setEnabled(false);
        sleepQualityBreakdownChart.getDescription().setEnabled(false);
        sleepQualityBreakdownChart.getLegend().setEnabled(false);
        sleepQualityBreakdownChart.setBackgroundColor(Color.WHITE);
        sleepQualityBreakdownChart.setExtraOffsets(0, 10f, 10f, 10f);

// Hide the description
        sleepQualityBreakdownChart.getDescription().setEnabled(false);

// Disable the grid background
        sleepQualityBreakdownChart.setDrawGridBackground(false);

        MarkerView mv = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(sleepQualityBreakdownChart);
        sleepQualityBreakdownChart.setMarker(mv);
        sleepQualityBreakdownChart.setScaleEnabled(false);
        sleepQualityBreakdownChart.setPinchZoom(false);
        sleepQualityBreakdownChart.setTouchEnabled(false);
        sleepQualityBreakdownChart.getXAxis().setDrawAxisLine(false);
        sleepQualityBreakdownChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // The grouped axis runs to 7.14, and the library may ask for labels outside the
                // week. Values outside the range -1 to 7 get an empty label, and truncation maps
                // the rest to 0 to 6.
                if (value > -1 && value < 7) {
                    return weekdayLabels.get((int) value);

                } else {
                    return "";

                }
            }
        });


    }

    // Picks the bar colour from the quality level stored as the entry's value (1 poor .. 4 excellent)
    public class QualityColorDataSet extends BarDataSet {
        public QualityColorDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
        }

        /**
         * Level 0 (a day without data) and any value other than 1 to 4 fall back to the first
         * colour. This needs at least four colours, because level 4 reads index 3.
         */
        @Override
        public int getColor(int index) {

            return getEntryForIndex(index).getY() == 1f ? mColors.get(0) :
                    getEntryForIndex(index).getY() == 2f ? mColors.get(1) :
                            getEntryForIndex(index).getY() == 3f ? mColors.get(2) :
                                    getEntryForIndex(index).getY() == 4f ? mColors.get(3) : mColors.get(0);
        }

    }

    @Override
    public void showError(String message) {
        // Depends on the activity stored in onAttach.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWeeklySleepData(FitnessGetRequestModel.FitnessGetRequestData data) {
        // All three steps read the same data object and the current weekStart, so they always
        // describe the same week.
        renderQualityChart(buildQualityDataSets(data));
        renderBreakdownChart(buildAwakeDataSet(data), buildLightDataSet(data), buildDeepDataSet(data));
        showAverages(data);
    }

    /**
     * This view only renders the weekly callback of the contract; the daily and monthly ones do
     * nothing here.
     */
    @Override
    public void showDailySleepData(FitnessGetRequestModel.FitnessGetRequestData data) {
    }

    @Override
    public void showMonthlySleepData(FitnessGetRequestModel.FitnessGetRequestData data) {
    }

    /**
     * Splits a minute count with integer division and remainder, without zero padding. For
     * example, 125 gives "2h 5min" and 45 gives "0h 45min".
     */
    public String formatMinutes(int totalMinutes) {
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;

        String hoursString = hours + "h ";

        String minutesString = minutes + "min";

        return hoursString + minutesString;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. The binder throws if unbind is called
        // a second time.
        unbinder.unbind();
    }
}
