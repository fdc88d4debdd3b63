/*
 * Shows one day of a user's mood stream. The day's mood records are plotted as emotion scores
 * against time of day, sleep-mode records are listed, and the average mood, stress and posted
 * activities are summarised. onViewCreated reads the arguments set by newInstance and builds the
 * presenter, date formats and shared calendar. It then calls loadData, which asks the presenter
 * for the day. The presenter answers through onSuccess, onEmpty or onError, and each of these
 * switches which of the spinner, no-record, no-internet, server-error and content panels is
 * visible. Day navigation moves the shared calendar and then either swaps in a new fragment or
 * fetches again by stream id.
 */
package com.td.upmood.ui.moodstream.sleep;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.MoodStreamSleepList;
import com.td.upmood.data.model.MoodStreamSleepListData;
import com.td.upmood.data.model.MoodStreamSleepListDataRecord;
import com.td.upmood.data.model.SleepModeRecord;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.group.edit_group.EditGroupView;
import com.td.upmood.ui.moodstream.MoodStreamView;
import com.td.upmood.ui.signup.SignupView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.dashboard.BaseFragment;
import ui.base.BaseActivity;
import ui.base.CustomMarkerView;
import logging.Logger;
import sleepstream.MoodStreamSleepContract;
import sleepstream.MoodStreamSleepPresenter;
import app.listener.LocalizedStrings;
import app.listener.MoodIconMapper;

public class MoodStreamSleepView extends BaseFragment<MoodStreamSleepPresenter> implements MoodStreamSleepContract {

    @BindView(R.id.tv_friend_bpm_label)
    TextView tvFriendBpmLabel;

    @BindView(R.id.tv_friend_mood_label)
    TextView tvFriendMoodLabel;

    @BindView(R.id.tv_mood_status)
    TextView tvMoodStatus;

    @BindView(R.id.blur_layout)
    RelativeLayout blurLayout;

    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

    @BindView(R.id.moodstream_toolbar)
    RelativeLayout moodStreamToolbar;

    @BindView(R.id.moodstream_back)
    LinearLayout moodStreamBack;

    @BindView(R.id.tv_activity_and_status)
    TextView tvActivityAndStatus;

    @BindView(R.id.tv_stressLevel)
    TextView tvStressLevel;

    @BindView(R.id.ll_bpm_mood)
    LinearLayout llBpmMood;

    @BindView(R.id.ll_activity)
    LinearLayout llActivity;

    @BindView(R.id.moodstream_date_layout)
    RelativeLayout moodStreamDateLayout;

    @BindView(R.id.moodstream_date_txt)
    TextView moodStreamDateTxt;

    @BindView(R.id.moodstream_day_txt)
    TextView moodStreamDayTxt;

    @BindView(R.id.cvMoodStream)
    CardView cvMoodStream;

    @BindView(R.id.swipe_guide)
    FrameLayout flMoodRecord;

    @BindView(R.id.tv_next_date)
    ImageView tvNextDate;

    @BindView(R.id.tv_previous_date)
    ImageView tvPreviousDate;

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @BindView(R.id.tv_view_record)
    TextView tvViewRecord;

    @BindView(R.id.rlUnableConnectServer)
    RelativeLayout rlUnableConnectServer;

    @BindView(R.id.ll_refresh_server)
    LinearLayout llRefreshServer;

    @BindView(R.id.rlNoRecord)
    RelativeLayout rlNoRecord;

    @BindView(R.id.rlNoInternet)
    RelativeLayout rlNoInternet;

    @BindView(R.id.lavSpinner)
    LottieAnimationView lavSpinner;

    @BindView(R.id.rlMoodRecord)
    RelativeLayout rlMoodRecord;

    @BindView(R.id.chart)
    LineChart chart;

    @BindView(R.id.ivFriendHeart)
    ImageView ivFriendHeart;

    @BindView(R.id.ivFriendMood)
    ImageView ivFriendMood;

    @BindView(R.id.llDayGraph)
    LinearLayout llDayGraph;


    @BindView(R.id.llSleepRecord)
    LinearLayout llSleepRecord;

    @BindView(R.id.rvSleepRecords)
    RecyclerView rvSleepRecords;

    /**
     * Scroll container around the content; it is hidden for the no-internet and server-error
     * states and shown for the others.
     */
    @BindView(R.id.svMoodStream)
    NestedScrollView svMain;

