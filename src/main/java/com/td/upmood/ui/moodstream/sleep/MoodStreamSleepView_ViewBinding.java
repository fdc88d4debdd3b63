/*
 * Butter Knife view binding for the sleep mood stream screen. The constructor looks up each
 * required view by id in the inflated layout, casts it to the field's widget type and stores it on
 * the target. It also wires seven clickable views to the target's handler methods through
 * debouncing click listeners. The binding keeps its own reference to each of those seven views so
 * that unbind can detach their listeners. unbind clears every bound field on the target, and
 * calling it a second time throws.
 */
package com.td.upmood.ui.moodstream.sleep;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodStreamSleepView_ViewBinding implements Unbinder {
    /**
     * Target whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MoodStreamSleepView target;
    /**
     * Each view* field holds a view that got a click listener here. It is kept only so unbind can
     * clear that listener again.
     */
    private View viewRefreshServer;
    private View viewSignUp;
    private View viewBack;
    private View viewNextDate;
    private View viewPreviousDate;
    private View viewRefreshNoInternet;
    private View viewViewRecord;

    /**
     * Every lookup is required. If an id is missing from the layout or has another widget type,
     * Butter Knife throws an IllegalStateException that quotes the description string, so layout
     * ids and these calls must change together.
     */
    public MoodStreamSleepView_ViewBinding(MoodStreamSleepView moodStreamSleepView, View view) {
        this.target = moodStreamSleepView;
        // The view is fetched once as a plain View so that the same instance serves both the cast
        // field and the click listener.
        View back = Utils.findRequiredView(view, R.id.ll_back, "field 'moodStreamBack' and method 'onBack'");
        moodStreamSleepView.moodStreamBack = Utils.castView(back, R.id.ll_back, "field 'moodStreamBack'", LinearLayout.class);
        this.viewBack = back;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread
        // re-enables them, so a rapid double tap on back calls onBack once.
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onBack();
            }
        });
        // Views without a click handler are found and cast in a single call.
        moodStreamSleepView.moodStreamToolbar = Utils.findRequiredViewAsType(view, R.id.mood_stream_toolbar, "field 'moodStreamToolbar'", RelativeLayout.class);
        View previousDate = Utils.findRequiredView(view, R.id.tv_previous_date, "field 'tvPreviousDate' and method 'onPrev'");
        moodStreamSleepView.tvPreviousDate = Utils.castView(previousDate, R.id.tv_previous_date, "field 'tvPreviousDate'", ImageView.class);
        this.viewPreviousDate = previousDate;
        previousDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onPrev();
            }
        });
        moodStreamSleepView.moodStreamDayTxt = Utils.findRequiredViewAsType(view, R.id.mood_stream_day_txt, "field 'moodStreamDayTxt'", TextView.class);
        moodStreamSleepView.moodStreamDateTxt = Utils.findRequiredViewAsType(view, R.id.mood_stream_date_txt, "field 'moodStreamDateTxt'", TextView.class);
        View nextDate = Utils.findRequiredView(view, R.id.tv_next_date, "field 'tvNextDate' and method 'onNext'");
        moodStreamSleepView.tvNextDate = Utils.castView(nextDate, R.id.tv_next_date, "field 'tvNextDate'", ImageView.class);
        this.viewNextDate = nextDate;
        nextDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onNext();
            }
        });
        moodStreamSleepView.moodStreamDateLayout = Utils.findRequiredViewAsType(view, R.id.mood_stream_date_layout, "field 'moodStreamDateLayout'", RelativeLayout.class);
        moodStreamSleepView.ivFriendMood = Utils.findRequiredViewAsType(view, R.id.iv_friend_mood, "field 'ivFriendMood'", ImageView.class);
        moodStreamSleepView.tvFriendMoodLabel = Utils.findRequiredViewAsType(view, R.id.tv_friend_mood_label, "field 'tvFriendMoodLabel'", TextView.class);
        moodStreamSleepView.tvMoodStatus = Utils.findRequiredViewAsType(view, R.id.tv_mood_status, "field 'tvMoodStatus'", TextView.class);
        moodStreamSleepView.ivFriendHeart = Utils.findRequiredViewAsType(view, R.id.iv_friend_heart, "field 'ivFriendHeart'", ImageView.class);
        moodStreamSleepView.tvFriendBpmLabel = Utils.findRequiredViewAsType(view, R.id.tv_friend_bpm_label, "field 'tvFriendBpmLabel'", TextView.class);
        moodStreamSleepView.tvStressLevel = Utils.findRequiredViewAsType(view, R.id.tv_stress_level, "field 'tvStressLevel'", TextView.class);
        moodStreamSleepView.llBpmMood = Utils.findRequiredViewAsType(view, R.id.ll_bpm_mood, "field 'llBpmMood'", LinearLayout.class);
        moodStreamSleepView.llActivity = Utils.findRequiredViewAsType(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        // tv_view_record, ll_refresh_server and ll_refresh_no_internet all call the same
        // onViewClicked. The clicked view is the only thing passed that differs between them.
        View viewRecord = Utils.findRequiredView(view, R.id.tv_view_record, "field 'tvViewRecord' and method 'onViewClicked'");
        moodStreamSleepView.tvViewRecord = Utils.castView(viewRecord, R.id.tv_view_record, "field 'tvViewRecord'", TextView.class);
        this.viewViewRecord = viewRecord;
        viewRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onViewClicked(view2);
            }
        });
        moodStreamSleepView.rlMoodRecord = Utils.findRequiredViewAsType(view, R.id.rl_mood_record, "field 'rlMoodRecord'", RelativeLayout.class);
        moodStreamSleepView.rlNoRecord = Utils.findRequiredViewAsType(view, R.id.rl_no_record, "field 'rlNoRecord'", RelativeLayout.class);
        moodStreamSleepView.flMoodRecord = Utils.findRequiredViewAsType(view, R.id.fl_mood_record, "field 'flMoodRecord'", FrameLayout.class);
        moodStreamSleepView.cvMoodStream = Utils.findRequiredViewAsType(view, R.id.cv_mood_stream, "field 'cvMoodStream'", CardView.class);
        moodStreamSleepView.llDayGraph = Utils.findRequiredViewAsType(view, R.id.ll_day_graph, "field 'llDayGraph'", LinearLayout.class);
        moodStreamSleepView.rvSleepRecords = Utils.findRequiredViewAsType(view, R.id.rv_sleep_records, "field 'rvSleepRecords'", RecyclerView.class);
        moodStreamSleepView.llSleepRecord = Utils.findRequiredViewAsType(view, R.id.ll_sleep_record, "field 'llSleepRecord'", LinearLayout.class);
        moodStreamSleepView.svMain = Utils.findRequiredViewAsType(view, R.id.sv_main, "field 'svMain'", NestedScrollView.class);
        moodStreamSleepView.rlNoInternet = Utils.findRequiredViewAsType(view, R.id.rl_no_internet, "field 'rlNoInternet'", RelativeLayout.class);
        View refreshServer = Utils.findRequiredView(view, R.id.ll_refresh_server, "field 'llRefreshServer' and method 'onViewClicked'");
        moodStreamSleepView.llRefreshServer = Utils.castView(refreshServer, R.id.ll_refresh_server, "field 'llRefreshServer'", LinearLayout.class);
        this.viewRefreshServer = refreshServer;
        refreshServer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onViewClicked(view2);
            }
        });
        moodStreamSleepView.rlUnableConnectServer = Utils.findRequiredViewAsType(view, R.id.rl_unable_connect_server, "field 'rlUnableConnectServer'", RelativeLayout.class);
        // The field chart is bound from id chart1; the description string carries the field name
        // into any error message.
        moodStreamSleepView.chart = Utils.findRequiredViewAsType(view, R.id.chart1, "field 'chart'", LineChart.class);
        moodStreamSleepView.tvActivityAndStatus = Utils.findRequiredViewAsType(view, R.id.tv_activity_and_status, "field 'tvActivityAndStatus'", TextView.class);
        View signUp = Utils.findRequiredView(view, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
        moodStreamSleepView.tvSignUp = Utils.castView(signUp, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        this.viewSignUp = signUp;
        signUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onSignUpGuest();
            }
        });
        moodStreamSleepView.blurLayout = Utils.findRequiredViewAsType(view, R.id.blur_rel_layout, "field 'blurLayout'", RelativeLayout.class);
        moodStreamSleepView.tvPageTitle = Utils.findRequiredViewAsType(view, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        moodStreamSleepView.lavSpinner = Utils.findRequiredViewAsType(view, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
        // This refresh view has no field on the target, so the binding's own reference is the only
        // one kept, and unbind needs it to remove the listener.
        View refreshNoInternet = Utils.findRequiredView(view, R.id.ll_refresh_no_internet, "method 'onViewClicked'");
        this.viewRefreshNoInternet = refreshNoInternet;
        refreshNoInternet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moodStreamSleepView.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        MoodStreamSleepView moodStreamSleepView = this.target;
        // A null target means unbind already ran once.
        if (moodStreamSleepView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of repeating the work.
        this.target = null;
        // After this block the target no longer holds any bound view, and any target code that
        // reads these fields afterwards gets null.
        moodStreamSleepView.moodStreamBack = null;
        moodStreamSleepView.moodStreamToolbar = null;
        moodStreamSleepView.tvPreviousDate = null;
        moodStreamSleepView.moodStreamDayTxt = null;
        moodStreamSleepView.moodStreamDateTxt = null;
        moodStreamSleepView.tvNextDate = null;
        moodStreamSleepView.moodStreamDateLayout = null;
        moodStreamSleepView.ivFriendMood = null;
        moodStreamSleepView.tvFriendMoodLabel = null;
        moodStreamSleepView.tvMoodStatus = null;
        moodStreamSleepView.ivFriendHeart = null;
        moodStreamSleepView.tvFriendBpmLabel = null;
        moodStreamSleepView.tvStressLevel = null;
        moodStreamSleepView.llBpmMood = null;
        moodStreamSleepView.llActivity = null;
        moodStreamSleepView.tvViewRecord = null;
        moodStreamSleepView.rlMoodRecord = null;
        moodStreamSleepView.rlNoRecord = null;
        moodStreamSleepView.flMoodRecord = null;
        moodStreamSleepView.cvMoodStream = null;
        moodStreamSleepView.llDayGraph = null;
        moodStreamSleepView.rvSleepRecords = null;
        moodStreamSleepView.llSleepRecord = null;
        moodStreamSleepView.svMain = null;
        moodStreamSleepView.rlNoInternet = null;
        moodStreamSleepView.llRefreshServer = null;
        moodStreamSleepView.rlUnableConnectServer = null;
        moodStreamSleepView.chart = null;
        moodStreamSleepView.tvActivityAndStatus = null;
        moodStreamSleepView.tvSignUp = null;
        moodStreamSleepView.blurLayout = null;
        moodStreamSleepView.tvPageTitle = null;
        moodStreamSleepView.lavSpinner = null;
        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that capture the target.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPreviousDate.setOnClickListener(null);
        this.viewPreviousDate = null;
        this.viewNextDate.setOnClickListener(null);
        this.viewNextDate = null;
        this.viewViewRecord.setOnClickListener(null);
        this.viewViewRecord = null;
        this.viewRefreshServer.setOnClickListener(null);
        this.viewRefreshServer = null;
        this.viewSignUp.setOnClickListener(null);
        this.viewSignUp = null;
        this.viewRefreshNoInternet.setOnClickListener(null);
        this.viewRefreshNoInternet = null;
    }
}
