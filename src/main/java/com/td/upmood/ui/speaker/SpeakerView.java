/*
 * Fragment that controls a connected light speaker. It offers a color wheel of emotion slices,
 * three light modes, a three-level brightness seekbar, and a switch for emotion sync that is saved
 * in Hawk. Every command goes through the hosting activity cast to DashboardView, and the device's
 * state comes back through LiveData from that activity and from appController. Nothing but the
 * pager is wired until the speaker-connected LiveData reports true. onConnectionChanged then
 * builds the wheel and the seekbar listener, restores the sync choice, asks the device for its
 * mode and brightness, and starts the remaining observers.
 */
package com.td.upmood.ui.speaker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;

import adapter.SpeakerPagerAdapter;

import logging.Logger;

import app.dashboard.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.Transition;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import app.listener.StringHelper;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import com.orhanobut.hawk.Hawk;

public class SpeakerView extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.txt_normal_mode)
    TextView normalMode;
    @BindView(R.id.txt_breathing_mode)
    TextView breathingMode;
    @BindView(R.id.txt_music_mode)
    TextView musicMode;

    @BindView(R.id.ll_normal_mode)
    LinearLayout normalLl;
    @BindView(R.id.ll_breathing_mode)
    LinearLayout breathingLl;
    @BindView(R.id.ll_music_mode)
    LinearLayout musicLl;

    @BindView(R.id.color_pieChart)
    PieChart colorPieChart;
    @BindView(R.id.iv_emotion)
    ImageView ivEmotion;

    /**
     * Last wheel selection, re-applied in onNothingSelected so that a tap outside any slice leaves
     * the highlight in place.
     */
    public Highlight selectedHighlight;

    @BindView(R.id.seekbar)
    SeekBar seekBar;

    @BindView(R.id.iv_less_bright)
    ImageView ivLessBright;
    @BindView(R.id.iv_maxbright)
    ImageView ivMaxbright;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ToggleSwipingViewPager viewPage;

    @BindView(R.id.rl_speaker_connected)
    RelativeLayout rlSpeakerConnected;
    @BindView(R.id.rl_speaker_not_connected)
    RelativeLayout rlSpeakerNotConnected;

    @BindView(R.id.tv_speaker_name)
    TextView speakerName;
    SpeakerPagerAdapter pagerAdapter;


    @BindView(R.id.btn_speaker_next)
    Button btnNext;
    /**
     * True while emotion sync is on; showNormalMode and showBreathingMode read it to lock the
     * wheel against touch.
     */
    boolean syncEnabled;
    /**
     * Follows the band-connected LiveData; while it is false, the two sync buttons only show a
     * toast.
     */
    boolean syncAllowed;
    @BindView(R.id.btn_speaker_sync_off)
    Button btnSyncOff;
    @BindView(R.id.btn_speaker_sync_on)
    Button btnSyncOn;

    /**
     * Index of the page last reported by onPageSelected, read by the next button.
     */
    int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views must be bound before observeConnection and setupViewPager, because both use bound
     * fields. The connected layout starts hidden and is shown only when the connection LiveData
     * emits true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_speaker_view, container, false);
        ButterKnife.bind(this, v);

        Logger.log("oncreateview speakerview");

        observeConnection();
        setupViewPager();


        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The color wheel holds only PieEntry entries, whose label is an emotion name. The RGB for that
     * emotion is sent to the light, and brightness is then forced to the top level.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        PieEntry pieEntry = (PieEntry) e;
        Logger.log("pieSelected " + pieEntry.getLabel());

        selectedHighlight = h;

        Logger.log("highlight onvalue " + selectedHighlight.toString());

        // The result of colorForEmotion is copied into a new map, and its "r", "g" and "b" strings
        // are passed to the activity unchanged.
        HashMap<String, String> value = new HashMap();
        value.putAll(StringHelper.colorForEmotion(pieEntry.getLabel()));

        ((DashboardView) activity).setSpeakerColor(value.get("r"),
                value.get("g"),
                value.get("b"));

        // setProgress from code reaches onProgressChanged, which sends a changed level, here 2 (high).
        seekBar.setProgress(2);

    }

    @Override
    public void onNothingSelected() {
        Logger.log("unselect");
        // Re-highlights the last chosen slice, so the wheel keeps showing a selection when the
        // chart reports that none is selected.
        colorPieChart.highlightValue(selectedHighlight);
    }

    /**
     * Both back arrows leave the screen. Disconnect first goes back and then asks the activity to
     * drop the speaker. A mode row updates the selection on screen at once and then sends the
     * matching mode command without waiting for the device to answer.
     */
    @OnClick({R.id.ll_normal_mode, R.id.ll_breathing_mode, R.id.ll_music_mode, R.id.iv_back, R.id.iv_connected_back,
            R.id.btn_speaker_disconnect, R.id.btn_speaker_next, R.id.btn_speaker_sync_off, R.id.btn_speaker_sync_on})
    public void onViewClicked(View view) {
        Logger.log("currentPagePosition " + currentPage);
        switch (view.getId()) {
            case R.id.iv_connected_back:
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.btn_speaker_sync_off:
                // Sync can be switched only while the band is connected.
                if (syncAllowed) {
                    disableSync();
                } else {

                    Toast.makeText(requireContext(), getString(R.string.band_is_not_connected), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_speaker_sync_on:
                if (syncAllowed) {
                    enableSync();
                } else {

                    Toast.makeText(requireContext(), getString(R.string.band_is_not_connected), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_speaker_disconnect:
                activity.onBackPressed();
                ((DashboardView) activity).disconnectSpeaker();
                break;

            case R.id.btn_speaker_next:

                // Next moves page 0 to 1 and page 1 to 2. On page 2 the button is hidden by
                // onPageSelected, and any other index does nothing.
                if (currentPage == 0) {
                    viewPage.setCurrentItem(1);
                } else if (currentPage == 1) {
                    viewPage.setCurrentItem(2);
                }

                break;
            case R.id.ll_breathing_mode:
                showBreathingMode();
                requestBreathingMode();
                break;
            case R.id.ll_music_mode:
                showMusicMode();
                requestMusicMode();
                break;
            case R.id.ll_normal_mode:
                showNormalMode();
                requestNormalMode();
                break;
        }
    }

    /**
     * Asks the device for its light mode after 400 ms and for its brightness after 800 ms, so the
     * two requests go out one after the other, mode first. The Handler posts to the calling
     * thread's Looper, which here is the main thread because the call comes from a LiveData
     * observer.
     */
    void requestInitialModes() {
        Handler handler = new Handler();

        handler.postDelayed(() -> {

            requestLightMode();

        }, 400);


        handler.postDelayed(() -> {

            requestLightBrightness();

        }, 800);

    }

    /**
     * Marks breathing as the only selected mode in both the labels and their rows, and hides the
     * brightness controls. The wheel accepts touches only while sync is off.
     */
    void showBreathingMode() {
        normalMode.setSelected(false);
        breathingMode.setSelected(true);
        musicMode.setSelected(false);

        normalLl.setSelected(false);
        breathingLl.setSelected(true);
        musicLl.setSelected(false);

        if (syncEnabled) {
            colorPieChart.setTouchEnabled(false);
        } else {
            colorPieChart.setTouchEnabled(true);
        }

        seekBar.setVisibility(View.GONE);
        ivLessBright.setVisibility(View.GONE);
        ivMaxbright.setVisibility(View.GONE);
    }

    /**
     * Music mode always locks the wheel and clears its highlight, whatever the sync state, and
     * hides the brightness controls.
     */
    void showMusicMode() {
        normalMode.setSelected(false);
        breathingMode.setSelected(false);
        musicMode.setSelected(true);

        colorPieChart.setTouchEnabled(false);
        colorPieChart.highlightValue(null);

        normalLl.setSelected(false);
        breathingLl.setSelected(false);
        musicLl.setSelected(true);

        seekBar.setVisibility(View.GONE);
        ivLessBright.setVisibility(View.GONE);
        ivMaxbright.setVisibility(View.GONE);
    }

    /**
     * Normal mode is the only mode that shows the seekbar and its two icons. The wheel follows the
     * same sync rule as in breathing mode.
     */
    void showNormalMode() {
        normalMode.setSelected(true);
        breathingMode.setSelected(false);
        musicMode.setSelected(false);

        normalLl.setSelected(true);
        breathingLl.setSelected(false);
        musicLl.setSelected(false);

        if (syncEnabled) {
            colorPieChart.setTouchEnabled(false);
        } else {
            colorPieChart.setTouchEnabled(true);
        }

        seekBar.setVisibility(View.VISIBLE);
        ivLessBright.setVisibility(View.VISIBLE);
        ivMaxbright.setVisibility(View.VISIBLE);
    }

    void observeConnection() {
        // Observing with this fragment as owner ties the subscription to its lifecycle, so values
        // stop arriving once it is destroyed.
        appController.getSpeakerConnected().observe(this, b1 -> {
            onConnectionChanged(b1);
        });
    }

    /**
     * With no saved value, sync is turned off and the emotion image is hidden. matches("0") must
     * match the whole string, so only exactly "0" turns sync off, and any other saved string turns
     * it on. enableSync and disableSync also write the choice back to Hawk and to appController.
     */
    void restoreSyncState() {
        if (Hawk.get("sync_speaker_emotion") == null) {
            disableSync();
            ivEmotion.setVisibility(View.GONE);
        } else {
            String syncState = Hawk.get("sync_speaker_emotion");
            Logger.log("sync " + syncState);

            if (syncState.matches("0")) {
                appController.setSyncSpeakerEmotion(false);
                disableSync();
            } else {
                appController.setSyncSpeakerEmotion(true);
                enableSync();
            }
        }
    }

    /**
     * Starts in the not-connected layout. An offscreen limit of 2 keeps up to two pages on each
     * side of the current one alive while swiping.
     */
    void setupViewPager() {
        rlSpeakerConnected.setVisibility(View.GONE);
        rlSpeakerNotConnected.setVisibility(View.VISIBLE);

        pagerAdapter = new SpeakerPagerAdapter(requireContext(), getChildFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        viewPage.setOffscreenPageLimit(2);

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("view pager postiion " + position);
                currentPage = position;

                // Page 2 is the last page the next button leads to, so the button is hidden there
                // and shown again on any other page.
                if (position == 2) {
                    btnNext.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tabs take their titles from the adapter, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPage);
    }

    /**
     * Swaps to the connected layout, builds the wheel and attaches the seekbar listener. The
     * listener ignores fromUser, so every progress change sends a brightness command to the
     * device, including changes made in code by applyLightBrightness, onValueSelected and
     * onEmotionValueUpdated.
     */
    void showConnectedState() {
        rlSpeakerConnected.setVisibility(View.VISIBLE);
        rlSpeakerNotConnected.setVisibility(View.GONE);

        StringHelper.colorForEmotion("anxious");

        setupColorPie();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                Logger.log("progress " + progress);
                Logger.log("fromUser " + fromUser);

                onBrightnessLevelSelected(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onLightModeChanged(String s) {
        Logger.log("light Mode observer " + s);

        // Codes "01", "02" and "03" switch the screen to normal, breathing and music without
        // sending a command back; any other code leaves the screen as it is.
        switch (s) {
            case "01":
                showNormalMode();
                break;
            case "02":
                showBreathingMode();
                break;
            case "03":
                showMusicMode();
                break;
        }

    }

    /**
     * Device brightness codes "01" to "03" map to seekbar levels 0 to 2; the listener sends the
     * same level back.
     */
    private void applyLightBrightness(String s) {
        Logger.log("light brightness observer " + s);
        // For example, "02" sets progress 1; if the bar was at another level, the listener then
        // calls setBrightnessMedium.
        switch (s) {
            case "01":
                seekBar.setProgress(0);
                break;
            case "02":
                seekBar.setProgress(1);
                break;
            case "03":
                seekBar.setProgress(2);
                break;
        }
    }

    /**
     * Levels 0, 1 and 2 map to off, medium and max; any other level sends nothing.
     */
    void onBrightnessLevelSelected(int level) {
        switch (level) {
            case 0:
                ((DashboardView) activity).setBrightnessOff();
                break;
            case 1:
                ((DashboardView) activity).setBrightnessMedium();
                break;
            case 2:
                ((DashboardView) activity).setBrightnessMax();
                break;

        }
    }

    private void requestLightMode() {
        Logger.log("get Light Mode");
        ((DashboardView) activity).requestLightMode();
    }

    private void requestLightBrightness() {
        Logger.log("get Light brightness");
        ((DashboardView) activity).requestLightStatus();
    }

    void requestNormalMode() {
        ((DashboardView) activity).speakerSetNormalMode();
    }

    void requestBreathingMode() {
        ((DashboardView) activity).requestBreathingMode();
    }

    void requestMusicMode() {
        ((DashboardView) activity).speakerSetMusicMode();
    }

    /**
     * Shows the button that turns sync off and hides the one that turns it on. The choice is
     * recorded in the field, in Hawk and in appController. The wheel's touch lock changes only on
     * the next show*Mode or emotion-visibility call.
     */
    void enableSync() {
        btnSyncOff.setVisibility(View.VISIBLE);
        btnSyncOn.setVisibility(View.GONE);

        syncEnabled = true;

        // Hawk stores "1" here and "0" in disableSync, which are the values restoreSyncState
        // reads back.
        Hawk.put("sync_speaker_emotion", "1");
        appController.setSyncSpeakerEmotion(true);
    }

    void disableSync() {
        btnSyncOff.setVisibility(View.GONE);
        btnSyncOn.setVisibility(View.VISIBLE);

        syncEnabled = false;

        appController.setSyncSpeakerEmotion(false);
        Hawk.put("sync_speaker_emotion", "0");
    }

    /**
     * Shows the current emotion; the dashboard's sync path colours the light. When emotion display
     * is enabled, it loads that emotion's image from the resource URL plus the file path.
     */
    public void onEmotionValueUpdated(OfflineModeData offlineModeData) {
        try {
            // Every emotion update forces the top level; through the seekbar listener this sends
            // setBrightnessMax whenever the bar was lower.
            seekBar.setProgress(2);

            if (((DashboardView) activity).isEmotionEnabled()) {

                // these options are built but never applied to the request
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .circleCrop()
                        .placeholder(R.drawable.ic_emoji_error);


                String url = offlineModeData.getFilepath();
                Logger.log("HEHEHEHE NULL");

                // A null or empty path skips the load, so the previous image stays on screen.
                if (url != null && !url.equals("")) {
                    Glide.with(this)
                            .load(getString(R.string.resource_url) + url)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ivEmotion.clearAnimation();
                                    ivEmotion.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji_error));
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    ivEmotion.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji_loading));

                                    Animation rotate = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate);
                                    rotate.setDuration(1000);
                                    // The rotation advances in eight discrete jumps over its 1000
                                    // ms. The interpolator rounds progress down to a multiple of
                                    // 1/8, so input 0.3 gives floor(2.4)/8 = 0.25.
                                    rotate.setInterpolator(new android.view.animation.Interpolator() {
                                        private final int steps = 8;

                                        @Override
                                        public float getInterpolation(float input) {
                                            return (float) Math.floor(input * steps) / (steps);
                                        }
                                    });

                                    ivEmotion.startAnimation(rotate);
                                }

                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // The spinner started in onLoadStarted is stopped before the
                                    // result is shown, as it is on failure.
                                    ivEmotion.clearAnimation();
                                    ivEmotion.setImageDrawable(resource);
                                }
                            });
                }
            }
        } catch (NullPointerException ex) {

            // Any NullPointerException thrown during the update, for example from a null
            // offlineModeData, ends here instead of leaving the method.
            if (appController.getBandConnected().getValue() != null) {
                appController.getBandConnected().getValue().booleanValue();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // This fragment marks the speaker view inactive in onPause and active again in onResume,
        // after notifying the activity.
        appController.setSpeakerViewActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardView) activity).onSpeakerViewResumed();

        appController.setSpeakerViewActive(true);
    }

    private void setSpeakerName(String s) {
        speakerName.setText(s);
    }

    private void onEmotionValueChanged(OfflineModeData offlineModeData) {
        if (appController.getEmotionValue().getValue() != null) {

            Logger.log("speaker main emotion value observer " + offlineModeData.getEmotion_value());
        }
    }

    private void updateSyncAllowed(Boolean aBoolean) {
        Logger.log("bannnnnddd");
        // Losing the band blocks the sync buttons and also turns sync off. Regaining it only
        // re-enables the buttons, and sync stays off until it is switched on again.
        if (aBoolean) {
            Logger.log("bannnnnnnd true");
            syncAllowed = true;
        } else {
            Logger.log("bannnnnnnd false");
            syncAllowed = false;

            disableSync();
        }
    }

    private void updateEmotionVisibility(Boolean aBoolean) {

        // Showing the emotion image locks the wheel and clears its selection. Hiding it unlocks
        // the wheel regardless of syncEnabled.
        if (aBoolean) {
            ivEmotion.setVisibility(View.VISIBLE);
            colorPieChart.setTouchEnabled(false);
            colorPieChart.highlightValue(null);
        } else {
            ivEmotion.setVisibility(View.GONE);
            colorPieChart.setTouchEnabled(true);
        }
    }

    private void onConnectionChanged(Boolean aBoolean) {
        // showConnectedState runs first, so the seekbar listener exists before the restored sync
        // state and the delayed mode and brightness answers arrive. On false, only the layouts
        // swap, and observers already started stay attached.
        if(aBoolean){
            showConnectedState();
            restoreSyncState();
            requestInitialModes();
            observeViewModel();
        } else{
            rlSpeakerConnected.setVisibility(View.GONE);
            rlSpeakerNotConnected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subscribes to the device's mode, brightness and name from the activity, and to emotion
     * visibility, band connection and emotion value from appController, all tied to this
     * fragment's lifecycle. The emotion value has two observers: one updates the image and
     * brightness, and the other only logs.
     */
    void observeViewModel(){
        ((DashboardView) activity).getLightModeLiveData().observe(this, this::onLightModeChanged);
        ((DashboardView) activity).getLightBrightnessLiveData().observe(this, this::applyLightBrightness);
        appController.getEmotionVisible().observe(this, this::updateEmotionVisibility);
        appController.getBandConnected().observe(this, this::updateSyncAllowed);
        appController.getEmotionValue().observe(this, this::onEmotionValueUpdated);
        ((DashboardView) activity).getSpeakerName().observe(this, this::setSpeakerName);
        appController.getEmotionValue().observe(this, this::onEmotionValueChanged);
    }

    /**
     * Builds an 11-slice wheel with values, entry labels, legend and description hidden and
     * rotation off, so the slices stay in fixed positions and a tap on one reaches
     * onValueSelected.
     */
    void setupColorPie() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // The 11 entries are equal-sized slices, and their labels must be names that
        // StringHelper.colorForEmotion knows. The color list below is applied to the slices in this
        // same order, so the two lists must stay aligned.
        entries.add(new PieEntry(10f, "zen"));
        entries.add(new PieEntry(10f, "excitement"));
        entries.add(new PieEntry(10f, "happy"));
        entries.add(new PieEntry(10f, "pleasant"));
        entries.add(new PieEntry(10f, "calm"));
        entries.add(new PieEntry(10f, "unpleasant"));
        entries.add(new PieEntry(10f, "tense"));
        entries.add(new PieEntry(10f, "confused"));
        entries.add(new PieEntry(10f, "challenged"));
        entries.add(new PieEntry(10f, "sad"));
        entries.add(new PieEntry(10f, "anxious"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        colors.add(getResources().getColor(R.color.speaker_color1));
        colors.add(getResources().getColor(R.color.speaker_color2));
        colors.add(getResources().getColor(R.color.speaker_color3));
        colors.add(getResources().getColor(R.color.speaker_color4));
        colors.add(getResources().getColor(R.color.speaker_color5));
        colors.add(getResources().getColor(R.color.speaker_color6));
        colors.add(getResources().getColor(R.color.speaker_color7));
        colors.add(getResources().getColor(R.color.speaker_color8));
        colors.add(getResources().getColor(R.color.speaker_color9));
        colors.add(getResources().getColor(R.color.speaker_color10));
        colors.add(getResources().getColor(R.color.speaker_color11));
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        PieData data = new PieData(dataSet);
        colorPieChart.setData(data);
        colorPieChart.setHoleColor(Color.TRANSPARENT);
        // Color.TRANSPARENT is 0, so the transparent circle's alpha is set to 0.
        colorPieChart.setTransparentCircleAlpha(Color.TRANSPARENT);
        colorPieChart.getLegend().setEnabled(false);
        colorPieChart.getDescription().setEnabled(false);
        colorPieChart.setDrawEntryLabels(false);
        colorPieChart.setRotationEnabled(false);
        colorPieChart.setOnChartValueSelectedListener(this);

        ViewTreeObserver vto = colorPieChart.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the sizing runs only once, after the
                    // first layout.
                    colorPieChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The emotion image gets half the chart's size, centred; a 600 by 600 chart
                    // gives a 300 by 300 image.
                    int height = colorPieChart.getHeight() / 2;
                    int width = colorPieChart.getWidth() / 2;

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                    ivEmotion.setLayoutParams(params);

                }
            });
        }
    }
}
