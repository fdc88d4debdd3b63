/*
 * Drives the profile dashboard screen, which shows live band readings (mood progress, heart rate,
 * emotion icon, connection state), a monthly mood calendar, the user's post, the active session
 * banner, and step, calorie and sleep totals. onViewCreated builds the CalendarPresenter and then
 * runs loadProfile, which starts the calendar and mood stream requests, and subscribeToData, which
 * attaches LiveData observers from appController and the hosting DashboardView. Presenter
 * callbacks such as onCalendarLoaded, onSessionLoaded and onUpmoodMeterChanged write their results
 * back into the bound views. onResume repeats the same refresh path and also applies any pending
 * emoji set stored in Hawk. selectedDate keeps the browsed calendar month across refreshes, and
 * bpmValue caches the last heart rate so the emotion display can show it again.
 */
package com.td.upmood.ui.profile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.narayanacharya.waveview.WaveView;
import com.td.upmood.DebugDetailsActivity;
import com.td.upmood.R;
import com.td.upmood.data.model.CalendarModel;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.data.model.ViewSessionModelData;
import com.td.upmood.data.utils.JsonCalendarView;
import com.td.upmood.ui.bluetooth.BluetoothView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodstream.sleep.MoodStreamSleepView;
import com.td.upmood.ui.status.StatusView;
import com.td.upmood.ui.stickers.select_sticker_theme.SelectStickerThemeView;
import com.td.upmood.ui.watchstats.fitness.FitnessDataView;
import com.td.upmood.ui.watchstats.sleep.SleepDataView;
import com.td.upmood.ui.workspace.main.WorkspaceView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dashboard.BaseFragment;
import app.dashboard.DashboardContainer;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

import mood.calendar.CalendarPresenter;
import mood.calendar.CalendarView;

import com.orhanobut.hawk.Hawk;

import app.listener.LocalizedStrings;
import app.listener.MoodIconMapper;

public class ProfileView extends DashboardContainer<CalendarPresenter> implements CalendarView {