    String userId;
    /**
     * Parsed from the "identifier" argument. A value of 0 fetches the stream by date and makes day
     * navigation open a new fragment; any other value fetches by id and refreshes this fragment in
     * place.
     */
    int streamId;
    FragmentManager fragmentManager;
    /**
     * Day currently shown, as a yyyy-MM-dd string; onNext and onPrev rewrite it, and it is passed
     * on when the full record view is opened.
     */
    String dateString;
    /**
     * Taken from the "formatted" argument and handed unchanged to every fragment this one creates.
     */
    String formattedDate;

    /**
     * Holds the displayed day; onNext and onPrev change it in place, and every fetch formats it
     * with dateFormat.
     */
    Calendar calendar;
    Date dateValue;

    SimpleDateFormat monthFormat, dayFormat, dateFormat;
    SimpleDateFormat monthDayFormat;

    boolean isGuest;
    TimeZone timeZone;

    public ViewGroup container;
    private LayoutInflater inflater;

    /**
     * chartEntries, emotionValues and timestamps are filled together in bindData, where timestamps
     * at index i pairs with emotionValues at index i; clearChart empties all three.
     */
    ArrayList<Entry> chartEntries = new ArrayList<>();
    ArrayList < Float > emotionValues = new ArrayList <> ();
    ArrayList < Long > timestamps = new ArrayList <> ();
    /**
     * Set to the first chart timestamp in bindData.
     */
    private long maxTime = 0;
    private boolean firstLoad = true;


