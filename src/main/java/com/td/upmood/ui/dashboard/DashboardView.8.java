package com.td.upmood.ui.dashboard;

import ad.j_2;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import band.BandCallback;
import base.BaseActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.utils.SwipeView;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import com.td.upmood.ui.account_settings.AccountSettingsView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.lovers.LoversDashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixAudioView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;
import com.td.upmood.ui.reaction_history.ReactionHistoryView;

import e9.g_2;
import home.AllStickersMvpView;
import app.home.HomePagerAdapter;
import app.home.HomePresenter;
import app.home.HomeView;
import host.BaseFragment;
import i2.e_2;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import listener.ActivityCallback;
import locale.LocaleHelper;
import logging.Logger;
import music.Song;
import app.player.PlaybackState;
import app.player.PlayerViewModel;
import playlist.PlaylistCallback;
import push.PushCallback;

public class DashboardView extends BaseActivity implements HomeView, PushCallback, ActivityCallback, BandCallback, PlaylistCallback {

    @BindView
    ToggleSwipingViewPager vpDashboard;
    @BindView
    TabLayout tbDashboard;
    @BindView
    SwipeView llMiniAudioPlayer;
    @BindView
    ImageView ivAudioImage;
    @BindView
    TextView tvAudioName;
    @BindView
    TextView tvAudioArtist;
    @BindView
    SeekBar sbAudioProgress;
    boolean isWatchPoweredOn;
    boolean isGuest;
    String deviceAddress;
    BLEService bleService;
    SpeakerService speakerService;
    String speakerAddress;
    private boolean sensorActive;
    ArrayList<FitnessParams> fitnessList = new ArrayList<>();
    private String emotionValue2;
    HomePresenter presenter;
    HomePagerAdapter pagerAdapter;
    private MoodMixPlayerService moodMixService;
    private o2.a_2 activityResultHandler;
    private MutableLiveData<Boolean> connectedLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> sleepModeState = new MutableLiveData<>();
    private MutableLiveData<String> audioNameLiveData = new MutableLiveData<>();
    private MutableLiveData<String> emotionLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private int connectionState;
    private MutableLiveData<ArrayList<String>> deviceListLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> batteryLevelState = new MutableLiveData<>();
    int[] moodIcons = new int[]{
            R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_mood_mix,
            R.drawable.selector_notification,
            R.drawable.selector_account
    };
    int[] deviceTabIcons = new int[]{
            R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_device,
            R.drawable.selector_notification,
            R.drawable.selector_account

    };
    private ec.c_2 connectionManager;
    boolean serviceBound = false;
    boolean isSyncing = false;
    private boolean isMoodMixPaused = false;
    private MoodMixAudioView moodMixAudioView;
    private Timer powerOffTimer = new Timer();
    private Timer powerOnTimer = new Timer();
    boolean isTabSelected = false;
    private z6.b_2 appUpdateManager;

    // Media Player
    private PlayerViewModel audioPlaybackController;
    private Song currentAudio = null;
    private boolean isLoadingAudio = false;
    b7.c_2 callback = state -> handleInstallState(state);

    private ArrayList<Float> fitnessValues;

    public void setSleepAlarm(int minute2) {

        Logger.log("START SLEEP ALARM ");
        isMoodMixPaused = true;
        AlarmManager alarMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(DashboardView.this, SleepAlarmReceiver.class);
        // minute2 is taken as minutes: 60000 ms per minute, so minute2 = 30 puts the alarm
        // 1,800,000 ms after now. The int product overflows past about 35,791 minutes, so it must
        // stay well below that.
        long timeAlarm = System.currentTimeMillis() + (60000 * minute2);

        Logger.log("TIME " + minute2);
        Logger.log("TIME CURRENT " + System.currentTimeMillis());
        Logger.log("TIME ALARM " + timeAlarm);
        // Request code 1 with FLAG_CANCEL_CURRENT means each call replaces any pending sleep alarm
        // rather than adding a second one. FLAG_IMMUTABLE is required for PendingIntents on
        // Android 12 and later.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(DashboardView.this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP with setExact fires at the wall-clock time even if the device is asleep. A
        // change to the system clock moves the firing time with it.
        alarMgr.setExact(AlarmManager.RTC_WAKEUP, timeAlarm, alarmIntent);
        // The chosen minutes are stored under "alarm_time". onDestroy clears this key together
        // with the other sleep keys.
        g_2.f("alarm_time", minute2);

    }