    @BindView(R.id.tv_fitness_step_quantity)
    TextView txtStepsQuantity;
    @BindView(R.id.ll_mood_calendar)
    LinearLayout llMoodCalendar;
    @BindView(R.id.tv_fitness_calories_quantity)
    TextView txtCaloriesQuantity;
    @BindView(R.id.tv_sleep_fill_you_mood)
    TextView txtSleepQuantity;
    @BindView(R.id.jsonCalendar)
    JsonCalendarView jsonCalendarView;
    @BindView(R.id.edit_post)
    LinearLayout editPostButton;
    @BindView(R.id.rl_add_post)
    RelativeLayout addPostButton;
    @BindView(R.id.moodEmotion)
    TextView moodEmotion;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.moodEmotionEmpty)
    TextView moodEmotionEmpty;
    @BindView(R.id.moodPost)
    TextView moodPost;
    @BindView(R.id.workspaceView)
    ImageView workspaceView;

    @BindView(R.id.mood_circle_conn)
    RelativeLayout moodCircleConnected;
    @BindView(R.id.rv_gathering)
    RelativeLayout rvGathering;

    @BindView(R.id.mood_circle_tap_to_conn)
    RelativeLayout moodCircleTaptoConnect;

    @BindView(R.id.moodProgress)
    ProgressBar moodProgress;
    @BindView(R.id.moodProgressText)
    TextView moodProgressText;
    @BindView(R.id.moodWave)
    WaveView moodWave;
    @BindView(R.id.mood_circle_emotion)
    CircleImageView moodCircleEmotion;
    @BindView(R.id.scrollProfile)
    NestedScrollView nestedScrollView;
    @BindView(R.id.currSessionRelative)
    RelativeLayout currentSessionLayout;
    @BindView(R.id.tv_current_session_name)
    TextView tvCurrentSessionName;
    @BindView(R.id.txt_mood)
    TextView bpmTxt;

    @BindView(R.id.ivHeart)
    ImageView ivHeart;


    @BindView(R.id.ll_root_layout)
    RelativeLayout rlMain;

    /**
     * Last heart rate text received by updateBpm, or null before any reading; showEmotion reuses
     * it when it redraws the emotion circle.
     */
    String bpmValue;
    @BindView(R.id.iv_sleep_mode_on)
    ImageView ivSleepModeOn;
    @BindView(R.id.iv_debug)
    ImageView ivDebug;
    @BindView(R.id.connected_status)
    TextView connectedStatus;

    @BindView(R.id.mdCalm)
    ImageView moodMeterCalm;

    @BindView(R.id.mdHappy)
    ImageView moodMeterHappy;

    @BindView(R.id.mdMidHappy)
    ImageView moodMeterMidHappy;

    @BindView(R.id.mdMidPleasant)
    ImageView moodMeterMidPleasant;

    @BindView(R.id.mdMidSad)
    ImageView moodMeterMidSad;

    @BindView(R.id.mdMidUnpleasant)
    ImageView moodMeterMidUnPleasant;

    @BindView(R.id.mdPleasant)
    ImageView moodMeterPleasant;

    @BindView(R.id.mdSad)
    ImageView moodMeterSad;

    @BindView(R.id.mdUnpleasant)
    ImageView moodMeterUnpleasant;

    Unbinder rootUnbinder;
    @BindView(R.id.mainframe)
    FrameLayout flMain;


    /**
     * Snapshot of "now" taken in each loadProfile; currentMonth keeps Calendar's zero-based month,
     * so January is 0.
     */
    Calendar calendar;
    int currentMonth;
    int currentYear;
    int currentDay;

    boolean watchConnected;
    /**
     * Month the user last navigated to in the calendar; while it is non-null, every loadProfile
     * reloads that month instead of the current one.
     */
    Date selectedDate;
    SimpleDateFormat monthYearFormat, isoDateFormat;
    @BindView(R.id.shimmerViewContainer)
    ShimmerFrameLayout shimmerViewContainer;
    Fragment currentFragment;
    boolean isGuest;
    /**
     * Mood meter images in severity order, filled by initMoodMeters; onUpmoodMeterChanged uses its
     * position as the meter index.
     */
    ArrayList<ImageView> moodMeterViews = new ArrayList<>();
    RequestOptions imageOptions;


    private View rootView;
    /**
     * Binding made on every onCreateView and released in onDestroyView, separate from the one-time
     * rootUnbinder made when the layout is first inflated.
     */
    Unbinder viewUnbinder;


    public ProfileView() {
        // Required empty public constructor
    }


    /**
     * Order matters: index 0 is the sad image and index 8 the happy one, and the presenter's meter
     * index is applied directly to this list.
     */
    private void initMoodMeters() {

        moodMeterViews.add(moodMeterSad);
        moodMeterViews.add(moodMeterMidSad);
        moodMeterViews.add(moodMeterUnpleasant);
        moodMeterViews.add(moodMeterMidUnPleasant);

        moodMeterViews.add(moodMeterCalm);
        moodMeterViews.add(moodMeterMidPleasant);
        moodMeterViews.add(moodMeterPleasant);
        moodMeterViews.add(moodMeterMidHappy);
        moodMeterViews.add(moodMeterHappy);
    }

    /**
     * Shows the status editor for a new post; the edit button below opens the same screen.
     */
    @OnClick(R.id.rl_add_post)
    void onStatus() {
        ((DashboardView) activity).showFragment(new StatusView());
    }

    @OnClick(R.id.mainframe)
    void onWorkspaceView() {
        // Disabled until onResume enables it again, so a quick double tap cannot open WorkspaceView
        // twice.
        this.workspaceView.setEnabled(false);
        Intent intent = new Intent(activity, WorkspaceView.class);
        startActivity(intent);
    }

    @OnClick(R.id.edit_post)
    void onStatusEdit() {
        ((DashboardView) activity).showFragment(new StatusView());
    }

    /**
     * Opens the Bluetooth device screen from the edit-profile row.
     */
    @OnClick(R.id.ll_edit_profile)
    void onDevice() {
        BluetoothView bluetoothView = new BluetoothView();
        ((DashboardView) activity).showFragment(bluetoothView);
    }

    @OnClick(R.id.iv_workspace)
    void  goToWorkspace()
    {
        Intent intent = new Intent(activity, WorkspaceView.class);
        startActivity(intent);
    }

    @OnClick(R.id.mood_circle_tap_to_conn)
    public void setEmojiTheme()
    {
        if(moodCircleTaptoConnect.getVisibility()==View.GONE) {
            startActivity(new Intent(getActivity(), SelectStickerThemeView.class));
        }
    }

    /**
     * Resets the screen for a load: pauses the wave, rebuilds the date formats and today's date,
     * then chooses between the guest path (calendar request only, calendar section hidden) and the
     * full path (post, mood stream, calendar and date handlers).
     */
    private void loadProfile() {
        moodWave.pause();

        // Uses the device default locale, so month names in the label passed to the mood stream
        // screen follow the user's language.
        monthYearFormat = new SimpleDateFormat("MMMM dd,yyyy");

        // Fixed to Locale.US so the ISO date strings sent to the presenter keep ASCII digits
        // whatever the device locale.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DATE);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.ic_account_created);

        // A missing "is_guest" entry counts as not a guest.
        isGuest = Hawk.get("is_guest") != null && (Boolean) Hawk.get("is_guest");

        if (isGuest) {
            llMoodCalendar.setVisibility(View.GONE);


            shimmerViewContainer.startShimmer();
            shimmerViewContainer.setVisibility(View.VISIBLE);
            // Reusing selectedDate keeps a refresh on the month the user had browsed to rather
            // than jumping back to today.
            if (selectedDate != null) {
                loadSelectedMonth();
            } else {
                // Calendar.MONTH is zero-based, so one is added and single digits are zero-padded:
                // March gives MONTH 2, which is sent as "03"; October gives 9, which is sent as
                // "10".
                if (currentMonth + 1 < 10) {
                    presenter.loadMonthlyCalendar(String.valueOf(currentYear), "0" + String.valueOf(currentMonth + 1));
                } else {
                    presenter.loadMonthlyCalendar(String.valueOf(currentYear), String.valueOf(currentMonth + 1));
                }
            }

        } else {
            llMoodCalendar.setVisibility(View.VISIBLE);

            // The post area is only updated when a stored profile exists; a non-empty post shows
            // the edit button with the text, and an empty or null post shows the add button.
            if (Hawk.get("profile") != null) {
                if (profile2.getUser().getPost() != null && !profile2.getUser().getPost().equals("")) {
                    editPostButton.setVisibility(View.VISIBLE);
                    addPostButton.setVisibility(View.GONE);
                    moodPost.setText(profile2.getUser().getPost());
                } else {
                    editPostButton.setVisibility(View.GONE);
                    addPostButton.setVisibility(View.VISIBLE);
                }
            }


            // Requests today's mood stream using the ISO form, for example "2024-03-05" style
            // output from isoDateFormat.
            presenter.loadMoodStream(isoDateFormat.format(calendar.getTime()));
            shimmerViewContainer.startShimmer();
            shimmerViewContainer.setVisibility(View.VISIBLE);
            if (selectedDate != null) {
                loadSelectedMonth();
            } else {
                if (currentMonth + 1 < 10) {
                    presenter.loadMonthlyCalendar(String.valueOf(currentYear), "0" + String.valueOf(currentMonth + 1));
                } else {
                    presenter.loadMonthlyCalendar(String.valueOf(currentYear), String.valueOf(currentMonth + 1));
                }
            }


            jsonCalendarView.setEventHandler(new JsonCalendarView.CalendarEventHandler() {
                @Override
                public void onDateSelected(Date date) {
                    // Tapping a day opens that day's mood stream and sleep screen with both the
                    // ISO date and the readable label.
                    openMoodStreamSleep(isoDateFormat.format(date), monthYearFormat.format(date));
                }

                @Override
                public void onMonthChanged(Date date) {
                    // Remembering the month here is what lets later refreshes go through
                    // loadSelectedMonth.
                    selectedDate = date;
                    int selectedYear = Integer.parseInt((String) DateFormat.format("yyyy", date));
                    // The "MM" pattern yields two digits that are parsed to an int and padded
                    // again below, so "07" becomes 7 and is sent as "07".
                    int selectedMonth = Integer.parseInt((String) DateFormat.format("MM", date));


                    presenter.detach();
                    shimmerViewContainer.startShimmer();
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                    if (selectedMonth < 10) {
                        presenter.loadMonthlyCalendar(String.valueOf(selectedYear), "0" + String.valueOf(selectedMonth));
                    } else {
                        presenter.loadMonthlyCalendar(String.valueOf(selectedYear), String.valueOf(selectedMonth));
                    }


                }
            });

            // Redraws the calendar widget after the handler and request are set up.
            jsonCalendarView.refresh();
        }
    }


    /**
     * Connects the screen to shared live data: mood progress, heart rate, watch state, offline
     * emotion data and connection state from appController, and fitness and sleep totals from
     * DashboardView. Observers are bound to the view lifecycle, so they stop when the view is
     * destroyed.
     */
    private void subscribeToData() {

        Logger.log("init observer profile");

        appController.getMoodProgress().removeObservers(getViewLifecycleOwner());
        appController.getBpm().removeObservers(getViewLifecycleOwner());
        appController.getWatchState().removeObservers(getViewLifecycleOwner());
        appController.getOfflineModeData().removeObservers(getViewLifecycleOwner());
        appController.getConnectionState().removeObservers(getViewLifecycleOwner());
        appController.getDeviceType().removeObservers(getViewLifecycleOwner());
        ((DashboardView) activity).getFitnessParams().removeObservers(getViewLifecycleOwner());
        ((DashboardView) activity).getTodaySleepMinutes().removeObservers(getViewLifecycleOwner());

        // Each stream is routed to one update method; the connection state observer can replace
        // the layout that the emotion observer just set, depending on which value arrives last.
        appController.getMoodProgress().observe(getViewLifecycleOwner(), progress -> updateMoodProgress(progress));
        appController.getBpm().observe(getViewLifecycleOwner(), bpm -> updateBpm(bpm));
        appController.getWatchState().observe(getViewLifecycleOwner(), watchOn -> updateWatchState(watchOn));
        appController.getOfflineModeData().observe(getViewLifecycleOwner(), offlineModeData -> showEmotion(offlineModeData));
        appController.getConnectionState().observe(getViewLifecycleOwner(), connected -> onConnectionChanged(connected));
        appController.getDeviceType().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s.equals("watch"))
                {

                }
            }
        });
        ((DashboardView) activity).getFitnessParams().observe(getViewLifecycleOwner(), strings -> updateStepsAndCalories(strings));
        ((DashboardView) activity).getTodaySleepMinutes().observe(getViewLifecycleOwner(),sleepMinutes->updateSleepMinutes(sleepMinutes));



    }

    /**
     * Shows the "gathering" state when progress is 0 while the band is connected, then always
     * updates the bar, the percentage text and starts the wave.
     */
    private void updateMoodProgress(Integer progress) {
        // The connection value is checked for null before unboxing, so a progress of 0 with an
        // unknown connection state skips the gathering layout.
        if((progress==0) && (appController.getConnectionState().getValue()!=null)&&(appController.getConnectionState().getValue())) {

            moodCircleEmotion.setVisibility(View.GONE);
            moodCircleConnected.setVisibility(View.VISIBLE);
            rvGathering.setVisibility(View.VISIBLE);
            moodCircleTaptoConnect.setVisibility(View.GONE);
            moodEmotion.setText("");
        }
        moodProgress.setProgress(progress);
        // Progress is scaled against 180000 and truncated: 90000 gives 50.0, shown as "50%", and
        // 179999 gives 99.99, shown as "99%".
        double perc = (Double.parseDouble(progress.toString()) / 180000) * 100;
        int rounded = (int) perc;
        moodProgressText.setText(String.format("%s%%", String.valueOf(rounded)));
        moodWave.play();
    }


    /**
     * Null clears the label; otherwise the value is followed by the bpm unit string, for example
     * "72" plus a space and that unit.
     */
    private void updateBpm(String bpm) {
        bpmValue = bpm;
        if (bpm == null) {
            bpmTxt.setText("");
        } else
            bpmTxt.setText(bpm + " " + getString(R.string.bpm_no_colon));

    }

    private void updateWatchState(Boolean watchOn) {
        watchConnected = watchOn;

    }

    /**
     * Shows the raw minute count, for example 420 is displayed as "420 mins".
     */
    private void updateSleepMinutes(Integer sleepMinutes) {


        Logger.log("hourssleepprofile "+ sleepMinutes);


        txtSleepQuantity.setText(sleepMinutes+" mins");
    }

    /**
     * Expects at least two entries, with steps at index 0 and calories at index 1, each castable
     * to CharSequence.
     */
    private void updateStepsAndCalories(ArrayList dat) {

        txtStepsQuantity.setText((CharSequence) dat.get(0));
        txtCaloriesQuantity.setText((CharSequence) dat.get(1));
    }

    /**
     * A null value is treated as disconnected. When disconnected, the method enables the sleep
     * mode icon, turns off playback and shows the tap-to-connect circle. When connected, it shows
     * the connected label and the gathering circle and may open sleep mode.
     */
    private void onConnectionChanged(Boolean connected) {
        Logger.log("get Connected observer " + String.valueOf(connected));
        if (connected == null || !connected) {
            ivSleepModeOn.setEnabled(true);
            ((DashboardView) activity).setPlaybackEnabled(false, this);
            moodWave.pause();
            moodCircleEmotion.setVisibility(View.GONE);
            moodCircleConnected.setVisibility(View.GONE);
            moodCircleTaptoConnect.setVisibility(View.VISIBLE);
            rvGathering.setVisibility(View.GONE);
            moodEmotion.setText("");
        } else {
            connectedStatus.setText(getString(R.string.upmood_connected));
            moodCircleConnected.setVisibility(View.VISIBLE);
            rvGathering.setVisibility(View.VISIBLE);
            moodWave.pause();
            moodCircleTaptoConnect.setVisibility(View.GONE);
            // Reached on every connected notification; startSleepModeIfEnabled's own flag check
            // prevents opening the sleep screen more than once.
            startSleepModeIfEnabled();
        }


    }

    private void openMoodStreamSleep(String isoDate, String monthYear) {
        // Passes "0" and the stored user's id along with the dates, and keeps the fragment in
        // currentFragment before showing it.
        currentFragment = MoodStreamSleepView.newInstance(isoDate, monthYear, "0", profile2.getUser().getUser_id());
        ((DashboardView) activity).showFragment((MoodStreamSleepView) currentFragment);
    }

    /**
     * Switches the circle to the emotion layout, then fills label, heart icon and emotion image
     * from the offline data. A custom emoji is loaded from the server path when enabled and
     * present, and a built-in icon is used otherwise.
     */
    public void showEmotion(OfflineModeData offlineModeData) {
        moodCircleEmotion.setVisibility(View.VISIBLE);
        moodCircleConnected.setVisibility(View.VISIBLE);
        rvGathering.setVisibility(View.VISIBLE);
        moodCircleTaptoConnect.setVisibility(View.GONE);
        moodEmotion.setVisibility(View.VISIBLE);
        moodEmotionEmpty.setVisibility(View.GONE);
        // Null offline data or null fields throw NullPointerException inside this block, and the
        // catch below falls back to the connected or disconnected layout.
        try {
            if (bpmValue != null)

                bpmTxt.setText(bpmValue + " " + getString(R.string.bpm_no_colon));
            // The emotion value selects the localized label, while the stress level separately
            // selects the heart icon.
            moodEmotion.setText(LocalizedStrings.moodLabelRes(offlineModeData.getEmotion_value()));
            ivHeart.setImageDrawable(getResources().getDrawable(MoodIconMapper.iconForMood(offlineModeData.getStress_level())));


            // Custom emoji needs both the dashboard setting and a non-empty filepath; caching is
            // disabled so a changed file at the same path is fetched again.
            if (((DashboardView) activity).isCustomEmojiEnabled()) {
                RequestOptions loadForBuzz = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .circleCrop()
                        .placeholder(R.drawable.ic_emoji_error);
                String filepath = offlineModeData.getFilepath();

                Logger.log("HEHEHEHE NULL");
                if (filepath != null && !filepath.equals("")) {
                    // The filepath is appended directly to the resource_url string with no
                    // separator added.
                    String splittedFilepath = getString(R.string.resource_url) + filepath;
                    Glide.with(this)
                            .load(splittedFilepath)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Stops the loading rotation started in onLoadStarted before
                                    // showing the loaded image.
                                    moodCircleEmotion.clearAnimation();
                                    moodCircleEmotion.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    moodCircleTaptoConnect.setVisibility(View.GONE);
                                    moodCircleEmotion.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji_loading));
                                    // Shows a loading emoji spinning once per second while the
                                    // image downloads.
                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                                    animation.setDuration(1000);
                                    // step the rotation in 8 discrete frames
                                    animation.setInterpolator(new Interpolator() {
                                        private final int steps = 8;

                                        @Override
                                        public float getInterpolation(float input) {
                                            // Quantizes progress to eighths so the spinner jumps
                                            // rather than turns smoothly: an input of 0.3 gives
                                            // floor(2.4) = 2, so 0.25, and 0.99 gives 7/8 = 0.875.
                                            return (float) Math.floor(input * steps) / steps;
                                        }
                                    });
                                    moodCircleEmotion.startAnimation(animation);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    moodCircleEmotion.clearAnimation();
                                    // A failed download leaves the error emoji in place of the
                                    // custom image.
                                    moodCircleEmotion.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji_error));
                                }
                            });
                } else {
                    showEmotionIcon(offlineModeData.getEmotion_value());
                }
            } else {
                showEmotionIcon(offlineModeData.getEmotion_value());
            }
        } catch (NullPointerException e) {
            // Fallback for missing data: hides the emotion image, clears the label, and picks the
            // disconnected or connected circle from the current connection value, treating null as
            // disconnected.
            moodWave.pause();
            if (bpmValue == null)
                bpmTxt.setText("");
            moodCircleEmotion.setVisibility(View.GONE);
            if((appController.getConnectionState().getValue()==null || !appController.getConnectionState().getValue())) {
                moodCircleConnected.setVisibility(View.GONE);
                moodCircleTaptoConnect.setVisibility(View.VISIBLE);
                rvGathering.setVisibility(View.GONE);
            }else
            {
                moodCircleConnected.setVisibility(View.VISIBLE);
                moodCircleTaptoConnect.setVisibility(View.GONE);
                rvGathering.setVisibility(View.VISIBLE);
            }
            moodEmotion.setText("");
        }

    }


    /**
     * Maps a lowercase emotion name to a built-in drawable. An unknown name leaves the current
     * image unchanged, and a null name throws NullPointerException from the string switch, which
     * the try block in showEmotion catches.
     */
    private void showEmotionIcon(String offlineModeData) {
        switch (offlineModeData) {
            case "excitement":
                moodCircleEmotion.setImageResource(R.drawable.ic_excitement);
                break;
            case "anxious":
                moodCircleEmotion.setImageResource(R.drawable.ic_anxious);
                break;
            case "unpleasant":
                moodCircleEmotion.setImageResource(R.drawable.ic_unpleasant);
                break;
            case "confused":
                moodCircleEmotion.setImageResource(R.drawable.ic_confused);
                break;
            case "sad":
                moodCircleEmotion.setImageResource(R.drawable.ic_sad);
                break;
            case "zen":
                moodCircleEmotion.setImageResource(R.drawable.ic_zen);
                break;
            case "calm":
                moodCircleEmotion.setImageResource(R.drawable.ic_calm);
                break;
            case "happy":
                moodCircleEmotion.setImageResource(R.drawable.ic_happy);
                break;
            case "tense":
                moodCircleEmotion.setImageResource(R.drawable.ic_hyped);
                break;
            case "loading":
                moodCircleEmotion.setImageResource(R.drawable.ic_loading);
                break;
            case "challenged":
                moodCircleEmotion.setImageResource(R.drawable.ic_challenged);
                break;
            case "pleasant":
                moodCircleEmotion.setImageResource(R.drawable.ic_pleasant);
                break;

        }

    }

    /**
     * Presenter callback: ends the loading shimmer and hands the month's entries to the calendar
     * widget.
     */
    @Override
    public void onCalendarLoaded(CalendarModel.CalendarModelData[] calendarModelData) {
        shimmerViewContainer.stopShimmer();
        shimmerViewContainer.setVisibility(View.GONE);
        jsonCalendarView.updateCalendar(calendarModelData);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Shows only the meter image at the given index and hides the other eight.
     */
    @Override
    public void onUpmoodMeterChanged(int index) {
        // Clearing before initMoodMeters keeps the list at exactly nine entries instead of
        // appending a second copy of the views.
        moodMeterViews.clear();
        initMoodMeters();
        for (int i = 0; i < moodMeterViews.size(); i++) {
            moodMeterViews.get(i).setVisibility(View.INVISIBLE);
        }
        // The index must be between 0 and 8; any other value throws IndexOutOfBoundsException
        // after all meters have already been hidden.
        moodMeterViews.get(index).setVisibility(View.VISIBLE);
    }



    @Override
    public void onCalendarError() {
        // The shimmer field can be null if the error arrives after onDestroyView has unbound the
        // views.
        if (shimmerViewContainer != null) {
            shimmerViewContainer.stopShimmer();
            shimmerViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and reused when the fragment's view is recreated, so
        // the scroll and refresh listeners and the first mood meter list are set up a single time.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_profile, container, false);
            rootUnbinder = ButterKnife.bind(this, rootView);
            initMoodMeters();
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // diff is the distance between the bottom of the last child and the bottom of
                    // the visible area, so it is 0 exactly when scrolled to the end.
                    View view = v.getChildAt(v.getChildCount() - 1);
                    int diff = (view.getBottom() - (v.getHeight() + v
                            .getScrollY()));
                    // At the end of the scroll the session banner moves to y = 60; anywhere else
                    // it moves near the tab bar. It is only moved while visible.
                    if (diff == 0) {
                        if (currentSessionLayout.getVisibility() == View.VISIBLE) {
                            animateToTop(currentSessionLayout);
                        }
                    } else if (currentSessionLayout.getVisibility() == View.VISIBLE) {
                        animateToBottom(currentSessionLayout);
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is dismissed at once, and the reload happens without any refresh
                    // indicator.
                    swipeRefreshLayout.setRefreshing(false);
                    refreshProfile();
                }
            });


        }
        // Bound again on every onCreateView because onDestroyView unbinds viewUnbinder when the view is
        // destroyed; the cached rootView must be rebound before the fields are used.
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created for each view, using the activity, repository and the current
        // time zone id.
        presenter = new CalendarPresenter(activity, this, repository, timeZone.getID());
        if (appController.getConnectionState().getValue() == null || appController.getConnectionState().getValue()) {
            moodCircleEmotion.setVisibility(View.GONE);
            moodCircleConnected.setVisibility(View.GONE);
            moodCircleTaptoConnect.setVisibility(View.VISIBLE);
            rvGathering.setVisibility(View.GONE);
            moodEmotion.setText("");
        }
        // Loading comes before subscribing, so the calendar and mood stream requests are already
        // under way when the observers first deliver values.
        loadProfile();
        subscribeToData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy ", "profile");
        // The receiver registered in onStart is removed here, so each register is paired with one
        // unregister.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(sessionReceiver);
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter and pausing Glide before unbinding keeps late callbacks from
        // writing into views that are about to be released.
        presenter.detach();
        Glide.with(this).pauseAllRequests();
        viewUnbinder.unbind();


    }

    /**
     * Reloads the whole screen and the active session, then applies a pending emoji set saved
     * under "new_emoji_set" if there is one.
     */
    public void refreshProfile() {

        // Each refresh subscribes the observers again with the view lifecycle owner; subscribeToData
        // first removes the earlier ones, so every LiveData keeps a single observer.
        loadProfile();
        subscribeToData();
        presenter.loadSession();


        // The pending emoji set is only applied when offline emotion data exists; otherwise the
        // key is dropped in the else branch.
        String currentEmojiSet = Hawk.get("new_emoji_set");
        if ((currentEmojiSet != null) && (appController.getOfflineModeData().getValue() != null)) {
            try {
                Logger.log("EMOJI SET " + getString(R.string.resource_url) + currentEmojiSet);
                // When the emotion image is hidden nothing is loaded and the key is kept, so a
                // later refresh can apply it.
                if (moodCircleEmotion.getVisibility() == View.VISIBLE) {
                    String splittedFilepath = getString(R.string.resource_url) + currentEmojiSet;
                    OfflineModeData offN = appController.getOfflineModeData().getValue();
                    // Saving the new path into the offline data means later showEmotion calls load
                    // the new set too.
                    offN.setFilepath(currentEmojiSet);
                    appController.setOfflineModeData(offN);
                    Glide.with(this)
                            .load(splittedFilepath)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    moodCircleEmotion.clearAnimation();
                                    moodCircleEmotion.setImageDrawable(resource);
                                    // The pending key is removed once the new image is shown, and
                                    // also on failure below, so the same set is not applied twice.
                                    Hawk.delete("new_emoji_set");
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    moodCircleTaptoConnect.setVisibility(View.GONE);
                                    moodCircleEmotion.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji_loading));
                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                                    animation.setDuration(1000);
                                    // step the rotation in 8 discrete frames
                                    animation.setInterpolator(new Interpolator() {
                                        private final int steps = 8;

                                        @Override
                                        public float getInterpolation(float input) {
                                            return (float) Math.floor(input * steps) / steps;
                                        }
                                    });
                                    moodCircleEmotion.startAnimation(animation);


                                    ((DashboardView) activity).sendBasicEmoji(offN.getEmotion_value().toLowerCase());


                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    moodCircleEmotion.clearAnimation();
                                    moodCircleEmotion.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji_error));
                                    Hawk.delete("new_emoji_set");
                                }
                            });
                }
            } catch (Exception e) {
                Logger.log("Emoji Error");
                Hawk.delete("new_emoji_set");

            }
        } else {
            Hawk.delete("new_emoji_set");

        }


    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart ", "profile");

        // Registers for both session and awake actions; the receiver below acts only on the
        // session one.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SESSION_STATE_CHANGED");
        intentFilter.addAction("REQUEST_AWAKE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(sessionReceiver, intentFilter);
    }

    @Override
    public void onSessionError() {

    }

    @Override
    public void onProfileError() {

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume ", "profile");
        // Re-enables the workspace image that onWorkspaceView disabled, before refreshing the
        // screen.
        this.workspaceView.setEnabled(true);
        refreshProfile();


    }


    @Override
    public void onSessionEmpty() {
        // With no session data, the session flag is marked inactive and the banner is hidden.
        appController.setSessionActive(false);
        currentSessionLayout.setVisibility(View.GONE);
    }


    @Override
    public void onSessionLoaded(SessionData data) {
        try {


        // One session shows its name; more than one shows the total count followed by the sessions
        // string, for example 3 followed by a space and that string.
        if (data.getData().size() >= 1) {
            appController.setSessionActive(true);
            currentSessionLayout.setVisibility(View.VISIBLE);
            if (data.getData().size() == 1) {
                tvCurrentSessionName.setText(((ViewSessionModelData) data.getData().get(0)).getSessionName());
            } else {
                tvCurrentSessionName.setText(new StringBuilder().append(data.getTotal()).append(" ").append(getString(R.string.sessions)));
            }
        } else {
            appController.setSessionActive(false);
            currentSessionLayout.setVisibility(View.GONE);
        }
        }catch (Exception e)
        {
            // Any error while reading the session data is logged and the banner keeps its previous
            // state.
            Logger.log("Session Failed");
        }
    }


    @Override
    public void onProfileLoaded(GetUserConnectedFriendsDataData data) {

    }

    @Override
    public void onMoodStreamError() {


    }

    /**
     * Slides the view to the tab height minus 160 pixels.
     */
    public void animateToBottom(View view) {
        ObjectAnimator dmAni = ObjectAnimator.ofFloat(view, "y",
                ((DashboardView) activity).getTabHeight() - 160f);
        AnimatorSet dmAnimatSet = new AnimatorSet();
        dmAnimatSet.playTogether(dmAni);
        dmAnimatSet.start();

    }

    /**
     * Slides the view to a fixed y of 60 pixels.
     */
    public void animateToTop(View view) {
        ObjectAnimator dmAni = ObjectAnimator.ofFloat(view, "y",
                60f);
        AnimatorSet dmAnimatSet = new AnimatorSet();
        dmAnimatSet.playTogether(dmAni);
        dmAnimatSet.start();
    }

    @OnClick(R.id.addEmotion)
    public void onStartDebugDetailsActivity() {
        Intent intent = new Intent(activity, DebugDetailsActivity.class);
        startActivity(intent);
    }

    public void startSleepModeIfEnabled() {
        // A missing "sleep_mode" entry counts as off. The active flag is set right after showing
        // the screen so later connection events do not open it again.
        if ((Hawk.get("sleep_mode") == null ? false : (Boolean) Hawk.get("sleep_mode")) && !appController.isSleepModeActive()) {
            ((DashboardView) activity).showFragment(SleepProfileView.newInstance(true));
            appController.setSleepModeActive(true);
        }
    }

    /**
     * Requests the calendar for selectedDate's month with the same padding rule; for example, a
     * date in July gives "07" and one in November gives "11". selectedDate must be non-null here.
     */
    public void loadSelectedMonth() {
        int selectedYear = Integer.parseInt((String) DateFormat.format("yyyy", selectedDate));
        int selectedMonth = Integer.parseInt((String) DateFormat.format("MM", selectedDate));
        Integer.parseInt((String) DateFormat.format("dd", selectedDate));
        presenter.detach();
        shimmerViewContainer.startShimmer();
        shimmerViewContainer.setVisibility(View.VISIBLE);
        if (selectedMonth < 10) {
            presenter.loadMonthlyCalendar(String.valueOf(selectedYear), "0" + String.valueOf(selectedMonth));
        } else {
            presenter.loadMonthlyCalendar(String.valueOf(selectedYear), String.valueOf(selectedMonth));
        }
    }


    @OnClick({R.id.iv_sleep_mode_on})
    public void onViewClicked() {
        // Guests only get the guest dialog. Other users pass a battery check, then a connection
        // check, and only then start manual sleep mode if it is not already active.
        if (isGuest) {
            ((DashboardView) activity).showGuestDialog(getActivity());
        } else {
            // The battery level is a numeric string; a value under 50, such as "35", shows
            // "Battery 35% only" and stops there.
            if (appController.getBatteryLevel() != null && appController.getBatteryLevel().getValue() != null && (Integer.parseInt(appController.getBatteryLevel().getValue()) < 50)) {
                int batlvl = Integer.parseInt(appController.getBatteryLevel().getValue());

                appController.showAlert(activity, "Battery " + batlvl + "% only", "Please charge your band first before going to sleep mode");
            } else {
                // A null connection value is treated the same as not connected.
                if (appController.getConnectionState().getValue() == null || !appController.getConnectionState().getValue()) {
                    appController.showAlert(activity, getString(R.string.band_is_not_connected),
                            getString(R.string.please_connect_your_band_first));
                } else if (!appController.isSleepModeActive()) {
                    ((DashboardView) activity).setPlaybackEnabled(true, null);
                    ((DashboardView) activity).loadEmotionValue();
                    ((DashboardView) activity).showFragment(SleepProfileView.newInstance(false));
                    // Marked active so another tap, or a connection event, will not open a second
                    // sleep screen.
                    appController.setSleepModeActive(true);
                }
            }
        }
    }

    @OnClick(value = {R.id.rl_sleep_monitoring, R.id.rl_fitness_monitoring})
    public void onViewClicked(View view) {
        // Picks the fitness or sleep detail screen from the clicked row's id; any other id returns
        // without navigating.
        BaseFragment baseFragment = null;
        switch (view.getId()) {
            case R.id.rl_fitness_monitoring:
                baseFragment = new FitnessDataView();
                break;
            case R.id.rl_sleep_monitoring:
                baseFragment = new SleepDataView();
                break;
            default:
                return;
        }
        ((DashboardView) activity).showFragment(baseFragment);

    }


    /**
     * Reloads the session banner through the presenter whenever a session state change is
     * broadcast locally.
     */
    public BroadcastReceiver sessionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("SESSION_STATE_CHANGED")) {
                presenter.loadSession();
            }
        }

    };

}
