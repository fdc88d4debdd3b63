package com.td.upmood.ui.dashboard;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.ui.moodmix.main.MoodMixAudioView;

import e9.Prefs;
import ge.Logger;
import i9.BandCallback;
import signal.analysis.SampleStats;
import signal.analysis.SpectrumAnalyzer;
import app.listener.AudioPlayerHelper;
import app.listener.ListFilter;
import app.listener.StringHelper;
import na.Song;
import q9.BaseActivity;
import qa.EmotionCallback;
import app.player.PlayerViewModel;
import s7.GsonHelper;
import tb.ActivityCallback;
import u9.SyncCallback;
import app.home.HomePagerAdapter;
import app.home.HomePresenter;
import app.home.HomeView;
import ui.host.HostFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class DashboardView extends BaseActivity implements HomeView, SyncCallback, ActivityCallback, BandCallback, EmotionCallback {


    @BindView(R.id.vpDashboard)
    ToggleSwipingViewPager vpDashboard;
    @BindView(R.id.tbDashboard)
    TabLayout tbDashboard;
    @BindView(R.id.stresslevel)
    TextView stresslevel;

    ArrayList<OfflineModeData> offlineData = new ArrayList<>();
    ArrayList<OfflineModeData> offlineModeDataList = new ArrayList<>();
    ArrayList<String> deviceMessages = new ArrayList<>();
    double bpm;
    String deviceType;
    private int connectionState;
    private int reconnectAttempts;
    HomePagerAdapter pagerAdapter;
    float stressLevelValue;
    SimpleDateFormat dateFormat;
    Calendar calendar;
    HomePresenter presenter;
    boolean isGuest;
    private NativeLoginResponse loginResponse;
    private GuestLoginModel guestLoginModel;
    private double emotionValue;
    private Integer elapsedMillis;
    private MoodMixAudioView moodMixAudioView;
    private PlayerViewModel audioPlaybackController;
    private AlertDialog alertDialog;
    boolean isSubscribed;
    private GetWatchTimeData watchTimeData;
    boolean isDataSyncing, isReconnecting;
    private o2.ResultHandler activityResultHandler;
    BLEService bleService;
    AudioPlayerHelper audioPlayerHelper;
    private ArrayList<Float> fitnessValues;
    private int lastTotalPpi;
    int currentTrackIndex;
    boolean isSpeakerConnected = false;
    private double lastReadingValue = 0;
    String stressLevelBefore = "";
    private ArrayList<Float> moodScores = new ArrayList<>();
    private ArrayList<Float> rrIntervals = new ArrayList<>();
    private ArrayList<Float> energyScores = new ArrayList<>();

    private ArrayList<Float> ppiHistory = new ArrayList<>();
    double averageStress = 0;
    NumberFormat bpmFormat = new DecimalFormat("###");
    int ppi;
    SpectrumAnalyzer hrvAnalyzer = new SpectrumAnalyzer();
    private ArrayList<Float> lfList = new ArrayList<>();
    private ArrayList<Float> hfList = new ArrayList<>();
    private String emotionSet;
    String currentUserName = "";

    int[] moodIcons = {
            R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_mood_mix,
            R.drawable.selector_notification,
            R.drawable.selector_account,
    };

    public void hideNavigation() {
        Logger.log("HIDE NAV");
        tbDashboard.setVisibility(View.GONE);
    }


    boolean serviceBound = false;
    private boolean isMoodMixPaused = false;
    private boolean isFinishing = true;

    public void pausePlayback() {
        sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_PAUSE"));
        // Once cancelled, this Timer accepts no more tasks until startTimer replaces it.
        countdownTimer.cancel();
    }

    private Timer countdownTimer = new Timer();

    public void showDialog() {
        presenter.prefetchLogin();
        // Skips showing the dialog if it is already on screen; the login prefetch still runs on
        // every call.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onSettingsUpdated(GenericModel model) {
        Logger.log("Success Save Auto Reconnect");
        Prefs.remove("auto_reconnect_changed");
    }

    @Override
    public void onSettingsUpdateFailed() {
        Logger.log("Failed Save Auto Reconnect");
    }

    public void seekAudio(int position) {
        audioPlaybackController.setPage(position);
        Intent nextIntent = new Intent("FROM_DASHBOARD_ACTION_CHANGE_AUDIO_POSITION");
        nextIntent.putExtra("position", position);
        sendBroadcast(nextIntent);
    }

    public void restoreCurrentSong() {
        startAudioPlayback(audioPlaybackController.getCurrentSong().getValue());
    }

    /**
     * The first element is the opcode. "03" and "04" pass element 2 as a status to their handler,
     * and "05" is accepted but does nothing. Opcodes "03" and "04" need at least three elements.
     */
    public void handleDeviceMessage(ArrayList<String> mainArray) {
        ArrayList<String> subsets = new ArrayList<>();
        String opcode = mainArray.get(0);

        int result = -1;
        switch (opcode) {
            case "03": {
                result = 0;
                break;
            }
            case "04": {
                result = 1;
                break;
            }
            case "05": {
                result = 2;
                break;
            }
        }
        switch (result) {
            case 0: {
                String status = mainArray.get(2);
                handleStageZero(status);
                break;
            }
            case 1: {
                String status = mainArray.get(2);
                handleStageOne(status);
                break;
            }
            case 2: {
                break;
            }
        }
    }

    @Override
    public void onSyncSuccess() {
        // Only the sleep-mode queue and its flag are cleared here. The list under "data" is left
        // untouched.
        offlineModeDataList.clear();
        Prefs.put("has_offline_sleep_data", 0);
        Prefs.remove("sleep_data");
        Toast.makeText(getApplicationContext(), "Offline data sync success", Toast.LENGTH_SHORT).show();
    }


    public void playSong(Song song) {
        stopCurrentPlayback();
        // Playback starts only when the controller returns a selected song; a null result leaves
        // playback stopped.
        Song current = audioPlaybackController.selectSong(song);

        if (current != null) {
            startAudioPlayback(current);
        }

    }

    void observeBleData() {
        if (bleService != null) {
            bleService.getDeviceType().observe(this, value -> {
                onSensorValue(value);
            });
        }
    }

    public void updateAudioPosition(int position) {
        // The sleep alarm is updated only while mood mix is not paused.
        if (!isMoodMixPaused) {
            setSleepAlarm(position);
        }


    }

    @Override
    public void onWatchTimeLoaded(GetWatchTimeData watchtime) {
        this.watchTimeData = watchtime;
        refreshWatchTime();

    }

    public void startTimer() {
        Logger.log("START TIMER ");
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created each time.
        // The count restarts at 0 and advances by statusPollDelay (500 ms) on the timer thread.
        countdownTimer.cancel();
        countdownTimer = new Timer();
        elapsedMillis = 0;
        TimerTask task = new TimerTask() {
            public void run() {
                elapsedMillis = elapsedMillis + statusPollDelay;
                audioPlaybackController.setPage(elapsedMillis);
            }
        };
        countdownTimer.schedule(task, 0, statusPollDelay);
    }


    @Override
    public void onActivityFinishing() {
        Logger.log("Activity Finishing " + isFinishing());
        // The finish work is posted to the main looper, so it is safe to call this callback from a
        // background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        isFinishing = true;
        handler.post(() -> finishPendingWork());
    }

    @Override
    public void onPairFailed() {
        Logger.log("Token Failed");
    }


    public void dismissMoodMixDialog() {

        // Page 2 of the pager holds the mood-mix host fragment, so the cast is only valid for that
        // index.
        if (vpDashboard.getCurrentItem() == 2) {
            HostFragment moodmix = (HostFragment) pagerAdapter.getItem(2);
            moodmix.closeMoodMixPlaylist();
        }

        if (moodMixAudioView != null && moodMixAudioView.e6() != null) {
            if (moodMixAudioView.e6().isShowing() && !moodMixAudioView.u4()) {
                moodMixAudioView.c6();
            }
        }
    }

    public void observeSensorData() {

        sharedViewModel.getPrimaryStatus().observe(this, primary -> onPrimaryStatus(primary));
        sharedViewModel.getSecondaryStatus().observe(this, secondary -> onSecondaryStatus(secondary));


    }

    public void playPrevious() {
        stopCurrentPlayback();
        // Going back is blocked while sync emotion is on. With no previous song, the audio
        // restarts instead.
        if (!audioPlaybackController.isSyncEmotionEnabled()) {
            Song previous = audioPlaybackController.getPreviousSong();
            if (previous != null) {
                startAudioPlayback(previous);
                audioPlaybackController.setScrubbing(false);
                return;
            }
        } else {
            Toast.makeText(DashboardView.this, "Turn off sync emotion to play previous song", Toast.LENGTH_SHORT).show();
        }
        restartAudio();
    }

    Timer animationTimer = new Timer();
    int animationDelay = 0;
    int animationPeriod = 5500;

    class LoversAnimation extends TimerTask {
        int runs = 0;

        public void run() {

            receiveFcmMessage();
            runs++;
            // After the third run the timer is cancelled and replaced, so a later
            // startLoversAnimation has a usable Timer. With period 5500 and delay 0, the runs fall
            // at 0, 5.5 and 11 seconds.
            if (runs == 3) {
                animationTimer.cancel();
                animationTimer = new Timer();
            }
        }
    }


    public void startLoversAnimation() {
        Logger.log("fcm lovers animation receiver");
        TimerTask timerTask = new LoversAnimation();
        animationTimer.schedule(timerTask, animationDelay, animationPeriod);

    }

    int statusPollDelay = 500;

    void observeSyncState() {
        sharedViewModel.getSyncStatus().observe(this, isSyncing -> onSyncStatus(isSyncing));
    }


    /**
     * Parses one sensor packet, updates the running interval windows, and once enough samples have
     * accumulated, derives heart rate, stress level and emotion and then stores or queues the
     * record.
     */
    void processSensorPacket(byte[] packet) {

        String emotionType = "";
        // A first byte of "a0" marks the watch inactive and "a2" marks it active; any other value
        // leaves that state unchanged.
        boolean isStart = StringHelper.toHexByte(packet[0]).equals("a0");

        if (isStart) {
            setWatchActive(false);

        } else if (StringHelper.toHexByte(packet[0]).equals("a2")) {
            setWatchActive(true);

        }

        // Samples come as byte pairs: a high part (0, 1 or 2) and a low byte.
        for (int i = 2; i < packet.length; i = i + 2) {
            // The high part places the sample in 256-wide bands, so the raw value is high*256 +
            // low and ranges 0..767. For example, a high part of 1 with a low byte of 0x2C gives
            // 256 + 44 = 300.
            if (Integer.parseInt(StringHelper.toHexByte(packet[i]), 16) == 2) {
                currentTrackIndex = 512 + (Integer.parseInt(StringHelper.toHexByte(packet[i + 1]), 16));
                ppi = scaleByFour(currentTrackIndex);
            } else if (Integer.parseInt(StringHelper.toHexByte(packet[i]), 16) == 1) {
                currentTrackIndex = 256 + (Integer.parseInt(StringHelper.toHexByte(packet[i + 1]), 16));
                ppi = scaleByFour(currentTrackIndex);
            } else if (Integer.parseInt(StringHelper.toHexByte(packet[i]), 16) == 0) {
                currentTrackIndex = Integer.parseInt(StringHelper.toHexByte(packet[i + 1]), 16);
                ppi = scaleByFour(currentTrackIndex);
            }

            // Only non-zero samples with a scaled value under 4000 enter the windows.
            // connectionState and reconnectAttempts both keep a running sum of the accepted scaled
            // values.
            if (currentTrackIndex > 0 && ppi < 4000) {
                moodScores.add((float) ppi);
                rrIntervals.add((float) currentTrackIndex);
                connectionState += ppi;
                reconnectAttempts += ppi;
            }

        }

        sharedViewModel.setTotalPpi(connectionState);

        lastTotalPpi = connectionState;
        if (deviceType != null) {
            if (deviceType.matches("band")) {

                sharedViewModel.setPacketValue(String.valueOf(packet[18]));
                // The band reports heart rate once every 20 raw samples. With a mean raw value of
                // 250, rate = 250 / 250 * 60 = 60 bpm.
                if (rrIntervals.size() >= 20) {
                    bpm = Double.parseDouble(String.valueOf((250.00 / averageOf(rrIntervals)) * 60));
                    // A rate under 56 counts as a bad reading: it becomes 0 when there is no
                    // earlier average, and otherwise the earlier average is reused.
                    if (averageStress == 0) {
                        if (bpm < 56) {
                            bpm = 0;
                        } else {
                            bpm = blendBpm(averageStress, bpm);
                        }
                    } else {
                        if (bpm < 56) {
                            bpm = averageStress;
                        } else {
                            bpm = blendBpm(averageStress, bpm);
                        }
                    }
                    sharedViewModel.setHeartbeat(bpmFormat.format(bpm));
                    Prefs.put("user_heartbeat", bpmFormat.format(bpm));
                    Logger.log("band bpm " + bpmFormat.format(bpm));
                    sendEmotionData(connectionState, bpmFormat.format(bpm));
                    // Resetting the sum and clearing the raw list starts the next 20-sample
                    // heart-rate window.
                    reconnectAttempts = 0;
                    rrIntervals.clear();
                }
            } else if (deviceType.matches("watch")) {
                // The watch waits for 12000 in summed scaled intervals. It then filters the raw
                // list and re-checks the remaining sum, so the rate is computed only if enough
                // survives the filter.
                if (reconnectAttempts >= 12000) {
                    rrIntervals = ListFilter.filter(rrIntervals, true);
                    reconnectAttempts = ListFilter.remainingCount();
                }
                if (reconnectAttempts >= 12000) {
                    bpm = Double.parseDouble(String.valueOf((250.00 / averageOf(rrIntervals)) * 60));
                    // A rate above 200 is replaced by the previous rate when one exists. The
                    // accepted value becomes the new previous rate.
                    if (bpm > 200) {
                        if (averageStress != 0) {
                            bpm = averageStress;
                        }
                    }

                    sharedViewModel.setHeartbeat(bpmFormat.format(bpm));
                    averageStress = bpm;
                    Prefs.put("user_heartbeat", bpmFormat.format(averageStress));
                    sendEmotionData(connectionState, bpmFormat.format(bpm));
                    reconnectAttempts = 0;
                    rrIntervals.clear();
                }

            }
        }

        try {
            // LF and HF are kept only when finite. String.valueOf of negative float infinity is
            // "-Infinity", which is what these checks skip. An analysis result with too few
            // entries throws and is only logged.
            float calLF = hrvAnalyzer.analyze(moodScores).get(1);
            float calHF = hrvAnalyzer.analyze(moodScores).get(2);

            if (!"-Infinity".equals(String.valueOf(calLF))) {
                lfList.add(calLF);
            }

            if (!"-Infinity".equals(String.valueOf(calHF))) {
                hfList.add(calHF);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.d("Debug: ", e.getMessage());
        }

        if (deviceType != null) {
            if (deviceType.matches("band")) {
                // For the band, the long window is filtered before the threshold test, and the sum
                // is replaced with what remains after filtering.
                if (connectionState >= 180000) {
                    Logger.log("device Connected band compare arraye ");
                    Logger.log("array " + moodScores);

                    moodScores = ListFilter.filter(moodScores, false);
                    Logger.log("compareArray " + moodScores);

                    connectionState = ListFilter.remainingCount();
                }
            }
        }

        // A full analysis runs once the scaled intervals sum to at least 180000.
        if (connectionState >= 180000) {

            sendEmotionData(connectionState, bpmFormat.format(bpm));
            SampleStats sampleStats = new SampleStats(moodScores);

            fitnessValues = hrvAnalyzer.analyze(moodScores);
            stressLevelValue = fitnessValues.get(0);
            Logger.log("calHRV " + fitnessValues);
            // Stress maps to four bands of 2.5 each: ≤2.5 Low, ≤5 Mild, ≤7.5 Moderate, ≤10 Severe.
            // Anything else, including negative or NaN values, shows a fallback text and is not
            // saved to prefs.
            if (stressLevelValue <= 2.5) {
                stresslevel.setText("Low");
                Prefs.put("user_stress_level", "Low");
            } else if (stressLevelValue > 2.5 && stressLevelValue <= 5) {
                stresslevel.setText("Mild");
                Prefs.put("user_stress_level", "Mild");
            } else if (stressLevelValue > 5 && stressLevelValue <= 7.5) {
                stresslevel.setText("Moderate");
                Prefs.put("user_stress_level", "Moderate");
            } else if (stressLevelValue > 7.5 && stressLevelValue <= 10) {
                stresslevel.setText("Severe");
                Prefs.put("user_stress_level", "Severe");
            } else {
                stresslevel.setText("Margin of Error Met");
            }
            try {
                // Linear estimate of the emotion level from the HRV features.
                emotionValue = (.2743 * hfList.get(0)) + -1.4416 + (-.18 * lfList.get(0))
                        + (.1252 * (lfList.get(0) / hfList.get(0))) + (-.0083 * stressLevelValue)
                        + (.0231 * sampleStats.stdDev()) + (-.0075 *
                        hrvAnalyzer.rmsAndRatio(moodScores)[0]) + (-.0293 *
                        hrvAnalyzer.rmsAndRatio(moodScores)[1]);

                // The value is rounded to at most two decimals by formatting and reparsing, e.g.
                // 0.4567 becomes 0.46. The reparse assumes a locale whose decimal separator
                // Double.parseDouble accepts.
                emotionValue = Double.parseDouble(new DecimalFormat("##.##")
                        .format(emotionValue));

                Logger.log("array " + moodScores);
                Logger.log("array size " + moodScores.size());
                Logger.log("Stress Level Value " + stressLevelValue);
                Logger.log("EMOTION VALUE " + emotionValue);
                Logger.log("LF " + String.valueOf(lfList.get(0)));
                Logger.log("HF" + String.valueOf(hfList.get(0)));
                Logger.log("RMSSD " + hrvAnalyzer.rmsAndRatio(moodScores)[0]);
                Logger.log("PNN50" + hrvAnalyzer.rmsAndRatio(moodScores)[1]);
                Logger.log("Standard Dev" + sampleStats.stdDev());

                if (deviceType != null) {
                    if (deviceType.matches("band")) {
                        // For the band, the emotion level is the absolute change from the previous
                        // reading, e.g. a previous value of 1.20 and a current one of 0.85 give
                        // 0.35.
                        if (lastReadingValue > emotionValue) {
                            emotionValue = lastReadingValue - emotionValue;

                        } else {
                            emotionValue = emotionValue - lastReadingValue;
                        }
                        emotionValue = Double.parseDouble(new DecimalFormat("##.##")
                                .format(emotionValue));
                        emotionType = updateEmotionState();
                    } else {
                        // Non-band devices only shift the level down by 1 before rounding.
                        emotionValue = emotionValue - 1;
                        emotionValue = Double.parseDouble(new DecimalFormat("##.##")
                                .format(emotionValue));
                        emotionType = resolveEmotionState();
                    }
                }

                try {
                    stressLevelBefore = stresslevel.getText().toString();
                    lastReadingValue = emotionValue;
                    sharedViewModel.setEmotion(emotionType);


                } catch (IndexOutOfBoundsException e) {

                }
            } catch (IndexOutOfBoundsException e) {

                emotionType = "";
            }


            connectionState = 0;
            ppiHistory.addAll(moodScores);
            // Only the newer half of the window is kept for the next round, so consecutive
            // analyses overlap. A size of 8 keeps indices 4..7; a size of 7 gives HALF = 4 and
            // keeps indices 4..6.
            int HALF = 0;
            if ((moodScores.size() % 2) == 0) {
                HALF = moodScores.size() / 2;
            } else {
                HALF = (moodScores.size() / 2) + 1;
            }

            for (int t = HALF; t < moodScores.size(); t++) {
                energyScores.add(moodScores.get(t));

            }
            moodScores.clear();
            // The running sum is rebuilt from the retained half so that it matches moodScores
            // again.
            for (int i = 0; i < energyScores.size(); i++) {
                connectionState += energyScores.get(i);
                moodScores.add(energyScores.get(i));
            }
            energyScores.clear();
            // LF and HF are per-window values and start empty for the next window.
            lfList.clear();
            hfList.clear();

            // Posted with a half-second delay, reading the label text at that time.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setStressLevel(stresslevel.getText().toString());
                }
            }, 500);
            scheduleDelayedAction(emotionType);

            if (isSpeakerConnected && isDataSyncing) {
                scheduleMapUpdate(emotionType);
            } else {
                Logger.log("isSpeakerConnected " + isSpeakerConnected);
                Logger.log("isSyncSpeaker " + isDataSyncing);
            }

            calendar = Calendar.getInstance();
            // HRV here is the sum of all intervals collected since the last clear, each rounded to
            // the nearest integer.
            int HRV = 0;
            for (float i : ppiHistory) {
                HRV += Math.round(i);
            }

            // Guest and registered users keep their profile under different pref keys. That
            // profile must already be stored, or the dereference fails.
            if (isGuest) {
                guestLoginModel = (GuestLoginModel) Prefs.get("guest_profile");
                emotionSet = guestLoginModel.getData().getBasicEmojiSet();

            } else {
                loginResponse = (NativeLoginResponse) Prefs.get("profile");
                emotionSet = loginResponse.getUser().getBasicemoji();
            }
            audioPlaybackController.setStressLevel(stresslevel.getText().toString());
            audioPlaybackController.setTempoLevel(emotionType);
            notifySelfEmotion(emotionType.toLowerCase());


            // Online and not sleeping sends the record to the presenter. The other cases queue it:
            // sleep-mode records go to "sleep_data" and the other offline records go to "data".
            // Each queue has its own flag.
            if (shouldSyncOnline()) {
                if (!sharedViewModel.isSleepMode()) {
                    presenter.storeRecord(Integer.parseInt(bpmFormat.format(bpm)), stresslevel.getText().toString(), "automated", emotionType,
                            String.valueOf(emotionValue), "123", "124", ppiHistory.toString(),
                            emotionSet, HRV, dateFormat.format(calendar.getTime()), timeZone.getID(), currentUserName,
                            String.valueOf(stressLevelValue));
                    return;
                } else {
                    Logger.log("Offline Network Unavailable, Storing Offline Data");
                    OfflineModeData offlineModeData = new OfflineModeData();
                    if (isGuest) {
                        offlineModeData.setUser_id(guestLoginModel.getData().getId());
                    } else {
                        offlineModeData.setUser_id(loginResponse.getUser().getUser_id());
                        NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Prefs.get("profile");
                        offlineModeData.setPost(nativeLoginResponse.getUser().getPost() != null ? nativeLoginResponse.getUser().getPost() : "");
                    }
                    offlineModeData.setHeartbeat_count(bpmFormat.format(bpm));
                    offlineModeData.setEmotion_set(emotionSet);
                    offlineModeData.setEmotion_value(emotionType);
                    offlineModeData.setEmotion_level(String.valueOf(emotionValue));
                    offlineModeData.setStress_level(stresslevel.getText().toString());
                    offlineModeData.setType("automated");
                    offlineModeData.setLongitude("123");
                    offlineModeData.setLatitude("124");
                    offlineModeData.setPpi(ppiHistory.toString());
                    offlineModeData.setTotal_ppi(String.valueOf(HRV));
                    offlineModeData.setCreated_at(dateFormat.format(calendar.getTime()));
                    offlineModeData.setTimezone(timeZone.getID());
                    offlineModeData.setStress_level_value(String.valueOf(stressLevelValue));
                    offlineModeDataList.add(offlineModeData);
                    Prefs.put("has_offline_sleep_data", 1);
                    Prefs.put("sleep_data", offlineModeDataList);
                    Logger.log("TANGINA DASH ARRAY  " + new GsonHelper().toJson(offlineModeDataList));

                }
            } else {

                if (!sharedViewModel.isSleepMode()) {
                    Logger.log("Offline Network Unavailable, Storing Offline Data");
                    OfflineModeData offlineModeData = new OfflineModeData();
                    if (isGuest) {
                        offlineModeData.setUser_id(guestLoginModel.getData().getId());
                    } else {
                        offlineModeData.setUser_id(loginResponse.getUser().getUser_id());
                        NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Prefs.get("profile");
                        offlineModeData.setPost(nativeLoginResponse.getUser().getPost() != null ? nativeLoginResponse.getUser().getPost() : "");
                        Logger.log("STATUS profile " + loginResponse.getUser().getPost());
                        Logger.log("STATUS nativeLoginResponse" + nativeLoginResponse.getUser().getPost());
                    }
                    offlineModeData.setHeartbeat_count(bpmFormat.format(bpm));
                    offlineModeData.setEmotion_set(emotionSet);
                    offlineModeData.setEmotion_value(emotionType);
                    offlineModeData.setEmotion_level(String.valueOf(emotionValue));
                    offlineModeData.setStress_level(stresslevel.getText().toString());
                    offlineModeData.setType("automated");
                    offlineModeData.setLongitude("123");
                    offlineModeData.setLatitude("124");
                    offlineModeData.setPpi(ppiHistory.toString());
                    offlineModeData.setTotal_ppi(String.valueOf(HRV));
                    offlineModeData.setCreated_at(dateFormat.format(calendar.getTime()));
                    offlineModeData.setTimezone(timeZone.getID());
                    offlineModeData.setStress_level_value(String.valueOf(stressLevelValue));
                    offlineData.add(offlineModeData);
                    Prefs.put("has_offline_data", 1);
                    Prefs.put("data", offlineData);
                    sharedViewModel.addOfflineData(offlineModeData);
                    Logger.log("TANGINA DASH ARRAY  " + new GsonHelper().toJson(offlineData));

                } else {
                    Logger.log("Offline Network Unavailable, Storing Offline Data");
                    OfflineModeData offlineModeData = new OfflineModeData();
                    if (isGuest) {
                        offlineModeData.setUser_id(guestLoginModel.getData().getId());
                    } else {
                        offlineModeData.setUser_id(loginResponse.getUser().getUser_id());
                        NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Prefs.get("profile");
                        offlineModeData.setPost(nativeLoginResponse.getUser().getPost() != null ? nativeLoginResponse.getUser().getPost() : "");
                        Logger.log("STATUS profile " + loginResponse.getUser().getPost());
                        Logger.log("STATUS nativeLoginResponse" + nativeLoginResponse.getUser().getPost());

                    }
                    offlineModeData.setHeartbeat_count(bpmFormat.format(bpm));
                    offlineModeData.setEmotion_set(emotionSet);
                    offlineModeData.setEmotion_value(emotionType);
                    offlineModeData.setEmotion_level(String.valueOf(emotionValue));
                    offlineModeData.setStress_level(stresslevel.getText().toString());
                    offlineModeData.setType("automated");
                    offlineModeData.setLongitude("123");
                    offlineModeData.setLatitude("124");
                    offlineModeData.setPpi(ppiHistory.toString());
                    offlineModeData.setTotal_ppi(String.valueOf(HRV));
                    offlineModeData.setCreated_at(dateFormat.format(calendar.getTime()));
                    offlineModeData.setTimezone(timeZone.getID());
                    offlineModeData.setStress_level_value(String.valueOf(stressLevelValue));
                    offlineModeDataList.add(offlineModeData);
                    Prefs.put("has_offline_sleep_data", 1);
                    Prefs.put("sleep_data", offlineModeDataList);
                    Logger.log("TANGINA DASH ARRAY  " + new GsonHelper().toJson(offlineModeDataList));
                }

            }


            ppiHistory.clear();

        }


    }


}