    /**
     * Packs all four values into the arguments bundle as strings. id must be a decimal integer,
     * because onViewCreated passes it to Integer.parseInt, which throws NumberFormatException
     * otherwise. nextDate is stored under the key "formatted".
     */
    public static MoodStreamSleepView newInstance(String date, String nextDate, String id, String userId) {

        MoodStreamSleepView fragment = new MoodStreamSleepView();

        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("formatted", nextDate);
        args.putString("identifier", id);
        args.putString("user_id", userId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Last response passed to onSuccess.
     */
    private MoodStreamSleepList sleepList;

    /**
     * Contract callback for a day with no data. It shows the no-record panel while keeping the
     * scroll view visible, and hides the graph and sleep sections.
     */
    @Override
    public void onEmpty() {

        Logger.log("onEmpty MoodStream");

        rlNoRecord.setVisibility(View.VISIBLE);
        lavSpinner.setVisibility(View.GONE);
        rlNoInternet.setVisibility(View.GONE);
        rlMoodRecord.setVisibility(View.GONE);
        svMain.setVisibility(View.VISIBLE);
        llDayGraph.setVisibility(View.GONE);
        llSleepRecord.setVisibility(View.GONE);
        rlUnableConnectServer.setVisibility(View.GONE);

        // chartEntries is not cleared here; loadData clears it before each fetch, so one empty
        // response leaves exactly this single entry to draw.
        chartEntries.add(new Entry((float) 1547292000000L, (float) 1));
        drawGraph(chartEntries);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger.log("Lifecycle onCreate");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mood_stream_sleep_version, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("Lifecycle onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The guest overlay is applied again on every resume. isGuest is already set, because
        // onViewCreated runs before onResume in the fragment lifecycle.
        if (isGuest) {

            blurLayout.setVisibility(View.VISIBLE);
            tvSignUp.setVisibility(View.VISIBLE);
            tvPreviousDate.setClickable(false);
            tvNextDate.setClickable(false);
            tvViewRecord.setClickable(false);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once per view creation; onResume and the overlay depend on this value.
        isGuest = Hawk.get("is_guest");

        // A new presenter is built for each created view and reports back to this fragment through
        // the contract methods.
        presenter = new MoodStreamSleepPresenter(activity, this, repository);

        Locale locale = appController.getResources().getConfiguration().locale;

        // dateFormat parses the incoming date and formats request dates; monthFormat feeds the
        // header, and dayFormat, which has no locale argument, uses the default locale for the day
        // number.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        monthDayFormat = new SimpleDateFormat("MMMM dd,yyyy", locale);
        monthFormat = new SimpleDateFormat("MMMM yyyy", locale);
        dayFormat = new SimpleDateFormat("dd");

        calendar = Calendar.getInstance();
        // The host must be a BaseActivity for this cast to succeed; the zone id is sent with every
        // fetch.
        timeZone = ((BaseActivity) activity).timeZone;

        Logger.log("TimeZone " + timeZone.getID());

        // self-assignments, these fields keep their current values
        container = container;
        inflater = inflater;

        tvPageTitle.setText(R.string.mood_stream);
        streamId = Integer.parseInt(getArguments().getString("identifier"));

        formattedDate = getArguments().getString("formatted");
        userId = getArguments().getString("user_id");

        fragmentManager = getActivity().getSupportFragmentManager();
        dateString = getArguments().getString("date");

        // On a parse failure only a log line is written and dateValue keeps its previous value, so
        // the date argument must be in yyyy-MM-dd form for the calendar below to hold the intended
        // day.
        try {
            dateValue = dateFormat.parse(dateString);
        } catch (ParseException e) {
            Log.e("error parsing ", e.getMessage());
        }

        calendar.setTime(dateValue);

        Logger.log("month onCreate" + monthFormat.format(calendar.getTime()));
        Logger.log("day onCreate" + dayFormat.format(calendar.getTime()));

        moodStreamDateTxt.setText(monthFormat.format(calendar.getTime()));
        moodStreamDayTxt.setText(dayFormat.format(calendar.getTime()));

        // Runs last, after the calendar, formats, stream id and time zone it reads have all been
        // set.
        loadData();

    }

    /**
     * Decides whether to fetch from the host's state. A DashboardView supplies its synced flag,
     * and the two group views supply their network availability. Any other host leaves hasData
     * false and shows the no-internet panel. When data is available, it fetches by date if
     * streamId is 0 and by id otherwise, both with the calendar day and the zone id.
     */
    public void loadData() {
        Boolean hasData = false;
        if (activity instanceof DashboardView) {
            hasData = ((DashboardView) getActivity()).getSyncedFlag();
        } else if (activity instanceof DisplayGroupView) {
            hasData =  ((DisplayGroupView) getActivity()).isNetworkAvailable();
        } else if (activity instanceof EditGroupView) {
            hasData =  ((EditGroupView) getActivity()).isNetworkAvailable();
        }

        if (hasData) {

            lavSpinner.setVisibility(View.VISIBLE);
            lavSpinner.playAnimation();
            svMain.setVisibility(View.VISIBLE);
            rlNoInternet.setVisibility(View.GONE);
            rlNoRecord.setVisibility(View.GONE);
            rlUnableConnectServer.setVisibility(View.GONE);

            Logger.log("Date " + dateString);

            // Clears the previous day's entries before the fetch, so onSuccess or onEmpty never
            // appends to stale chart data.
            clearChart();

            if (streamId == 0) {

                presenter.fetchMoodStream(dateFormat.format(calendar.getTime()), timeZone.getID());

            } else {
                presenter.fetchMoodStreamById(dateFormat.format(calendar.getTime()), streamId, timeZone.getID());
            }

        } else {

            lavSpinner.setVisibility(View.GONE);
            rlNoRecord.setVisibility(View.GONE);
            svMain.setVisibility(View.GONE);
            rlNoInternet.setVisibility(View.VISIBLE);
            llDayGraph.setVisibility(View.GONE);
            llSleepRecord.setVisibility(View.GONE);
            rlUnableConnectServer.setVisibility(View.GONE);

        }

    }

    /**
     * Contract callback for a failed request; it hides the content and other panels and shows the
     * server-error panel with its refresh button.
     */
    @Override
    public void onError() {

        Logger.log("onError MoodStream");
        rlUnableConnectServer.setVisibility(View.VISIBLE);
        svMain.setVisibility(View.GONE);
        rlNoRecord.setVisibility(View.GONE);
        rlNoInternet.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.GONE);

    }

    /**
     * Makes every content section visible first, and bindData then hides the parts whose lists are
     * empty. setupChartStyle runs before bindData so the axis limits are set before drawGraph
     * runs.
     */
    @Override
    public void onSuccess(MoodStreamSleepList mSleepList) {
        Logger.log("onSuccess MoodStream");
        this.sleepList = mSleepList;
        rlNoRecord.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.GONE);
        rlMoodRecord.setVisibility(View.VISIBLE);
        rlNoInternet.setVisibility(View.GONE);
        svMain.setVisibility(View.VISIBLE);
        llDayGraph.setVisibility(View.VISIBLE);
        llSleepRecord.setVisibility(View.VISIBLE);
        rlUnableConnectServer.setVisibility(View.GONE);

        setupChartStyle();
        bindData(mSleepList);
    }

    /**
     * Maps an emotion label to a score from 1 to 5, for example "Happy" to 5 and "Sad" to 1. Any
     * other label gets 3, and a null label throws in the string switch. The 0 to 6 y axis leaves
     * one unit of margin around this range.
     */
    private float emotionToValue(String emotion) {
        float value = 0f;
        switch (emotion) {
            case "Pleasant":
                value = 4f;
                break;
            case "Unpleasant":
                value = 2f;
                break;
            case "Happy":
                value = 5f;
                break;
            case "Sad":
                value = 1f;
                break;
            default:
                value = 3f;
                break;

        }
        return value;

    }
    /**
     * fitScreen resets any zoom or drag first. The data set values and the three backing lists are
     * then emptied, and clear removes the data so the next drawGraph starts fresh.
     */
    private void clearChart() {
        chart.fitScreen();
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
        }
        chartEntries.clear();
        emotionValues.clear();
        timestamps.clear();
        chart.invalidate();
        chart.clear();
    }

    /**
     * X values are milliseconds, so a granularity of 60000 keeps axis labels at least one minute
     * apart. The y axis is fixed at 0 to 6 to frame the 1 to 5 emotion scores.
     */
    public void setupChartStyle() {

        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);

        final MarkerView mv = new CustomMarkerView(activity, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.setDragXEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setPinchZoom(false);

        AxisBase yl = chart.getAxisLeft();

        AxisBase xAxis = chart.getXAxis();
        xAxis.setGranularity(60000F);
        xAxis.setGranularityEnabled(true);

        yl.setAxisMaximum(6f);
        yl.setAxisMinimum(0f);

        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Fills the sleep-record list from sleepModeRecords, the summary card from the averages and
     * posts, and the chart from the mood records.
     */
    public void bindData(MoodStreamSleepList sleepList) {

        MoodStreamSleepListData sleepListData = sleepList.getData();

        List < SleepModeRecord > records = sleepListData.getSleepModeRecords();

        // With no sleep records the section is hidden; otherwise a new vertical adapter replaces
        // any earlier one.
        if (records.isEmpty()) {
            llSleepRecord.setVisibility(View.GONE);
        } else {
            LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvSleepRecords.setLayoutManager(lm);
            MoodStreamSleepAdapter adapter = new MoodStreamSleepAdapter(activity, records);
            rvSleepRecords.setAdapter(adapter);
        }

        // Without mood records the no-record panel is shown and the graph is hidden, even when
        // sleep records are listed above.
        if (sleepListData.getRecords().isEmpty()) {

            rlNoRecord.setVisibility(View.VISIBLE);
            rlMoodRecord.setVisibility(View.GONE);
            llDayGraph.setVisibility(View.GONE);

        } else {

            llDayGraph.setVisibility(View.VISIBLE);
            rlMoodRecord.setVisibility(View.VISIBLE);
            rlNoRecord.setVisibility(View.GONE);

            tvMoodStatus.setText(LocalizedStrings.mostlyFeelingMessage(sleepListData.getAverageEmotion()));


            tvStressLevel.setText(LocalizedStrings.moodLabelRes(sleepListData.getAverageStress()));

            if (sleepListData.getPosts().isEmpty()) {

                llActivity.setVisibility(View.GONE);

            } else {

                // Each post is followed by a newline. Literal backslash-n sequences inside the
                // posts are then turned into real line breaks, and trim drops the final newline.
                // For example, posts "A" and "B\nC" (with a literal backslash) become three lines:
                // A, B and C.
                String description = "";

                for (String activity: sleepListData.getPosts()) {
                    description = description + activity + "\n";
                }

                description = description.replace("\\n", System.lineSeparator());
                tvActivityAndStatus.setText(description.trim());

                llActivity.setVisibility(View.VISIBLE);
            }

            // The heart icon is chosen from the average stress value, the same value used for the
            // stress label above.
            ivFriendHeart.setImageDrawable(getResources().getDrawable(MoodIconMapper.iconForMood(sleepListData.getAverageStress())));

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.empty_mood_state);

            // The image URL is the resource_url string followed by the path from the response; the
            // empty-mood drawable shows while it loads.
            Glide.with(this)
                    .load(getString(R.string.resource_url) + sleepListData.getAverageEmotionPath())
                    .apply(requestOptions)
                    .into(ivFriendMood);

            long lastTime = 0;
            boolean preventHours = false;

            // Converts each createdAt into a time-of-day x value that keeps rising across
            // midnight, so records after midnight plot to the right of those before it.
            for (MoodStreamSleepListDataRecord record: sleepListData.getRecords()) {

                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss");
                    // A record whose createdAt fails to parse goes to the empty catch below and is
                    // skipped before anything is added to either list.
                    Date date = format.parse(record.getCreatedAt());

                    // Milliseconds since the epoch; taking this modulo 86400000 below yields the
                    // UTC time of day.
                    long time2 = date.getTime();

                    // time of day shifted by one day
                    long cal = (long) ((time2 % 86400000) + 86400000);

                    // Worked example: records at UTC 23:00 and then 01:00. The first gives cal =
                    // 82800000 + 86400000 = 169200000, which becomes lastTime. The second gives
                    // 3600000 + 86400000 = 90000000, which is below lastTime, so it becomes
                    // 176400000 and stays to the right.
                    if (!preventHours) {

                        // once a time goes backwards, it and all later ones belong to the next day
                        if (cal < lastTime) {
                            cal = cal + 86400000;
                            preventHours = true;

                        } else {
                            lastTime = cal;
                        }

                    } else {

                        cal = cal + 86400000;

                    }

                    timestamps.add(Math.abs(cal));
                    emotionValues.add(emotionToValue(record.getEmotionValue()));

                } catch (Exception e) {

                }

            }

            Logger.log("Max " + maxTime);

            maxTime = timestamps.get(0);

            for (int i = 0; i < timestamps.size(); i++) {
                // Every x value stays below three days in milliseconds (about 2.6e8), where a
                // float still resolves steps of 32 ms.
                chartEntries.add(new Entry((float) (long) timestamps.get(i), (float) emotionValues.get(i)));
            }

            drawGraph(chartEntries);

        }

    }

