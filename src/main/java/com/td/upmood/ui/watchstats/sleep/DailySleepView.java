/*
 * Decodes the watch's sleep records, which are lists of hex strings, into five-minute stage slots
 * shared through the class's lists and minute counters. parseSleepData always resets that state,
 * parses each 34-value record, then rebuilds the chart and labels from it. For today,
 * updateSleepRatio and uploadSleepParams must run after parsing, in that order, because they read
 * the counters it fills. The date arrows move currentDate and show a spinner until a load path or
 * a presenter callback swaps it back for the data panel.
 */
package com.td.upmood.ui.watchstats.sleep;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.td.upmood.R;
import com.td.upmood.data.model.SleepGetRequestModel;
import com.td.upmood.data.model.SleepParams;
import com.td.upmood.ui.dashboard.DashboardView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.dashboard.BaseFragment;

import logging.Logger;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import sleep.DailySleepMvpView;
import sleep.DailySleepPresenter;

import com.orhanobut.hawk.Hawk;

import app.listener.DateTimePartsProvider;
import app.listener.StringHelper;

import ui.base.CustomMarkerView;

/**
 * Shows one day of sleep: today's data comes from Hawk, other days from the presenter, and both
 * feed the same parser, chart and stat labels.
 */
public class DailySleepView extends BaseFragment<DailySleepPresenter> implements DailySleepMvpView {
    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;
    @BindView(R.id.chart1)
    LineChart chart;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_sleep_ratio_value)
    TextView tvSleepRatio;
    @BindView(R.id.tv_sleep_time_value)
    TextView tvSleepTimeValue;
    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;
    @BindView(R.id.tv_deep_sleep_value)
    TextView tvDeepSleepValue;
    @BindView(R.id.tv_light_sleep_value)
    TextView tvLightSleepValue;
    @BindView(R.id.tv_sleep_duration)
    TextView tvSleepDuration;
    @BindView(R.id.tv_deep_percentage)
    TextView tvDeepPercentage;
    @BindView(R.id.tv_light_percentage)
    TextView tvLightPercentage;
    @BindView(R.id.tv_awake_percentage)
    TextView tvAwakePercentage;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
    @BindView(R.id.ll_sleep_data)
    LinearLayout llSleepData;
    /**
     * Three date parts for today, captured once in onViewCreated and compared index by index with
     * the date stored in Hawk.
     */
    ArrayList<String> todayDateParts;
    Unbinder unbinder;
    private LineDataSet lineDataSet;
    /**
     * The day on screen, moved one day at a time by the arrows. It is compared with todayString
     * through displayDateFormat, not as a DateTime.
     */
    private org.joda.time.DateTime currentDate;
    private org.joda.time.format.DateTimeFormatter displayDateFormat;
    private org.joda.time.format.DateTimeFormatter apiDateFormat;
    private String todayString;
    private long timestamp = 0;
    /**
     * The stage lists hold the raw hex values of each slot, and only their sizes are used, as slot
     * counts for percentages. entryTimes and entryTypes are parallel: the same index is one slot's
     * timestamp and its stage code.
     */
    ArrayList<String> lightSleepTimes = new ArrayList<>();
    ArrayList<String> deepSleepTimes = new ArrayList<>();
    ArrayList<Integer> entryTypes = new ArrayList<>();
    ArrayList<Long> entryTimes = new ArrayList<>();
    ArrayList<String> entryTimeLabels = new ArrayList<>();
    ArrayList<Long> entryEndTimes = new ArrayList<>();
    ArrayList<String> remSleepTimes = new ArrayList<>();
    ArrayList<String> awakeTimes = new ArrayList<>();

    /**
     * Only appended to here and never cleared, so each upload call sends every entry added since
     * the fragment was created.
     */
    ArrayList<SleepParams> sleepParamsList = new ArrayList<>();

    /**
     * Minute totals built in steps of 5 per slot. sleepRatio is a percentage, or NaN when there
     * were no sleep minutes.
     */
    int deepSleepMinutes = 0;
    int lightSleepMinutes = 0;
    int awakeMinutes = 0;
    int totalSleepMinutes = 0;
    double sleepRatio = 0;

    /**
     * Pairs each slot's timestamp in epoch milliseconds (x) with its stage code 1, 3, 5 or 6 (y).
     * Slot times run backwards inside a record, so the entries are sorted by x, which
     * MPAndroidChart's line chart needs.
     */
    private ArrayList<Entry> buildEntries() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int index = entryTimes.size() - 1; index >= 0; index--) {
            int stage = entryTypes.get(index);
            long timestamp = entryTimes.get(index);
            values.add(new Entry(timestamp, stage));
        }
        Collections.sort(values, new com.github.mikephil.charting.utils.EntryXComparator());
        return values;
    }

    /**
     * Reads the lineDataSet field, so it must run after showChart has replaced it.
     */
    private void styleDataSet() {
        try {
            lineDataSet.setDrawIcons(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setFormLineWidth(1f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            lineDataSet.setFormSize(15f);
            lineDataSet.setValueTextSize(0f);
            lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    // Fills from the line down to the left axis minimum, which setupChart fixes at
                    // 0.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // Below API 18 a solid black fill is used instead of the gradient drawable.
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.sleep_graph_line_gradient);
                lineDataSet.setFillDrawable(drawable);
            } else {
                lineDataSet.setFillColor(Color.BLACK);
            }
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        } catch (Exception e) {

        }

    }

    private void onSleepTimeChanged(Integer sleepTime) {

        displaySleepTime(sleepTime);

    }

    /**
     * Clears both the chart data and the slot lists, so the empty state cannot redraw old slots.
     */
    private void clearChart() {
        chart.fitScreen();
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
        }
        entryTimeLabels.clear();
        entryTimes.clear();
        entryTypes.clear();
        chart.invalidate();
        chart.clear();
    }

    /**
     * A new data set is built on every call and replaces the chart's data as a whole.
     */
    private void showChart(ArrayList<Entry> values) {
        lineDataSet = new LineDataSet(values, null);
        styleDataSet();
        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData data = new LineData(dataSets);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.setData(data);
        chart.invalidate();
    }


    /**
     * Works on the last 34 values, that is, the last record; its index 9 is the hex slot count.
     * Wake-up time is (24 - count) * 5, or 20 when count is 24, plus 5 per awake slot. Example:
     * count 20 gives 20 min, 3 awake slots give 15, so 35 min are awake. With totalSleepMinutes
     * 300 the real sleep is 265, the ratio 88.33 and the label "88%". It must run after
     * parseSleepData and needs at least 34 values.
     */
    void updateSleepRatio(List<String> sleepData) {
        List<String> lastPost = sleepData.subList(sleepData.size() - 34, sleepData.size());
        Logger.log("last post " + lastPost.toString());

        int sizeOfSleepQuality = Integer.parseInt(lastPost.get(9), 16);

        Logger.log("sizeOfSleepQuality " + sizeOfSleepQuality);

        int timeToWakeUP = 0;

        if(sizeOfSleepQuality == 24) {
            timeToWakeUP = 20;

        } else {
            timeToWakeUP = (24- sizeOfSleepQuality) * 5;

        }
        int totalTimeAwake = timeToWakeUP + awakeTimes.size() * 5;

        int consideredTimeToSleep = totalSleepMinutes;


        double realSleep = consideredTimeToSleep - totalTimeAwake;


        double ratioDivide =  realSleep  / consideredTimeToSleep;

        // With no sleep minutes the ratio is NaN, which is shown and sent as 0.
        sleepRatio = consideredTimeToSleep == 0 ? Double.NaN : ratioDivide * 100;

        Logger.log("realSleep " + realSleep);
        Logger.log("totalSleep " + totalSleepMinutes);
        Logger.log("haha " + awakeTimes.size() * 5 );
        Logger.log("totalTimeAwake " + totalTimeAwake);
        Logger.log("ratioDivide " + ratioDivide);
        Logger.log("sleep Ratio " + sleepRatio);
        Logger.log("timetowakeup " + timeToWakeUP);

        if (Double.isNaN(sleepRatio)) {
            tvSleepRatio.setText("0%");
        } else {
            // DecimalFormat rounds half-even, so 88.5 shows as "88" and 89.5 as "90".
            String doubleText = new DecimalFormat("##").format(sleepRatio);
            tvSleepRatio.setText(doubleText + "%");

        }

    }

    @Override
    public void onSleepDataError(String message) {
        // Only swaps the spinner for the data panel. The message is not shown, and the values from
        // the last successful load stay on screen.
        lavSpinner.setVisibility(View.GONE);
        llSleepData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater,
                 ViewGroup container,
                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_sleep, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while today is the day on screen; past days are not refetched on resume.
        if (todayString.equals(currentDate.toString(displayDateFormat))) {
            loadTodaySleep();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The date formats and currentDate must be set before todayString is derived and before
        // any arrow click or onResume uses them.
        presenter = new DailySleepPresenter(requireContext(), this, repository);
        todayDateParts = DateTimePartsProvider.getCurrentDateParts();
        apiDateFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");
        displayDateFormat = org.joda.time.format.DateTimeFormat.forPattern("MMM dd, yyyy");
        Date date = new Date();
        currentDate = new org.joda.time.DateTime(date);
        todayString = currentDate.toString(displayDateFormat);
        tvDate.setText(todayString);
        // Today is the latest day that can be shown, so the next arrow starts hidden.
        tvNextDate.setVisibility(View.GONE);
        setupChart();
        observeSleepTime();
    }


    /**
     * A total of 0 gives 0*100/0 = NaN, which updateSleepStats shows as "0%".
     */
    public double percentOf(double value, double total) {
        return (value * 100) / total;
    }

    @Override
    public void onSleepDataSuccess(SleepGetRequestModel.SleepGetRequestData data) {
        Logger.log("data get success ");

        lavSpinner.setVisibility(View.GONE);
        llSleepData.setVisibility(View.VISIBLE);

        // A one-element array means no usable records for that date, so the view is cleared as
        // for an empty day.
        if(data.getArraydata().size() == 1) {
            Logger.log("null arraydata ");
            onSleepDataEmpty();

        } else {

            parseSleepData(data.getArraydata());
            sleepRatio = data.getSleepRatio();

            if (Double.isNaN(sleepRatio)) {
                tvSleepRatio.setText("0%");
            } else {
                String doubleText = new DecimalFormat("##").format(sleepRatio);
                tvSleepRatio.setText(doubleText + "%");

            }
        }
    }


    /**
     * Example: 125 gives "2h 5min". The result is never null, so the callers' null checks always
     * pick the formatted text.
     */
    public String formatMinutes(int totalMinutes) {
        int hours = totalMinutes / 60;
        int remainingMinutes = totalMinutes % 60;
        return hours + "h " + remainingMinutes + "min";
    }

    /**
     * Chart x values are epoch milliseconds; each is shown as a 12-hour clock time in the device
     * locale and the default time zone.
     */
    public class TimeAxisValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            Locale current  = activity.getResources().getConfiguration().locale;
            long timestamp = (long) value;
            Date date = new Date(timestamp);
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm a", current);
            simpleTimeFormat.setTimeZone(TimeZone.getDefault());
            return simpleTimeFormat.format(date);
        }
    }

    /**
     * Produces the per-slot text kept in entryTimeLabels.
     */
    String  formatTimestamp(long time) {
        Locale current = activity.getResources().getConfiguration().locale;
        Date date = new Date(time);
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", current);
        simpleTimeFormat.setTimeZone(TimeZone.getDefault());
        return simpleTimeFormat.format(date);
    }


    /**
     * Reads the cached array and its three-part date from Hawk. A stored date from another day is
     * shown as an empty day. Only arrays longer than 34 values, a full record plus more, are
     * parsed, scored and uploaded; shorter ones leave the previous labels in place.
     */
    void loadTodaySleep() {

        if (Hawk.get("sleep_today_array") != null) {
            llSleepData.setVisibility(View.VISIBLE);
            lavSpinner.setVisibility(View.GONE);
            ArrayList<String> todaySleep = Hawk.get("sleep_today_array");
            ArrayList<String> todaySleepDate = Hawk.get("sleep_today_date");
            Logger.log("asd daily sleep " + todaySleep.toString());

            // Parts are compared as strings, so they must have the same format as those from
            // DateTimePartsProvider.
            if(todaySleepDate.get(0).equals(todayDateParts.get(0)) &&  todaySleepDate.get(1).equals(todayDateParts.get(1)) && todaySleepDate.get(2).equals(todayDateParts.get(2))) {
                if (!todaySleep.isEmpty() && todaySleep.size() > 34) {
                    parseSleepData(todaySleep);
                    updateSleepRatio(todaySleep);
                    uploadSleepParams(todaySleep);

                }
            } else {
                onSleepDataEmpty();
            }


        } else {
            llSleepData.setVisibility(View.GONE);
            lavSpinner.setVisibility(View.GONE);
            Logger.log("no sleep data today");
        }

    }

    /**
     * Passes the dashboard's sleep minutes live data into the sleep time labels; each update
     * overwrites the computed total.
     */
    void observeSleepTime() {
        ((DashboardView) activity).getTodaySleepMinutes().observe(getViewLifecycleOwner(), integer -> onSleepTimeChanged(integer));
    }

    /**
     * The spinner is shown first; loadTodaySleep or the presenter callbacks hide it again.
     */
    @OnClick({
            R.id.tv_next_date,
            R.id.tv_previous_date})
    public void onViewClicked(View view) {
        lavSpinner.setVisibility(View.VISIBLE);
        llSleepData.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tv_next_date:

                currentDate = currentDate.plusDays(1);
                String currentDateString = currentDate.toString(displayDateFormat);
                String apiCurrentDateString = currentDate.toString(apiDateFormat);

                Logger.log("time today " + todayString);
                Logger.log("Current date => " + currentDateString);
                Logger.log("api date => " + apiCurrentDateString);

                // Reaching today again switches back to the Hawk data and hides the next arrow,
                // since no later day can be chosen.
                if(todayString.equals(currentDateString)) {
                    tvNextDate.setVisibility(View.GONE);
                    Logger.log("haha hehe ");
                    loadTodaySleep();

                } else {
                    presenter.loadData(apiCurrentDateString);

                }

                tvDate.setText(currentDateString);

                break;
            case R.id.tv_previous_date:
                currentDate = currentDate.minusDays(1);
                String displayDateString = currentDate.toString(displayDateFormat);
                String apiDateString = currentDate.toString(apiDateFormat);

                Logger.log("time today " + todayString);
                Logger.log("Current date => " + displayDateString);
                Logger.log("api date => " + apiDateString);

                // Moving back always goes to the presenter, even for a day whose data Hawk still
                // holds.
                if(!todayString.equals(displayDateString)) {
                    tvNextDate.setVisibility(View.VISIBLE);

                }
                tvDate.setText(displayDateString);

                presenter.loadData(apiDateString);

                break;
        }
    }

    /**
     * Example: 68 values form records [0,34) and [34,68). A final record can be shorter than 34
     * when the size is not a multiple of 34.
     */
    void parseSleepData(List<String> sleepData) {
        resetCounters();


        // Records arrive in chunks of 34 values
        for (int i = 0; i < sleepData.size(); i += 34) {
            List<String> chunk = sleepData.subList(i, Math.min(i + 34, sleepData.size()));


            parseSleepChunk(chunk);
        }


        // The chart and labels are built only after every record has added its slots, so the
        // totals cover the whole day.
        showChart(buildEntries());
        updateSleepStats();
        displaySleepTime(totalSleepMinutes);
    }

    /**
     * The date comes from positions 3 to 5 of the first record, and the whole raw array is copied
     * into the request. It reads sleepRatio and the minute counters, so updateSleepRatio and
     * parseSleepData must have run first.
     */
    void uploadSleepParams(List<String> sleepData) {
        if(!sleepData.isEmpty()) {

            String sleepDate = StringHelper.formatDate(sleepData.get(3), sleepData.get(4), sleepData.get(5));


            SleepParams sleepParams1 = new SleepParams();
            String[] sleepArray = new String[sleepData.size()];
            for (int i = 0; i < sleepData.size(); i++) {
                sleepArray[i] = sleepData.get(i);
            }

            sleepParams1.setDate(sleepDate);
            sleepParams1.setArrayData(sleepArray);
            sleepParams1.setExcellent(0);
            sleepParams1.setGood(0);
            sleepParams1.setPoor(0);
            sleepParams1.setGeneral(0);
            sleepParams1.setAwake(awakeMinutes);
            sleepParams1.setLightSleep(lightSleepMinutes);
            sleepParams1.setDeepSleep(deepSleepMinutes);


            // Exactly one quality flag is set from sleepRatio.
            if(Double.isNaN(sleepRatio)) {
                sleepParams1.setExcellent(0);
                sleepParams1.setGood(0);
                sleepParams1.setPoor(0);
                sleepParams1.setGeneral(0);

            }
            else {
                // Thresholds in percent: 90 or more is excellent, 80 to 90 general, 75 to 80 good,
                // below 75 poor. Example: 88.33 sets general and sends a ratio of 88.
                if(sleepRatio >= 90.00) {

                    sleepParams1.setExcellent(1);
                } else if (sleepRatio >= 80.00 && sleepRatio < 90.00) {
                    sleepParams1.setGeneral(1);
                } else if (sleepRatio >= 75.00 && sleepRatio < 80.00 ) {
                    sleepParams1.setGood(1);

                } else if (sleepRatio < 75.00) {
                    sleepParams1.setPoor(1);
                }

            }

            // A NaN ratio (no sleep minutes) is sent as 0.
            sleepParams1.setSleepRatio(Double.isNaN(sleepRatio) ? 0 : Integer.parseInt(new DecimalFormat("##").format(sleepRatio)));

            sleepParamsList.add(sleepParams1);

            Logger.log("sleepParamsSend " + new com.google.gson.Gson().toJson(sleepParamsList));

            presenter.uploadSleepData(sleepParamsList);


        } else {

            Logger.log("initupload empty");
        }

    }


    /**
     * Touch, zoom and scaling are off. The left axis is fixed at 0 to 6 so stage codes 1 to 6 fill
     * the height, and x labels are one-minute steps (60000 ms), seven per axis.
     */
    public void setupChart() {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(false);
        chart.setPinchZoom(false);


        CustomMarkerView mv = new CustomMarkerView(activity, R.layout.custom_marker_view);

        mv.setChartView(chart);
        chart.setMarker(mv); // Set the marker to the chart

        com.github.mikephil.charting.components.AxisBase leftAxis = chart.getAxisLeft();
        com.github.mikephil.charting.components.AxisBase xAxis = chart.getXAxis();


        xAxis.setGranularity(60000f);
        xAxis.setGranularityEnabled(true);


        chart.getAxisRight().setEnabled(false);


        chart.getDescription().setEnabled(false);
        chart.getXAxis().setDrawAxisLine(false);

        chart.getLegend().setEnabled(false);


        leftAxis.setAxisMaximum(6);
        leftAxis.setAxisMinimum(0);
        chart.getAxisLeft().setDrawGridLines(false);


        chart.getXAxis().setValueFormatter(null);
        TimeAxisValueFormatter xFormat = new TimeAxisValueFormatter();
        chart.getXAxis().setValueFormatter(xFormat);
        chart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextSize(2f);
        chart.getAxisLeft().setAxisMinimum(0);

        chart.getAxisRight().setAxisMinimum(0);


        Typeface customFont = androidx.core.content.res.ResourcesCompat.getFont(activity,R.font.lato_regular);
        chart.getXAxis().setTypeface(customFont);
        chart.getXAxis().setTextColor(getResources().getColor(R.color.fitness_graph_label_color));

        chart.setDoubleTapToZoomEnabled(false);

        chart.getXAxis().setLabelCount(7, true);

        chart.setVisibleYRange(6f, 6f, com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);

    }

    /**
     * Percentages count slots over all four stage lists, rem included, though rem gets no label of
     * its own. Example: 10 deep, 20 light, 5 rem and 5 awake give 25%, 50% and 12.5%. With no
     * slots every value is NaN and shows "0%".
     */
    void updateSleepStats() {
        double total = lightSleepTimes.size() + deepSleepTimes.size() + remSleepTimes.size() + awakeTimes.size();
        double deepSleepPercentage = percentOf(deepSleepTimes.size(), total);
        double lightSleepPercentage = percentOf(lightSleepTimes.size(), total);
        double awakeSleepPercentage = percentOf(awakeTimes.size(), total);

        tvDeepSleepValue.setText(formatMinutes(deepSleepMinutes) != null ? formatMinutes(deepSleepMinutes) : "");
        tvLightSleepValue.setText(formatMinutes(lightSleepMinutes) != null ? formatMinutes(lightSleepMinutes) : "");
        if (Double.isNaN(deepSleepPercentage)) {
            tvDeepPercentage.setText("0%");
        } else {
            String doubleText = new DecimalFormat("##.##").format(deepSleepPercentage);
            tvDeepPercentage.setText(doubleText + "%");

        }


        if (Double.isNaN(lightSleepPercentage)) {
            tvLightPercentage.setText("0%");

        } else {
            String doubleText = new DecimalFormat("##.##").format(lightSleepPercentage);
            tvLightPercentage.setText(doubleText + "%");

        }


        if (Double.isNaN(awakeSleepPercentage)) {
            tvAwakePercentage.setText("0%");
        } else {
            String doubleText = new DecimalFormat("##.##").format(awakeSleepPercentage);
            tvAwakePercentage.setText(doubleText + "%");

        }
        Logger.log("deepsleep " + deepSleepTimes.toString());
        Logger.log("lightsleep " + lightSleepTimes.toString());
        Logger.log("awakeSleep " + awakeTimes.toString());
        Logger.log("awakeSleep " + remSleepTimes.toString());

    }

    /**
     * sleepRatio and sleepParamsList are not reset here; the ratio keeps its last value until
     * updateSleepRatio or a server load sets it again.
     */
    void resetCounters() {
        deepSleepMinutes = 0;
        lightSleepMinutes = 0;
        awakeMinutes = 0;
        totalSleepMinutes = 0;

        entryTypes.clear();
        entryTimes.clear();
        entryTimeLabels.clear();
        deepSleepTimes.clear();
        awakeTimes.clear();
        remSleepTimes.clear();
        lightSleepTimes.clear();
    }


    /**
     * Resets and redraws, so every label reads 0 and the chart is empty rather than showing the
     * previous day.
     */
    @Override
    public void onSleepDataEmpty() {
        llSleepData.setVisibility(View.VISIBLE);
        lavSpinner.setVisibility(View.GONE);
        resetCounters();
        clearChart();
        updateSleepStats();
        displaySleepTime(totalSleepMinutes);
    }


    /**
     * Positions 3 to 8 hold the record's date and time, 9 the hex slot count, and the slot values
     * start at 10. The count adds 5 minutes per slot to totalSleepMinutes, awake slots included,
     * so a count of 24 adds 120.
     */
    void parseSleepChunk(List<String> sleepData) {
        int timeUnit = 5;
        int length = Integer.parseInt(sleepData.get(9), 16);
        totalSleepMinutes += Integer.parseInt(sleepData.get(9), 16) * timeUnit;


        String stringDate = StringHelper.formatDate(sleepData.get(3), sleepData.get(4), sleepData.get(5));

        String hour = sleepData.get(6);
        String minute = sleepData.get(7);
        String second = sleepData.get(8);

        String finalDate = stringDate + " " + hour + ":" + minute + ":" + second;

        // Parsed in the device's default time zone, the same zone the axis formatter uses.
        SimpleDateFormat dateFormatZ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        Date date = null;
        try {
            date = dateFormatZ.parse(finalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long timestamp = date.getTime();
        int minutes = 1;
        // Each value covers a five-minute slot, counted back from the chunk's timestamp
        for (int i = 10; i <= 9 + length; i++) {
            int sleepCategory = StringHelper.parseHex(sleepData.get(i));

            // Stage by value / 5: 0 to 2 deep (code 1), up to 8 light (3), up to 20 rem (5),
            // anything else awake (6). Example: raw 10 gives 2.0, deep; 11 gives 2.2, light; 41
            // gives 8.2, rem; 101 is awake. Rem slots add no minutes to any counter.
            double percentKnock = (double) sleepCategory / timeUnit;


            long dateTimestamp = timestamp - (300000 * minutes);

            entryTimes.add(dateTimestamp);
            entryTimeLabels.add(formatTimestamp(dateTimestamp));


            if (percentKnock >= 0 && percentKnock <= 2) {
                deepSleepTimes.add(sleepData.get(i));
                entryTypes.add(1);
                deepSleepMinutes += timeUnit;

            } else if (percentKnock > 2 && percentKnock <= 8) {
                lightSleepTimes.add(sleepData.get(i));
                entryTypes.add(3);
                lightSleepMinutes += timeUnit;
            } else if (percentKnock > 8 && percentKnock <= 20) {
                remSleepTimes.add(sleepData.get(i));
                entryTypes.add(5);

            } else {
                awakeTimes.add(sleepData.get(i));
                entryTypes.add(6);
                awakeMinutes += timeUnit;
            }

            minutes++;
        }
    }

    /**
     * Also driven by the dashboard's live minutes, so whichever of that and parseSleepData runs
     * last sets the text.
     */
    void displaySleepTime(int sleepTime) {
        tvSleepTimeValue.setText(formatMinutes(sleepTime) != null ? formatMinutes(sleepTime) : "");
        tvSleepDuration.setText(formatMinutes(sleepTime) != null ? formatMinutes(sleepTime) : "");
    }
}
