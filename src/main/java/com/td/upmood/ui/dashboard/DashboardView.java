package com.td.upmood.ui.dashboard;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.m_2;
import androidx.lifecycle.p_2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.utils.SwipeView;
import com.td.upmood.ui.moodmix.main.MoodMixAudioView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;

import storage.Prefs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import util.AudioPlayerHelper;
import app.listener.LoadingDialog;
import util.PendingCommand;
import app.listener.StringBytes;
import app.listener.StringHelper;

import base.BaseActivity;
import app.player.PlaybackState;
import app.player.PlayerViewModel;

import app.home.HomePagerAdapter;
import app.home.HomePresenter;
import app.home.HomeView;

import signal.analysis.SpectrumAnalyzer;
import music.Song;
import reactive.Disposable;
import log.Logger;
import band.BandCallback;
import activity.ActivityCallback;
import push.PushCallback;
import record.RecordCallback;
import event.Callback;
import event.Event;
import result.ActivityResultHandler;
import update.AppUpdateManager;
import state.StateHolder;

public class DashboardView extends BaseActivity implements HomeView, RecordCallback, ActivityCallback, BandCallback, PushCallback {

    @BindView
    TextView tvAudioName;

    @BindView
    TextView tvAudioArtist;

    @BindView
    ProgressBar pbLoading;

    m_2 fragmentManager;

    Calendar calendar;

    HomePresenter presenter;

    private AlertDialog alertDialog;

    double bpm;

    @BindView
    TabLayout tbDashboard;

    boolean isConnecting;

    int ppi;

    private GetWatchTimeData watchTimeData;

    @BindView
    LinearLayout llMain, llTab;

    Callback bleCallback = event -> dispatchEvent(event);

    AWSCredentialsModelData awsCredentials;

    public boolean isAppVisible;

    @BindView
    SeekBar sbAudioProgress;

    AlertDialog.Builder dialogBuilder;

    private int lastTotalPpi;

    HomePagerAdapter pagerAdapter;

    private double emotionValue;

    @BindView
    ToggleSwipingViewPager vpDashboard;

    private GuestLoginModel guestLoginModel;

    @BindView
    public TextView tvFactors;

    /**
     * These five arrays follow the tab order in tabLabelIds: mood, friends, device or music,
     * notification, account. Index i in each must mean the same tab.
     */
    int[] tabSleepIconIds = {R.drawable.ic_navigation_mood_sleep,
            R.drawable.ic_navigation_friends_sleep,
            R.drawable.ic_navigation_device_sleep,
            R.drawable.ic_navigation_notification_sleep,
            R.drawable.ic_navigation_account_sleep};

    @BindView
    SwipeView llMiniAudioPlayer;

    @BindView
    ImageView ivAudioImage;

    AlertDialog.Builder syncDialogBuilder;

    private PlayerViewModel audioPlaybackController;

    boolean isDataSyncing;

    boolean isPaired;

    ArrayList<OfflineModeData> offlineData = new ArrayList<>();

    boolean isSubscribed;

    int pendingRetryCount;

    AlertDialog dataAlertDialog;

    SimpleDateFormat dateFormat;

    String deviceAddress;

    String speakerAddress;

    StateHolder.Entry stateEntry;

    AudioPlayerHelper audioPlayerHelper;

    BLEService bleService;

    SpeakerService speakerService;

    AlertDialog.Builder syncDialogBuilder2;

    private String deviceType;

    int[] deviceTabIcons = {R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_device,
            R.drawable.selector_notification,
            R.drawable.selector_account};

    /**
     * This starts as true and is separate from Activity.isFinishing(), which it hides as a field
     * name.
     */
    private boolean isFinishing = true;

    @BindView
    TextView stresslevel;

    @BindView
    ImageView ivPlayPause;

    /**
     * The "###" pattern has no fraction digits, so a bpm of 72.6 is shown as "73" (the default
     * rounding is half-even).
     */
    NumberFormat bpmFormat = new DecimalFormat("###");

    SpectrumAnalyzer hrvAnalyzer = new SpectrumAnalyzer();