    /**
     * Builds a single filled line data set and installs it with the time-axis formatter. Any
     * exception raised while building the chart shows an error dialog instead.
     */
    private void drawGraph(ArrayList<Entry> chartEntries) {
        try {

            LineDataSet set = new LineDataSet(chartEntries, null);
            set.setDrawIcons(false);

            set.setColor(R.color.radiocolor);
            set.setCircleColor(R.color.radiocolor);
            set.setLineWidth(1f);
            set.setCircleRadius(3f);
            set.setDrawCircleHole(true);
            set.setFormLineWidth(1f);

            set.setFormLineDashEffect(new DashPathEffect(new float[] { 10f, 5f }, 0f));
            set.setFormSize(15f);
            set.setValueTextSize(0f);


            set.enableDashedHighlightLine(10f, 5f, 0f);
            set.setDrawFilled(true);

            // The fill reaches down to the left axis minimum, which is 0 after setupChartStyle, so
            // the area under the curve is shaded to the bottom of the chart.
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // On API 18 and above the fill uses the gradient drawable; on older versions it uses a
            // solid colour.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.line_graph_gradient);
                set.setFillDrawable(drawable);
            } else {
                set.setFillColor(Color.BLACK);
            }

            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            ArrayList < ILineDataSet > dataSets = new ArrayList <> ();
            dataSets.add(set);

            LineData data = new LineData(dataSets);

            chart.getAxisLeft().setDrawGridLines(false);

            // The old formatter is removed and a new TimeAxisFormatter is installed on every draw.
            chart.getXAxis().setValueFormatter(null);
                // Set the custom date and time formatter
            TimeAxisFormatter chartXAxisFormatter = new TimeAxisFormatter();
            // Use the formatter
            chart.getXAxis().setValueFormatter(chartXAxisFormatter);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setTextSize(6f);

            // disable double tap to zoom
            chart.setDoubleTapToZoomEnabled(false);

            // The label count follows the entry count from 3 to 5, is at least 2, and is at most
            // 6. With force set to true the labels are spaced evenly from the first x value to the
            // last; for example, 4 entries give 4 labels.
            switch (chartEntries.size()) {

                case 1:
                    chart.getXAxis().setLabelCount(2, true);
                    break;

                case 2:
                    chart.getXAxis().setLabelCount(2, true);
                    break;

                case 3:
                    chart.getXAxis().setLabelCount(3, true);
                    break;

                case 4:
                    chart.getXAxis().setLabelCount(4, true);
                    break;

                case 5:
                    chart.getXAxis().setLabelCount(5, true);
                    break;

                default:
                    chart.getXAxis().setLabelCount(6, true);
                    break;
            }
            // Setting both the minimum and maximum visible y range to 6 stops the y axis from
            // being zoomed, while x drag and scale stay enabled.
            chart.setVisibleYRange(6f,6f, YAxis.AxisDependency.LEFT);
            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            // The data is attached and then invalidate redraws the chart with it.
            chart.setData(data);
            chart.invalidate();

        } catch (Exception ex) {

            appController.showErrorDialog(activity, getString(R.string.err_something_went_wrong), "Unable to load graph");
        }
    }

    /**
     * Inner class, so it can read the fragment's activity to format axis labels in the current
     * locale.
     */
    public class TimeAxisFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {

            Configuration configuration = activity.getResources().getConfiguration();

            Locale locale1 = configuration.locale;

            // The x values fit in an int, as they stay under about 2.6e8. In a device zone at UTC,
            // the value 169200000 formats as 11:00 PM.
            Date date = new Date((int) value);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", locale1);

            sdf.setTimeZone(TimeZone.getDefault());

            return sdf.format(date);
        }
    }

    @OnClick void onBack() {
        activity.onBackPressed();
    }

    /**
     * Moves the shared calendar forward one day, which rolls over month and year ends. With
     * streamId 0 it opens a new fragment for that date, which requires a DashboardView host.
     * Otherwise it re-fetches the new day by id in this fragment.
     */
    @OnClick void onNext() {

        calendar.add(Calendar.DATE, 1);
        moodStreamDateTxt.setText(monthFormat.format(calendar.getTime()));
        moodStreamDayTxt.setText(dayFormat.format(calendar.getTime()));
        dateString = dateFormat.format(calendar.getTime());
        clearChart();
        lavSpinner.setVisibility(View.VISIBLE);

        if (streamId == 0) {
            MoodStreamSleepView fragment = MoodStreamSleepView.newInstance(dateString, formattedDate, "0", userId);
            ((DashboardView) activity).showFragment(fragment);
        } else {
            presenter.fetchMoodStreamById(dateFormat.format(calendar.getTime()),  streamId, timeZone.getID());
        }
        Logger.log("month onNext " + monthFormat.format(calendar.getTime()));
        Logger.log("day onNext" + dayFormat.format(calendar.getTime()));

    }

    /**
     * Mirrors onNext one day backwards, with the same host requirement when streamId is 0.
     */
    @OnClick void onPrev() {

        calendar.add(Calendar.DATE, -1);
        moodStreamDateTxt.setText(monthFormat.format(calendar.getTime()));
        moodStreamDayTxt.setText(dayFormat.format(calendar.getTime()));
        dateString = dateFormat.format(calendar.getTime());
        clearChart();
        lavSpinner.setVisibility(View.VISIBLE);

        if (streamId == 0) {
            MoodStreamSleepView fragment = MoodStreamSleepView.newInstance(dateString, formattedDate, "0", userId);
            ((DashboardView) activity).showFragment(fragment);
        } else {
            presenter.fetchMoodStreamById(dateFormat.format(calendar.getTime()), streamId, timeZone.getID());
        }
        Log.e("newdate ", dateFormat.format(calendar.getTime()));

    }

    /**
     * Clears the user, the session and all Hawk storage before starting SignupView in a new task
     * that clears the back stack. It then finishes the host activity, so the guest cannot navigate
     * back.
     */
    @OnClick void onSignUpGuest() {

        Logger.log("TANGINA GEUST");
        Intent i = new Intent(getActivity(), SignupView.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        appController.setUser(null);
        appController.setSession(null);
        Hawk.deleteAll();
        Logger.log("Hawk Delete All");

        startActivity(i);
        getActivity().finish();
    }

    /**
     * Both refresh buttons rerun loadData. The record button opens MoodStreamView for the shown
     * date, passing userId as both the identifier and the user id. The host is chosen by its
     * simple class name, and any other host does nothing.
     */
    @OnClick({
            R.id.ll_refresh_server,
            R.id.ll_refresh_no_internet,
            R.id.tv_view_record
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refresh_server:
            case R.id.ll_refresh_no_internet:
                loadData();
                break;

            case R.id.tv_view_record: {
                MoodStreamView fragment = MoodStreamView.newInstance(dateString, formattedDate, userId, userId);
                if (activity.getClass().getSimpleName().equals("DashboardView")) {
                    ((DashboardView) activity).showFragment(fragment);
                } else if (activity.getClass().getSimpleName().equals("DisplayGroupView")) {
                    ((DisplayGroupView) activity).replaceFragment(fragment, "moodstream");
                }
            }

            break;

        }
    }
}