    @Override
    public void onPushSubscriptionFailed() {
        Logger.log("Fail Push Subscription");
    }

    public MutableLiveData<String> getLastMessage() {
        return errorLiveData;
    }

    public void resetSleepState() {
        connectionState = 0;
        appController.setConnectionState(0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1009 is handled here directly. Every other code goes to
        // activityResultHandler, so a new request code that needs its own handling must be added
        // before the else.
        if (requestCode == 1009) {
            if (resultCode != RESULT_OK) {
                // A failed or cancelled result sets isTabSelected. The next onResume then skips
                // creating appUpdateManager and observeBleState once and resets the flag, so a
                // declined flow is not restarted right away.
                isTabSelected = true;
                Log.e("Update flow failed", " " + resultCode);
            }

        } else {
            activityResultHandler.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log("Dashboard onBackPressed");

        // While the app is locked, Back only sends the task to the background. No fragment or tab
        // handling runs.
        if (appController.isLocked()) {
            moveTaskToBack(true);
        } else if (getWatchPowerState().e() != null && (Boolean) getWatchPowerState().e() || BaseFragment.dispatchBackPress(getSupportFragmentManager())) {
            return;
        } else {
            // From any tab other than the first, Back returns to the first tab. Only on the first
            // tab does it leave the app.
            if (vpDashboard.getCurrentItem() != 0) {
                goToFirstTab();
            } else {
                moveTaskToBack(true);
            }
        }
    }

    //This is called when the overall language or locale changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // The base context resources are updated first so the layout inflated below picks up the
        // new locale.
        this.getBaseContext().getResources().updateConfiguration(newConfig,
                this.getBaseContext().getResources().getDisplayMetrics());

        // The whole view tree is rebuilt, so ButterKnife must bind again. The adapter and tab
        // listener must be recreated, because the old views no longer exist.
        setContentView(R.layout.view_refactor_dashboard);
        ButterKnife.bind(this);
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), isGuest);
        vpDashboard.setAdapter(pagerAdapter);
        // A limit of 4 keeps all five pages in memory, which matches the five entries in each icon
        // array.
        vpDashboard.setOffscreenPageLimit(4);
        tbDashboard.setupWithViewPager(vpDashboard);
        // Guests get deviceTabIcons and everyone else gets moodIcons. Both arrays have five
        // entries, so the tab count must not go above five or the index goes out of bounds.
        if (isGuest) {
            for (int i = 0; i < tbDashboard.getTabCount(); i++) {
                // Set the custom layout for this tab
                tbDashboard.v(i).k(R.layout.item_dashboard_tab);
                // Set the custom icon for this tab
                ((ImageView) tbDashboard.v(i).c()
                        .findViewById(R.id.iv_tab_icon))
                        .setImageDrawable(getResources()
                                .getDrawable(deviceTabIcons[i]));
            }
        } else {
            for (int i = 0; i < tbDashboard.getTabCount(); i++) {
                // Set the custom layout for this tab
                tbDashboard.v(i).k(R.layout.item_dashboard_tab);
                // Set the custom icon for this tab
                ((ImageView) tbDashboard.v(i).c().findViewById(R.id.iv_tab_icon))
                        .setImageDrawable(getResources().getDrawable(moodIcons[i]));
            }
        }
        setupTabListener();
        checkConnectedDevices();
        refreshCurrentTab();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_refactor_dashboard);
        ButterKnife.bind(this);
        // A missing "is_guest" value counts as not a guest.
        isGuest = g_2.d("is_guest") == null ? false : (Boolean) g_2.d("is_guest");
        initDashboard();
        initPresenter();
        observeSensorData();
        observeSyncState();

        // A missing flag counts as not yet requested. The flag is set right after the dialogs, so
        // the permission prompts run only once per stored state.
        boolean isRequested = g_2.d("permission_requested") != null ? (Boolean) g_2.d("permission_requested") : false;
        if (!isRequested) {
            showNotificationAccessDialog();
            requestAppPermissions();
            g_2.f("permission_requested", Boolean.TRUE);
        }
        registerPlaybackReceiver();
        registerNotificationReceiver();
        registerSelfNotificationReceiver();
        LocaleHelper.setLocale((String) g_2.d("lang_setting"), DashboardView.this.getApplicationContext(), DashboardView.this);

        setupPageChangeListener();
        // Swiping the mini player away hides it and also pauses playback. j_2.a is returned as the
        // unit result the listener type expects.
        llMiniAudioPlayer.setOnSwipeListener(new ed.a_2<j_2>() {
            @Override
            public j_2 invoke() {
                llMiniAudioPlayer.setVisibility(View.GONE);
                pausePlayback();
                return j_2.a;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the services are unbound and the state is reset, so no
        // callbacks reach a destroyed view.
        presenter.detachView();
        unbindBle();
        unbindSpeaker();
        appController.setWatchConnected(Boolean.FALSE);
        appController.setSpeakerConnected(Boolean.FALSE);
        setWatchPowerState(false);
        setSleepModeState(false);
        connectionManager.e();
        // Clearing these keys means a new dashboard starts with no sleep mode or alarm settings
        // carried over.
        g_2.f("sleep_mode", null);
        g_2.f("alarm_time", null);
        g_2.f("alarm_time_set", null);
        g_2.f("sleep_code", null);
        // watchReceiver is registered in onStart and unregistered in onStop, and also here.
        m0.a_2.b(this).e(watchReceiver);
        if (appUpdateManager != null) {
            appUpdateManager.a(callback);
        }
        m0.a_2.b(this).e(contactReceiver);
        m0.a_2.b(this).e(playbackReceiver);
        // The MoodMix service is unbound and stopped only if a bind took place. Calling
        // unbindService without a bind would throw.
        if (serviceBound) {
            unbindService(moodMixConnection);
            moodMixService.stopSelf();
        }
    }

    @OnClick
    public void onMiniAudioPlayerCLicked() {
        FragmentManager frag = getSupportFragmentManager();
        moodMixAudioView = new MoodMixAudioView();
        // executePendingTransactions makes the dialog show at once instead of on a later frame.
        moodMixAudioView.k6(frag, "Alert Dialog Fragment");
        getFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is what makes onResume see the extras of a notification that arrives while the
        // activity is already open.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("Dashboard on Pause");
        dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.log("dashboard on Resume");

        // Paging is turned off on every resume, so tabs change only through the tab bar or code.
        vpDashboard.setPagingEnabled(false);

        sensorActive = true;
        // The update manager and BLE observation start on each resume, unless the update flow was
        // just declined. In that case the step is skipped once and the flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isTabSelected) {
            appUpdateManager = z6.c_2.a(this);
            observeBleState();
        } else {
            isTabSelected = false;
        }

        String force_unbind = (String) g_2.d("force_unbind");
        if (force_unbind != null) {
            // Only the exact value "1" shows the setup dialog. Any other value, or a missing key,
            // is ignored.
            if (force_unbind.equals("1")) {
                showSetupDialog();
            }
        }

        // Notification extras are handled only when the app is unlocked. While it is locked they
        // stay on the intent for a later resume.
        if (!appController.isLocked()) {
            if (getIntent().getExtras() != null) {
                // The extras are copied so that removing "type_id" below does not change the
                // bundle being read.
                Bundle bundle = new Bundle(getIntent().getExtras());
                m0.a_2.b(getBaseContext()).d(new Intent("DISMISS_VIEW"));
                refreshCurrentTab();
                appController.setCurrentActivity(this);
                if (bundle.getString("type_id") != null) {

                    if (bundle.getString("type_id").equals("1")) {
                        openMoodTab();
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("2")) {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        openNotificationTab();
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("3")) {
                        openNotificationTab();
                        Intent intent = new Intent(DashboardView.this, DisplayGroupView.class);
                        String group_id = bundle.getString("group_id");
                        Logger.log("Group ID " + group_id);
                        // parseInt throws if "group_id" is missing or not numeric, so type 3
                        // notifications must carry a numeric group id.
                        intent.putExtra("group_id", Integer.parseInt(group_id));
                        startActivity(intent);
                        refreshNotifications();

                    } else if (bundle.getString("type_id").equals("4")) {
                        openNotificationTab();
                        String toUser = bundle.getString("id_to");
                        ReactionHistoryView reactionHistoryView = ReactionHistoryView.newInstance(bundle.getString("record_id"), toUser);
                        showFragment(reactionHistoryView);
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("5")) {
                        String data = bundle.getString("data");
                        s7.f_2 gsonHelper = new s7.f_2();
                        // Type 5 replaces the stored profile with the parsed payload before
                        // account settings open, using request code 1200.
                        g_2.f("profile", gsonHelper.h(data, NativeLoginResponse.class));
                        Intent intent = new Intent(DashboardView.this, AccountSettingsView.class);
                        intent.putExtra("update", true);
                        startActivityForResult(intent, 1200);
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("11")) {

                        String deviceType = (String) appController.getDeviceType().e();
                        // Lovers views open only when the stored device type is "watch". A null
                        // device type gets the toast.
                        if (deviceType != null && deviceType.equals("watch")) {
                            LoversDashboardView lvd = LoversDashboardView.newInstance(true);
                            showFragment(lvd);
                        } else {
                            Toast.makeText(appController, "Please connect your Upmood Watch", Toast.LENGTH_SHORT).show();
                        }
                    } else if (bundle.getString("type_id").equals("12")) {

                        String deviceType = (String) appController.getDeviceType().e();
                        if (deviceType != null && deviceType.equals("watch")) {
                            LoversDashboardView lvd = new LoversDashboardView();
                            showFragment(lvd);
                        } else {
                            Toast.makeText(appController, "Please connect your Upmood Watch", Toast.LENGTH_SHORT).show();
                        }
                    } else if (bundle.getString("type_id").equals("20")) {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        openSleepTab();
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("99")) {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        showAnnouncement();
                    } else {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        // For unknown types, a stored indicator of "1" shows the badge, any other
                        // value refreshes the list, and a missing value does nothing.
                        String value = (String) g_2.d("notification_indicator");
                        if (value != null) {
                            if (value.equals("1")) {
                                showNotificationIndicator();
                            } else {
                                refreshNotifications();
                            }
                        }
                    }
                    // "type_id" is removed so the same notification is not handled again on the
                    // next resume.
                    getIntent().removeExtra("type_id");
                }
            }
        }

        // Guests have no profile or unread count, so these server calls are skipped for them.
        if (!isGuest) {
            presenter.loadProfile();
            presenter.loadUnreadCount();
        }
        boolean isRequested = g_2.d("lang_setting_changed") != null ? (Boolean) g_2.d("lang_setting_changed") : false;
        if (isRequested) {
            // The locale is set from "lang_setting" only when the change flag is true. The flag is
            // removed first so this runs once per change.
            String lang = g_2.d("lang_setting").toString();
            g_2.b("lang_setting_changed");
            LocaleHelper.setLocale(lang, DashboardView.this.getApplicationContext(), DashboardView.this);
        }
        loadFitnessParams();
        restoreTodaySleep();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REQUEST_ACCEPT");
        intentFilter.addAction("RECEIVEFCM_LOVER");
        m0.a_2.b(this).c(watchReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("Dashboard on Stop");
        // Clearing sensorActive lets updateMiniPlayer change the mini player again while the
        // activity is stopped.
        sensorActive = false;
        setSleepModeState(false);
        setWatchPowerState(false);
        if (appUpdateManager != null) {
            appUpdateManager.a(callback);
        }
    }

    @OnClick
    public void onViewClicked() {
        PlaybackState currentState =
                (PlaybackState) audioPlaybackController.getPlaybackState().e();
        // Stopped restores the last song and paused resumes it. Resumed or playing pauses. A null
        // state does nothing.
        if (currentState == PlaybackState.STOPPED) {
            restoreCurrentSong();
        } else if (currentState == PlaybackState.PAUSED) {
            sendResumeAction();
        } else if (currentState == PlaybackState.RESUMED || currentState == PlaybackState.PLAYING) {
            pausePlayback();
        }
    }

    @Override
    public void onStepsFailed() {
        // The fitness buffer is cleared whether the upload worked or failed, so the same samples
        // are never sent twice.
        if (fitnessList != null) {
            fitnessList.clear();
        }
        Toast.makeText(this, "Failed fitness recording", Toast.LENGTH_SHORT).show();
    }

    public void requestBatteryLevel() {
        Logger.log("get Battery Level Watch");
        if (bleService != null) {
            // A watch command is sent only with a bound service and a non-empty address. Otherwise
            // the call silently does nothing.
            if (deviceAddress != null && !deviceAddress.isEmpty()) {
                bleService.sendCommandD();
            }

        }
    }

    public void setLastMessage(String message) {
        errorLiveData.j(message);
    }

    public void requestSleepDetail() {
        Logger.log("getDetailed sleep ");
        if (bleService != null) {
            if (deviceAddress != null && !deviceAddress.isEmpty()) {
                boolean act = bleService.sendCommandE();
                if (!act) {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }

        }
    }

    public void requestBreathingMode() {
        Logger.log("dashboard speaker setBreathingMode");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBreathingMode();
                if (!act) {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    @Override
    public void onCredentialsFailed() {
        audioPlaybackController.setCredentials(null);
    }

    public void setBrightnessMax() {
        Logger.log("dashboard speaker setBrightnessMax");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBrightnessMax();
                if (act) {
                    // The saved brightness levels are "2" for max, "1" for medium and "0" for off.
                    // They are stored only after the speaker accepts the command.
                    saveBrightnessLevel("2");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    public void sendTrackToPlayer(String track_url) {
        audioPlaybackController.setPlaylistName(track_url);
        pausePlayback();
    }

    public MutableLiveData<ArrayList<String>> getSpeakerNames() {
        return deviceListLiveData;
    }

    public void setBrightnessMedium() {
        Logger.log("dashboard speaker setBrightnessMedium");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBrightnessMedium();
                if (act) {
                    saveBrightnessLevel("1");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    public MutableLiveData<Integer> getBatteryLevel() {
        return batteryLevelState;
    }

    public void setBrightnessOff() {
        Logger.log("dashboard speaker setBrightnessOff");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBrightnessOff();
                if (act) {
                    saveBrightnessLevel("0");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    public MutableLiveData<Boolean> getSleepModeState() {
        return sleepModeState;
    }

    public void updateMiniPlayer(Song song2) {
        // The mini player is changed only while sensorActive is false. onResume sets it true and
        // onStop clears it.
        if (!sensorActive) {
            if (song2 != null) {
                llMiniAudioPlayer.setVisibility(View.VISIBLE);
                e_2 requestOptions = new e_2()
                        .p(R.drawable.ic_album_empty)
                        .f0(R.drawable.ic_album_empty);

                l1.c_2.w(this).t(song2.getImageUrl())
                        .a(requestOptions)
                        .p(ivAudioImage);
                tvAudioName.setText(song2.getTitle());
                tvAudioArtist.setText(song2.getArtist());
                tvAudioName.setSelected(true);
                tvAudioArtist.setSelected(true);

                sbAudioProgress.setMax(song2.getDuration());
                // Playback starts only for the first song after none was shown. Later songs just
                // refresh the display.
                if (currentAudio == null) {
                    startAudioPlayback(song2);
                }

            } else {
                llMiniAudioPlayer.setVisibility(View.GONE);
            }
            // currentAudio is updated even when song2 is null. That lets the next non-null song
            // start playback again.
            currentAudio = song2;
        }
    }

    public MutableLiveData<Boolean> getWatchPowerState() {
        return connectedLiveData;
    }


    public void loadEmotionValue() {
        if (appController.getOfflineModeData().e() != null) {
            emotionValue2 = ((OfflineModeData) appController.getOfflineModeData().e()).getEmotion_value();
        }

    }

    public MutableLiveData<String> getStatusText() {
        return audioNameLiveData;
    }

    public void setSpeakerColor(String redVal, String greenVal, String blueVal) {
        Logger.log("dashboard speaker setColor");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setColor(redVal, greenVal, blueVal);
                if (!act) {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    public void requestLightMode() {
        Logger.log("dashboard speaker getLightSpeaker Mode");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.getLightMode();
                if (!act) {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    public void setPlaybackEnabled(boolean isEnabled, AllStickersMvpView dialogFragment) {
        appController.setSensorEnabled(isEnabled);
    }

    @Override
    public void onWatchTimeEmpty() {
        Logger.log("Empty Get Manual Time");
    }

    public void requestLightStatus() {
        Logger.log("dashboard speaker getLightSpeaker Status");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.getLightStatus();
                if (!act) {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), 0).show();
                }
            }
        }
    }

    public void startRecording() {
        // isLoadingAudio is set and never cleared here, so a fresh playlist loads at most once per
        // activity instance.
        if (!isLoadingAudio) {

            isLoadingAudio = true;
            audioPlaybackController.loadFreshPlaylist();
        }
    }

    public void setSleepModeState(boolean isEnabled) {
        sleepModeState.j(isEnabled);
    }

    @Override
    public void onNativeLoginSuccess(NativeLoginResponse loginResponse) {
        // Any exception from checkExpiry is swallowed, so a bad login response leaves the screen
        // as it was.
        try {
            checkExpiry(loginResponse);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onStepsSaved() {

        if (fitnessList != null) {
            fitnessList.clear();
        }
        Toast.makeText(this, "Success fitness recording", Toast.LENGTH_SHORT).show();
        deleteStepsData();
    }

    public MutableLiveData<String> getStatusMessage() {
        return emotionLiveData;
    }

    public void setWatchPowerState(boolean isEnabled) {
        connectedLiveData.j(isEnabled);
    }

    public class PowerOffTask extends TimerTask {

        @Override
        public void run() {
            // These tasks run on the Timer's thread, not the main thread. The unboxing throws if
            // the scheduled-power value is null.
            if ((Boolean) appController.getScheduledPowerEnabled().e()) {
                Logger.log("power off");
                turnOffWatchSensor();
                appController.setWatchPowerOn(Boolean.FALSE);
                showPowerProgress(false);
                setPowerToggleEnabled(true);
                isWatchPoweredOn = false;
            } else {
                // When scheduled power is turned off, the whole timer is cancelled. A cancelled
                // Timer cannot take new tasks.
                powerOffTimer.cancel();
            }
        }
    }

    public class PowerOnTask extends TimerTask {

        @Override
        public void run() {
            if ((Boolean) appController.getScheduledPowerEnabled().e()) {
                Logger.log("power on");
                turnOnWatchSensor();
                appController.setWatchPowerOn(Boolean.TRUE);
                showPowerProgress(false);
                setPowerToggleEnabled(true);
                isWatchPoweredOn = true;
            } else {
                powerOnTimer.cancel();
            }
        }
    }

}