    private Disposable connectionManager;

    boolean isReconnecting;

    LoadingDialog loadingDialog;

    PendingCommand pendingCommand;

    private p_2<Boolean> loadingLiveData = new p_2<>();
    private p_2<Boolean> refreshingLiveData = new p_2<>();
    private p_2<Boolean> syncingLiveData = new p_2<>();
    private p_2<String> titleLiveData = new p_2<>();
    private p_2<String> messageLiveData = new p_2<>();
    private p_2<String> emotionLiveData = new p_2<>();
    private p_2<String> stressLiveData = new p_2<>();
    private p_2<String> factorLiveData = new p_2<>();
    private p_2<ArrayList<String>> emotionListLiveData = new p_2<>();
    private p_2<ArrayList<String>> factorListLiveData = new p_2<>();
    private p_2<ArrayList<String>> tagListLiveData = new p_2<>();
    private p_2<Integer> selectedTabLiveData = new p_2<>();
    private p_2<Boolean> audioVisibleLiveData = new p_2<>();

    private ServiceConnection speakerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            speakerService = ((SpeakerService.SpeakerBinder) iBinder).getService();
            Logger.debug("onSpeakerConnection connected");

            // When the speaker service cannot initialise, the whole dashboard activity finishes,
            // not just the speaker feature. The connect call runs only after a successful
            // initialise and only when a speaker address is already known; otherwise the service
            // stays bound but idle.
            if (!speakerService.initialize()) {

                finish();
            } else {
                if (speakerAddress != null) {
                    Logger.debug("onSpeakerConnection speakerAddress nnot ull");
                    speakerService.connect(speakerAddress);
                } else {
                    Logger.debug("onSpeakerConnection speakerAddress null");
                }


            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug("onSpeakerConnection disconnected");
            speakerService = null;
            // The system calls this only when the service process dies unexpectedly, not on a
            // normal unbind. The shared controller is marked disconnected here so the UI does not
            // keep a stale connected state.
            appController.setSpeakerConnected(false);
        }
    };

    private ServiceConnection bleConnection = new ServiceConnection() {

        private void onBleConnectionChanged(Boolean isConnected) {
            appController.setBandConnected(isConnected);
            // Every connection change, up or down, switches the watch power indicator off first.
            // BLE data is only observed once the link reports connected.
            setWatchPowerState(false);
            Logger.debug("Get Connected setCallbacks " + appController.getBandConnected().e());

            if (isConnected == true) {
                observeBleData();
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            /*
             * Retrieve the bound instance of BLEService
             */
            bleService = ((BLEService.BLEBinder) iBinder).getService();

            /*
             * Create an observer and register it to the connection state.
             */
            bleService.getConnectionState().g(DashboardView.this, (connected) -> onBleConnectionChanged(connected));

            /*
             * Tell BLEService that we want to be a listener
             */
            bleService.setListener(DashboardView.this);

            // As with the speaker, a failed BLE initialise finishes the activity. A null
            // deviceAddress leaves the service initialised, with no connect attempt.
            if (!bleService.initialize()) {

                finish();

            } else if (deviceAddress != null) {
                /*
                 * Initiate our first BLE connection after successful initialization of the service
                 */
                Logger.debug("onServiceConneonnected mdevice not null");

                bleService.connect(deviceAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug("onServiceDisconnected");
            // stopForeground(true) also removes the service's notification. It must run before
            // bleService is set to null.
            bleService.stopForeground(true);
            bleService = null;
            appController.setBandConnected(false);
            setWatchPowerState(false);
        }
    };

    public boolean isAudioMuted = false;

    private ActivityResultHandler activityResultHandler;

    private IntentFilter createSpeakerIntentFilter() {

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("taison.digital.upmood.SPEAKER_CONNECTED");
        intentFilter.addAction("taison.digital.upmood.SPEAKER_DISCONNECTED");
        intentFilter.addAction("taison.digital.upmood.SPEAKER_RESPONSE");
        intentFilter.addAction("taison.digital.upmood.SPEAKER_ACTION_TAG4");
        intentFilter.addAction("taison.digital.upmood.SPEAKER_ACTION_TAG5");
        intentFilter.addAction("taison.digital.upmood.SPEAKER_ACTION_TAG6");

        return intentFilter;
    }

    private BroadcastReceiver speakerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // getAction() is dereferenced directly; the filter from createSpeakerIntentFilter only
            // admits named actions, so a matching broadcast always carries one. Broadcasts for
            // TAG4 to TAG6 are registered but ignored by this receiver.
            if (action.equals("taison.digital.upmood.SPEAKER_CONNECTED")) {
                Logger.debug("speaker connected");
                appController.setSpeakerConnected(true);
                setSleepModeState(false);
            } else if (action.equals("taison.digital.upmood.SPEAKER_DISCONNECTED")) {
                Logger.debug("speaker disconnected");
                appController.setSpeakerConnected(false);
                // The speaker service is unbound on this broadcast. A later SPEAKER_RESPONSE
                // before a rebind would then read from a null speakerService.
                unbindSpeaker();
                setSleepModeState(false);
            } else if (action.equals("taison.digital.upmood.SPEAKER_RESPONSE")) {
                // Like the band path, the raw bytes are read from the bound SpeakerService rather
                // than the intent. Each byte is turned into one hex string, so an n-byte response
                // gives a list of n entries, in the same order, to handleDeviceMessage.
                byte[] value = speakerService.responseData;

                ArrayList<String> hexValues = new ArrayList<>();
                for (int i = 0; i < value.length; i++) {
                    hexValues.add(StringHelper.toHexByte(value[i]));
                }

                handleDeviceMessage(hexValues);
            }
        }
    };

    private BroadcastReceiver watchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("REQUEST_ACCEPT")) {
                onRequestAccepted();
            } else if (action.equals("NEW_TOKEN")) {

            } else if (action.equals("RECEIVEFCM_LOVER")) {

                startLoversAnimation();

            } else if ("taison.digital.upmood.ACTION_TAG1".equals(action)) {

                // The payload comes from a field on the bound service, not from the intent, so
                // bleService must still be bound when this broadcast arrives. A TAG1 packet marks
                // the band paired but leaves pairingState alone. Only TAG4 sets state 2, which
                // arms the automatic reconnect on a later TAG5.
                byte[] value = bleService.receivedData;
                Prefs.put("Pair", "Paired");
                processSensorPacket(value);

            } else if ("taison.digital.upmood.ACTION_TAG4".equals(action)) {

                byte[] value = bleService.receivedData;
                pairingState = 2;
                Prefs.put("Pair", "Paired");
                processSensorPacket(value);

            } else if ("taison.digital.upmood.WATCH_ACTION_RESPONSE".equals(action)) {

                byte[] value = bleService.receivedData;
                ArrayList<String> hexValues = new ArrayList<>();
                // The hex strings travel in the intent extra, while the raw bytes come from
                // bleService.receivedData; both describe the same response. A missing extra makes
                // addAll throw.
                hexValues.addAll(intent.getStringArrayListExtra("com.example.bluetooth.le.EXTRA_DATA"));
                handleWatchResponse(hexValues, value);

            } else if ("taison.digital.upmood.ACTION_TAG5".equals(action)) {

                appController.setBandConnected(false);
                setWatchPowerState(false);
                appController.setBandPaired(false);
                resetPairing();
                unbindBle();
                Logger.debug("Band Disconnect TAG5");
                Prefs.put("Pair", "Not Paired");

                NativeLoginResponse loginResponse = (NativeLoginResponse) Prefs.get("profile");

                // Automatic reconnect runs only when the signed-in profile's auto-reconnect
                // setting is "1", or a guest profile exists and guest_auto_reconnect is "1". The
                // first check is null-guarded. The guest branch calls equals on the stored value,
                // so a guest profile without that key throws here.
                if ((loginResponse != null && loginResponse.getUser().getSetting().getAutoReconnect().equals("1")) || (
                        Prefs.get("guest_profile") != null && Prefs.get("guest_auto_reconnect").equals("1"))) {

                    // pairingState follows the band link: 2 is set when an ACTION_TAG4 packet
                    // arrives, 3 once an automatic rebind has begun. Only the first TAG5 after a
                    // TAG4 resets lastReconnectTime, so the thirty-minute and eight-minute windows
                    // below are measured from the first drop, not from each repeated TAG5.
                    if (pairingState == 2) {
                        // Stored once per disconnect sequence; every later TAG5 in state 3
                        // measures its age against this value.
                        lastReconnectTime = SystemClock.elapsedRealtime(); // to track the full disconnect
                        pairingState = 3;
                        Intent bleServiceIntent = new Intent(DashboardView.this, BLEService.class);
                        // BIND_AUTO_CREATE recreates BLEService if unbindBle() above let it stop.
                        // BIND_IMPORTANT raises the service's priority while bound. The receiver
                        // is registered again because the TAG5 handling above unbinds the band.
                        bindService(bleServiceIntent, bleConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
                        registerReceiver(watchReceiver, createWatchIntentFilter());
                    } else if (pairingState == 3) {

                        // check if more than 30 mins then show setup dialog
                        long offsetTime = SystemClock.elapsedRealtime() - lastReconnectTime;

                        // Thirty minutes as elapsed-realtime milliseconds: 1000 * 60 * 30 =
                        // 1,800,000. lastReconnectTime is taken from
                        // SystemClock.elapsedRealtime(), which keeps counting through deep sleep
                        // and ignores wall-clock changes, so the offset stays valid if the user
                        // changes the device time.
                        if (offsetTime > (1000 * 60 * 30)) {

                            Logger.debug("Full Disconnect, Cannot Reconnect");

                            // if foreground , then show the dialog
                            if (isAppInForeground()) {
                                // In the background no dialog can be shown, so force_unbind is
                                // saved in Prefs for later handling instead.
                                showSetupDialog();
                            } else {
                                Prefs.put("force_unbind", "1");
                            }

                        } else {
                            // Inside the thirty-minute window every TAG5 retries the bind. The
                            // pairingState assignment is repeated so the state stays 3 until the
                            // window runs out.
                            pairingState = 3;
                            Intent bleServiceIntent = new Intent(DashboardView.this, BLEService.class);
                            bindService(bleServiceIntent, bleConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
                            registerReceiver(watchReceiver, createWatchIntentFilter());
                        }

                        // past 8 mins of waiting
                        if ( SystemClock.elapsedRealtime() - lastReconnectTime > 480000 ) {

                            // dismiss ringtone after 10 mins
                            long offsetTime2 = SystemClock.elapsedRealtime() - lastReconnectTime;

                            // 600,000 ms is ten minutes; it can only be true inside the enclosing
                            // eight-minute (480,000 ms) check, so from minute 8 to 10 only the
                            // mood state is cleared, and after 10 the ringtone is also dismissed.
                            if (offsetTime2 > 600000) {
                                dismissRingtone();
                            }

                            // After eight minutes without the band, the cached mood level, mood
                            // and mood data are cleared, so stale readings no longer count as
                            // current.
                            connectionState = 0;

                            appController.setLastMoodLevel(0);
                            appController.setLastMood(null);
                            appController.setLastMoodData(null);


                        }
                    }
                }

            } else {

                Prefs.put("Pair", "Not Paired");
            }

        }
    };

    private NativeLoginResponse loginResponse;
    boolean isSessionActive = false;

    Boolean isSyncedFlag = true;
    boolean isGuest;
    String deviceId;

    float moodScore = 0f;
    private double lastReadingValue = 0.0d;
    String emotionLabel = "";
    String stressLevelBefore = "";
    int pairingState = 0;


    @BindView
    TextView noInternet;

    @BindView
    TextView tvEmotionValue;

    AlertDialog syncDialog;

    ArrayList<OfflineModeData> offlineModeDataList = new ArrayList<>();

    ArrayList<String> ratingOptions = new ArrayList<>();

    ArrayList<FitnessParams> fitnessList = new ArrayList<>();

    ArrayList<String> labels = new ArrayList<>();


    String currentUserName = "";
    int[] tabLabelIds = {R.string.mood, R.string.friends, R.string.device, R.string.notification, R.string.account};
    AlertDialog reconnectDialog;
    private boolean sensorActive;
    private Timer countdownTimer = new Timer();
    private ArrayList<Float> rrValues = new ArrayList<>();
    int[] moodIcons = {R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_mood_mix,
            R.drawable.selector_notification,
            R.drawable.selector_account};
    private BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                String contacts = intent.getStringExtra("contact_name");
                Logger.debug("ON RECEIVE CONTACT");
                // A null or empty contact name means the notification has no sender, so only the
                // title is forwarded. Any failure, including an unbound bleService, is only
                // logged, so one bad broadcast never reaches the receiver's caller.
                if (contacts == null || contacts.equals("")) {
                    String title = "";

                    if (intent.getStringExtra("title") != null) {
                        title = intent.getStringExtra("title");
                    }

                    if (title != null) {
                        Logger.debug("ON RECEIVE CONTACT TITLE " + action + " " + StringBytes.toBytesTruncated(title));
                        bleService.sendTitleNotification(action, StringBytes.toBytesTruncated(title));
                    }

                } else {
                    Logger.debug("ON RECEIVE CONTACT IF " + action + " " + StringBytes.toBytesTruncated(contacts));
                    bleService.sendContactNotification(action, StringBytes.toBytesTruncated(contacts));
                }
            } catch (Exception e) {
                Logger.debug("ON RECEIVE CONTACT EXC " + e.getMessage());
            }
        }
    };

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Forwarding needs the watch_notification switch to be true and the app list to
                // contain this package or be exactly "all". A missing switch counts as off. A
                // message that is null or empty is still sent, as an empty title, so the watch is
                // notified anyway.
                if (Prefs.get("watch_notification") != null ? ((Boolean) Prefs.get("watch_notification")).booleanValue() : false) {
                    String apps = (String) Prefs.get("watch_notification_apps");
                    if (apps != null && (apps.contains("com.td.upmood") || apps.equals("all"))) {
                        String message = intent.getStringExtra("message");
                        if (message != null && !message.equals("")) {
                            bleService.sendContactNotification("UPMOOD NOTIFICATION", StringBytes.toBytesTruncated(message));
                        } else {
                            bleService.sendTitleNotification("UPMOOD NOTIFICATION", StringBytes.toBytesTruncated(""));
                        }
                    }
                }
            } catch (Exception e) {
                // forwarding to the watch is skipped on failure
            }
        }
    };


    double fullEnergyPercent = 0.0;

    private int viewOffset = 0;

    int[] darkNavIcons = {R.drawable.ic_navigation_mood_dark,
            R.drawable.ic_navigation_friends_dark,
            R.drawable.ic_navigation_music_selected,
            R.drawable.ic_navigation_notification_dark,
            R.drawable.ic_navigation_account_dark};

    int animationDelay = 0, animationPeriod = 5500;
    int selectedTabIndex;
    private Integer elapsedMillis;

    boolean sessionPaused = false;


    private Timer statusTimer = new Timer();

    private Timer pageTimer = new Timer();

    float stressLevelValue;

    private MoodMixAudioView moodMixAudioView;

    Timer animationTimer = new Timer();

    private Song currentAudio = null;

    boolean serviceBound = false;

    private boolean isMoodMixPaused = false;
    private MoodMixPlayerService moodMixService;

    private ServiceConnection moodMixConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MoodMixPlayerService.LocalBinder binder = (MoodMixPlayerService.LocalBinder) service;
            moodMixService = binder.getService();
            serviceBound = true;
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            // ERROR is kept when the service drops, so an error stays visible instead of being
            // replaced with STOPPED. The countdown stops because no service is left to play.
            if (audioPlaybackController.getPlaybackState().e() != PlaybackState.ERROR)
                audioPlaybackController.setPlaybackState(PlaybackState.STOPPED);
            countdownTimer.cancel();
        }

    };

    private AlertDialog connectDialog;

    private boolean isLoadingAudio = false;

    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("PBSTATUS GOT BROADCAST " + action);
            if (action.equals("DASHBOARD_ACTION_PLAY") || action.equals("DASHBOARD_ACTION_START_AUDIO")) {
                audioPlaybackController.setPlaybackState(PlaybackState.PLAYING);
                startTimer();
            } else if (action.equals("DASHBOARD_ACTION_PAUSE")) {
                audioPlaybackController.setPlaybackState(PlaybackState.PAUSED);
                countdownTimer.cancel();
            } else if (action.equals("DASHBOARD_ACTION_STOP")) {
                // Same rule as on disconnect: a STOP broadcast does not overwrite an ERROR state.
                if (audioPlaybackController.getPlaybackState().e() != PlaybackState.ERROR)
                    audioPlaybackController.setPlaybackState(PlaybackState.STOPPED);
                stopMoodMixService();
            } else if (action.equals("DASHBOARD_ACTION_RESUME")) {
                audioPlaybackController.setPlaybackState(PlaybackState.RESUMED);
                // The resume position defaults to 0 when missing, so the countdown restarts from
                // the beginning.
                long position = intent.getLongExtra("position", 0);
                startCountdown(position);
            } else if (action.equals("DASHBOARD_ACTION_NEXT")) {
                playNext();
            } else if (action.equals("DASHBOARD_ACTION_PREVIOUS")) {
                playPrevious();
            } else if (action.equals("DASHBOARD_ACTION_REPEAT")) {
                refreshPlayerState();
            } else if (action.equals("DASHBOARD_ACTION_CHANGE_AUDIO_POSITION") || action.equals("DASHBOARD_ACTION_RESTART")) {
            // nothing to do for these actions
            } else if (action.equals("DASHBOARD_ACTION_BUFFERING")) {
                resetToLoading();
            } else if (action.equals("DASHBOARD_ACTION_ERROR")) {
                String error = intent.getStringExtra("error");
                updateStatusText(error);
            } else if (action.equals("DASHBOARD_ACTION_START_REPEAT")) {
                audioPlaybackController.setRepeat(true);
            } else if (action.equals("DASHBOARD_ACTION_STOP_REPEAT")) {
                audioPlaybackController.setRepeat(false);
            } else if (action.equals("DASHBOARD_ACTION_SUBSCRIPTION_EXPIRED")) {
                clearSubscriptionStatus();
            }

        }
    };

    int refreshDelay = 500;

    ArrayList<String> autoConnect = new ArrayList<>();

    private String activityName="";

    private int connectionState, reconnectAttempts;
    private long lastReconnectTime;


    private AppUpdateManager appUpdateManager;

    private ArrayList<Float> moodScores = new ArrayList<>();

    private String emotionSet;

    private ArrayList<Float> rrIntervals = new ArrayList<>();

    private ArrayList<Float> energyScores = new ArrayList<>();

    private ArrayList<Float> fitnessValues;

    private ArrayList<Float> stressScores = new ArrayList<>();

    private ArrayList<Float> relaxationScores = new ArrayList<>();

    private void showSyncDialog() {
        Dialog dialog = syncDialog;
        // Shows at most one sync prompt: a new dialog is built only when none exists or the last
        // one was dismissed. From API 21 on, the Material light dialog theme without an action bar
        // is used.
        if (dialog == null || !dialog.isShowing()) {
            syncDialogBuilder = Build.VERSION.SDK_INT >= 21
                    ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
                    : new AlertDialog.Builder(this);
            syncDialogBuilder.setTitle(R.string.you_collected_data_while_offline)
                    .setMessage(R.string.would_you_like_sync_data)
                    .setPositiveButton(R.string.yes, (dialogInterface, which) -> onSyncAccepted(dialogInterface, which))
                    .setNegativeButton(R.string.no, (dialogInterface, which) -> onSyncDeclined(dialogInterface, which))
                    .setCancelable(true);
            syncDialog = syncDialogBuilder.show();
            ((TextView) syncDialog.findViewById(android.R.id.message)).setGravity(Gravity.LEFT);
        }
    }

}
