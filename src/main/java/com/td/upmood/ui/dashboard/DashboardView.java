/*
 * Runs the main dashboard: it binds BLEService and SpeakerService, receives their broadcasts, and
 * turns the watch's or band's interval packets into a heart rate, an HRV stress level and an
 * emotion label. That result is shown, sent back to the devices and stored as a record, either
 * uploaded through HomePresenter or queued in Hawk while offline or in sleep mode. Audio playback
 * goes through PlayerViewModel and MoodMixPlayerService: DASHBOARD_* local broadcasts come in and
 * FROM_DASHBOARD_* broadcasts go out. Tab pages, dialogs, alarms and power-saving timers all share
 * this activity's fields. onCreate must bind the views before initDashboard, which creates the
 * presenter, the view model and the BLE binding that later calls rely on.
 */
package com.td.upmood.ui.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.AWSCredentialsModel;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.model.StoreRecord;
import com.td.upmood.data.utils.RingtonePlayingService;
import com.td.upmood.data.utils.SwipeView;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import com.td.upmood.data.utils.alarm.SubscriptionExpiryAlarmReceiver;
import com.td.upmood.ui.account_settings.AccountSettingsView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.lovers.LoversDashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixAudioView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;
import com.td.upmood.ui.notification.NotificationView;
import com.td.upmood.ui.reaction_history.ReactionHistoryView;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.blurry.Blurry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import activity.ActivityCallback;
import app.home.HomePagerAdapter;
import app.home.HomePresenter;
import app.home.HomeView;
import app.listener.DateTimePartsProvider;
import app.listener.ListFilter;
import app.listener.LoadingDialog;
import app.listener.LocalizedStrings;
import app.listener.SongUrlSigner;
import app.listener.StringBytes;
import app.listener.StringHelper;
import app.player.PlaybackState;
import app.player.PlayerViewModel;
import app.player.PlayerViewModelFactory;
import billing.Billing;
import callback.BandCallback;
import devices.DeviceSelectListener;
import emotion.EmotionCallback;
import event.Callback;
import event.Event;
import events.DashboardListener;
import helpers.NotificationHelper;
import locale.LocaleHelper;
import logging.Logger;
import music.Song;
import overlay.OverlayListener;
import pairing.PairingCallback;
import playlist.PlaylistCallback;
import push.PushCallback;
import record.RecordCallback;
import screen.ScreenCallBack;
import settings.SettingsCallback;
import signal.analysis.SampleStats;
import signal.analysis.SpectrumAnalyzer;
import state.StateHolder;
import state.StateListener;
import sync.SyncCallback;
import ui.base.BaseActivity;
import ui.host.BaseFragment;
import ui.host.HostFragment;
import util.AudioPlayerHelper;
import util.DeviceInfo;
import util.PendingCommand;
import util.WatchTimeCommand;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main screen activity. It hosts the tab pager and the mini audio player, observes the
 * PlayerViewModel, and reacts to band, pairing, settings and connection callbacks. Most view
 * fields are bound through BindView, so they are only usable after binding has run.
 * <p>
 * Screen that shows the current stress level and emotion label. The label on screen is also the
 * state that updateEmotionState reads to pick the next label.
 */
public class DashboardView extends BaseActivity implements HomeView, RecordCallback, ActivityCallback, BandCallback, PushCallback, SettingsCallback, PairingCallback, DeviceSelectListener, OverlayListener, SyncCallback, EmotionCallback, ScreenCallBack, DashboardListener, StateListener, PlaylistCallback {

    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;

    @BindView(R.id.tv_audio_artist)
    TextView tvAudioArtist;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    FragmentManager fragmentManager;

    /**
     * Set to the current time just before a record is built in processSensorPacket, so created_at
     * carries the moment the interval window filled.
     */
    Calendar calendar;

    /**
     * Created in initDashboard with this activity as its view. Methods such as loadAwsCredentials,
     * restoreOfflineData and processSensorPacket call it, so none of them may run before
     * initDashboard. It is detached in onDestroy.
     */
    HomePresenter presenter;

    /**
     * Last heart rate computed in processSensorPacket. It is formatted into records, posted
     * through sendEmotionData and sent back to the watch for the 0d reply. A value of 0 stands for
     * no usable rate, and the 0d case then sends nothing.
     */
    double bpm;

    @BindView(R.id.tb_dashboard)
    TabLayout tbDashboard;

    /**
     * Set through setConnecting. While isPaired is false, the watch's 19 sensor report is only
     * acted on when this is true. onDeviceConnected sets it when a watch connects with
     * isAppVisible false, and resetPairing clears it.
     */
    boolean isConnecting;

    /**
     * Latest decoded sample multiplied by four. This is the value that enters ppiWindow and both
     * running sums.
     */
    int ppi;

    /**
     * Server copy of a manually set watch time, delivered through onWatchTimeLoaded. When it or
     * its time is null, setTimeOnWatch sends the phone's own clock instead.
     */
    private GetWatchTimeData watchTimeData;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    /**
     * Event callback whose events only reach dispatchEvent, which logs them.
     */
    Callback bleCallback = event -> dispatchEvent(event);

    /**
     * Cached under the Hawk key aws_credentials, so after the first fetch the player gets them at
     * start without a network call.
     */
    AWSCredentialsModelData awsCredentials;

    /**
     * Holds the stored power_saving_watch setting: loadSyncSettings reads it and
     * setPowerSavingWatch writes it. When it is true, a connecting watch is marked paired and the
     * 19 report arms the power-saving timers.
     */
    public boolean isAppVisible;

    @BindView(R.id.sb_audio_progress)
    SeekBar sbAudioProgress;

    /**
     * Shared by several dialog methods. Each one replaces it with a fresh builder before use, so
     * no title, button or style carries over from one dialog to the next.
     */
    AlertDialog.Builder dialogBuilder;

    private int lastTotalPpi;

    HomePagerAdapter pagerAdapter;

    /**
     * Emotion level of the last completed window, rounded to two decimals. updateEmotionState and
     * resolveEmotionState pick their band from it, and it is stored as the record's emotion_level.
     */
    private double emotionValue;

    /**
     * Page indices used across this class: 1 and 4 hold HostFragments (backFromDashboard,
     * goToDevice), 2 gets the dark tab colours, and 3 carries the notification dot and list.
     * onResume turns swiping off, so only tab taps and code change pages.
     */
    @BindView(R.id.vp_dashboard)
    ToggleSwipingViewPager vpDashboard;

    private GuestLoginModel guestLoginModel;

    @BindView(R.id.tv_factors)
    public TextView tvFactors;

    int[] tabSleepIconIds = {R.drawable.ic_navigation_mood_sleep,
            R.drawable.ic_navigation_friends_sleep,
            R.drawable.ic_navigation_device_sleep,
            R.drawable.ic_navigation_notification_sleep,
            R.drawable.ic_navigation_account_sleep};

    @BindView(R.id.ll_mini_audio_player)
    SwipeView llMiniAudioPlayer;

    @BindView(R.id.iv_audio_image)
    ImageView ivAudioImage;

    AlertDialog.Builder syncDialogBuilder;

    // Media Player
    private PlayerViewModel audioPlaybackController;

    /**
     * When true and a speaker is connected, each new emotion is also shown on the speaker as a
     * colour and posted to app.getEmotionValue. It is set from the stored sync_speaker_emotion
     * setting and from app.getEmotionVisible.
     */
    boolean syncSpeakerEmotion;

    /**
     * Set through setPaired. It decides which branch handles the watch's 19 sensor report: true
     * runs the power-saving timers, while false only mirrors the report during a connection
     * attempt.
     */
    boolean isPaired;

    /**
     * Records built while the network was down. The list is mirrored in Hawk under data with
     * has_offline_data set to 1, so the queue survives a restart, and restoreOfflineData reloads
     * it.
     */
    ArrayList<OfflineModeData> offlineData = new ArrayList<>();

    boolean isSubscribed;

    int pendingRetryCount;

    AlertDialog dataAlertDialog;

    SimpleDateFormat dateFormat;

    /**
     * Address of the chosen band or watch. Every watch command method checks that it is non-null
     * and non-empty, along with bleService, and does nothing otherwise. It must be set before
     * BLEService binds, because onServiceConnected connects to whatever it holds.
     */
    String deviceAddress;

    /**
     * Address of the chosen speaker. speakerConnection reads it when the service binds, and every
     * speaker command requires it to be non-empty.
     */
    String speakerAddress;

    StateHolder.Entry stateEntry;

    AudioPlayerHelper audioPlayerHelper;

    /**
     * Null until bleConnection's onServiceConnected runs, and null again after
     * onServiceDisconnected. The receivers read bleService.lastValue and send payloads without a
     * check, so watch broadcasts are expected only while it is bound.
     */
    BLEService bleService;

    SpeakerService speakerService;

    AlertDialog.Builder syncDialogBuilder2;

    private String deviceType;

    /**
     * Tab icons used for guests. Each tab takes the entry at its index, so setupViews needs the
     * pager to have no more pages than this array has entries.
     */
    int[] deviceTabIcons = {R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_device,
            R.drawable.selector_notification,
            R.drawable.selector_account};

    private boolean isFinishing = true;

    @BindView(R.id.stress_level)
    TextView stresslevel;

    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;

    /**
     * Rounds the heart rate to a whole number without grouping; for example, 72.6 gives "73".
     * processSensorPacket parses this text back with Integer.parseInt, so the pattern must keep
     * producing plain integers.
     */
    NumberFormat bpmFormat = new DecimalFormat("###");

    /**
     * HRV analyser shared by all windows. processSensorPacket reads entry 0 of analyze() as the
     * stress value and entries 1 and 2 as the LF and HF values. The two entries of rmsAndRatio
     * feed the emotion formula.
     */
    SpectrumAnalyzer hrvAnalyzer = new SpectrumAnalyzer();

    /**
     * Subscription to network connectivity changes. It is disposed in onDestroy so that
     * onNetworkStateChanged no longer touches the destroyed views.
     */
    private Disposable connectionManager;

    /**
     * Flipped by the power-saving tasks: PowerOnTask sets it and PowerOffTask clears it. A paired
     * watch's 19 report then arms the power-off timer when it is true and the power-on timer when
     * it is false, so the two timers alternate.
     */
    boolean isReconnecting;

    LoadingDialog loadingDialog;

    /**
     * A watch command waiting for data from the watch's 41 reply. Type 0 takes the rc id, tag
     * number and colour; type 1 takes the brightness and off time. The command is sent and cleared
     * when that reply arrives.
     */
    PendingCommand pendingCommand;

    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshingLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> syncingLiveData = new MutableLiveData<>();
    private MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private MutableLiveData<String> emotionLiveData = new MutableLiveData<>();
    private MutableLiveData<String> stressLiveData = new MutableLiveData<>();
    private MutableLiveData<String> factorLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> emotionListLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> factorListLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> tagListLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> selectedTabLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> audioVisibleLiveData = new MutableLiveData<>();

    /**
     * Connection to SpeakerService. The speaker is connected as soon as the service binds,
     * provided an address has already been chosen.
     */
    private ServiceConnection speakerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            speakerService = ((SpeakerService.SpeakerBinder) iBinder).getService();
            Logger.debug("onSpeakerConnection connected");

            // A false initialize finishes the whole dashboard, not only the speaker link.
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
            // The platform calls onServiceDisconnected when the bound service's connection is
            // lost. The reference is dropped so that speaker command methods see null and do
            // nothing.
            speakerService = null;
            app.setSpeakerConnected(false);
        }
    };

    /**
     * Connection to BLEService. Binding starts every watch link: onServiceConnected observes the
     * connection state, registers this activity as the listener, and connects to deviceAddress
     * when one is set.
     */
    private ServiceConnection bleConnection = new ServiceConnection() {

        private void onBleConnectionChanged(Boolean isConnected) {
            app.setBandConnected(isConnected);
            // Every connection change, up or down, switches the connecting flag off first.
            // BLE data is only observed once the link reports connected.
            setConnectingToWatch(false);
            Logger.debug("Get Connected setCallbacks " + app.getBandConnected().getValue());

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
            bleService.getConnectionState().observe(DashboardView.this, (connected) -> onBleConnectionChanged(connected));

            /*
             * Tell BLEService that we want to be a listener
             */
            bleService.setListener(DashboardView.this);

            // The observer and listener are set before initialize and connect, so no state change
            // from the first connection is missed. A false result finishes the whole activity.
            if (!bleService.initialize()) {

                finish();

            } else if (deviceAddress != null) {
                /*
                 * Initiate our first BLE connection after successful initialization of the service
                 */
                Logger.debug("onServiceConneonnected mdevice not null");

                // When initDashboard binds, no device has been chosen yet, so nothing connects. A
                // connection only starts once a device is picked and the service is bound again
                // with deviceAddress set.
                bleService.connect(deviceAddress);
            }
        }

        // stopForeground runs before the reference is dropped. The band is then published as
        // disconnected and the connecting flag is cleared, so the UI stops waiting for a link.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug("onServiceDisconnected");
            bleService.stopForeground(true);
            bleService = null;
            app.setBandConnected(false);
            setConnectingToWatch(false);
        }
    };

    public boolean isAudioMuted = false;

    /**
     * Receives every activity result except the update flow (1009) and account settings (1200),
     * because onActivityResult routes the results that way.
     */
    private CallbackManager activityResultHandler = CallbackManager.Factory.create();

    /**
     * Speaker actions. speakerReceiver acts on connected, disconnected and response; the three tag
     * actions also reach it, and it does nothing with them.
     */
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

            // Connected clears the connecting flag. Disconnected also unbinds the speaker, which
            // unregisters this receiver, so a new speaker pick has to bind and register again.
            if (action.equals("taison.digital.upmood.SPEAKER_CONNECTED")) {
                Logger.debug("speaker connected");
                app.setSpeakerConnected(true);
                isSpeakerConnected = true;
                setConnectingToSpeaker(false);
            } else if (action.equals("taison.digital.upmood.SPEAKER_DISCONNECTED")) {
                Logger.debug("speaker disconnected");
                app.setSpeakerConnected(false);
                isSpeakerConnected = false;
                unbindSpeaker();
                setConnectingToSpeaker(false);
            } else if (action.equals("taison.digital.upmood.SPEAKER_RESPONSE")) {
                // The reply bytes are read from the bound service, not from the intent, and turned
                // into two-character hex strings for handleDeviceMessage. speakerService must
                // still be bound at this point.
                byte[] value = speakerService.responseData;

                ArrayList<String> hexValues = new ArrayList<>();
                for (int i = 0; i < value.length; i++) {
                    hexValues.add(StringHelper.toHexByte(value[i]));
                }

                handleDeviceMessage(hexValues);
            }
        }
    };

    /**
     * One receiver serves two sources. The BLE actions from createWatchIntentFilter arrive through
     * registerAppReceiver, while REQUEST_ACCEPT and RECEIVEFCM_LOVER arrive through the
     * LocalBroadcastManager registration made in onStart. Each BLE action reads its payload from
     * bleService.lastValue.
     */
    private BroadcastReceiver watchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // REQUEST_ACCEPT only lights the notification tab dot. NEW_TOKEN is accepted and
            // nothing is done with it.
            if (action.equals("REQUEST_ACCEPT")) {
                showNotificationDot();
            } else if (action.equals("NEW_TOKEN")) {

            } else if (action.equals("RECEIVEFCM_LOVER")) {

                startLoversAnimation();

            } else if ("taison.digital.upmood.ACTION_TAG1".equals(action)) {

                // ACTION_TAG1 carries sensor data; the device is marked paired before the packet
                // is decoded.
                byte[] value = bleService.lastValue;
                Hawk.put("Pair", "Paired");
                processSensorPacket(value);

            } else if ("taison.digital.upmood.ACTION_TAG4".equals(action)) {

                byte[] value = bleService.lastValue;
                // ACTION_TAG4 is the only action that moves pairingState to 2, the state in which
                // a later TAG5 disconnect starts an automatic reconnect.
                pairingState = 2;
                Hawk.put("Pair", "Paired");
                processSensorPacket(value);

            } else if ("taison.digital.upmood.WATCH_ACTION_RESPONSE".equals(action)) {

                byte[] value = bleService.lastValue;
                ArrayList<String> hexValues = new ArrayList<>();
                // The hex strings travel in the intent extra, while the raw bytes come from
                // bleService.lastValue; both describe the same response. A missing extra makes
                // addAll throw.
                hexValues.addAll(intent.getStringArrayListExtra("com.example.bluetooth.le.EXTRA_DATA"));
                // handleWatchResponse uses the hex list for opcodes and fields, and the raw bytes
                // for the battery level and for whole sensor packets.
                handleWatchResponse(hexValues, value);

            } else if ("taison.digital.upmood.ACTION_TAG5".equals(action)) {

                // ACTION_TAG5 is the disconnect. The connection and pairing flags are cleared and
                // the service is unbound before any reconnect is tried; unbinding also unregisters
                // this receiver.
                app.setBandConnected(false);
                setConnectingToWatch(false);
                app.setBandPaired(false);
                resetPairing();
                unbindBle();
                Logger.debug("Band Disconnect TAG5");
                Hawk.put("Pair", "Not Paired");

                // A reconnect is tried only when the stored profile's auto_reconnect setting is
                // "1", or, for a guest, when guest_auto_reconnect is "1".
                NativeLoginResponse loginResponse = (NativeLoginResponse) Hawk.get("profile");

                if ((loginResponse != null && loginResponse.getUser().getSetting().getAutoReconnect().equals("1")) || (
                        Hawk.get("guest_profile") != null && Hawk.get("guest_auto_reconnect").equals("1"))) {

                    // pairingState drives the reconnect. From 2 (paired), the first disconnect
                    // records the time, moves to 3 and binds again. From 3, each further
                    // disconnect binds again until 30 minutes (1,800,000 ms) have passed since
                    // that first one. A device that was picked but never paired (state 1) gets no
                    // reconnect.
                    if (pairingState == 2) {
                        lastReconnectTime = SystemClock.elapsedRealtime(); // to track the full disconnect
                        pairingState = 3;
                        Intent bleServiceIntent = new Intent(DashboardView.this, BLEService.class);
                        bindService(bleServiceIntent, bleConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
                        // unbindBle above unregistered this receiver, so it has to be registered
                        // again to get the new binding's broadcasts.
                        registerAppReceiver(watchReceiver, createWatchIntentFilter());
                    } else if (pairingState == 3) {

                        // check if more than 30 mins then show setup dialog
                        long offsetTime = SystemClock.elapsedRealtime() - lastReconnectTime;

                        if (offsetTime > (1000 * 60 * 30)) {

                            Logger.debug("Full Disconnect, Cannot Reconnect");

                            // if foreground , then show the dialog
                            if (isAppInForeground()) {
                                showSetupDialog();
                            } else {
                                // In the background the request is stored instead. onResume shows
                                // the setup dialog while force_unbind is "1", and
                                // onForceUnbindConfirm sets it back to "0".
                                Hawk.put("force_unbind", "1");
                            }

                        } else {
                            // Within 30 minutes of the first disconnect the state stays 3 and the
                            // service is bound again. lastReconnectTime is not moved, so the
                            // window always counts from the first disconnect.
                            pairingState = 3;
                            Intent bleServiceIntent = new Intent(DashboardView.this, BLEService.class);
                            bindService(bleServiceIntent, bleConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
                            registerAppReceiver(watchReceiver, createWatchIntentFilter());
                        }

                        // past 8 mins of waiting
                        if ( SystemClock.elapsedRealtime() - lastReconnectTime > 480000 ) {

                            // dismiss ringtone after 10 mins
                            long offsetTime2 = SystemClock.elapsedRealtime() - lastReconnectTime;

                            // These checks run on every TAG5 in state 3, after the reconnect
                            // decision, whether or not a bind happened. Between 8 and 10 minutes
                            // only the mood state is cleared.
                            if (offsetTime2 > 600000) {
                                dismissRingtone();
                            }

                            // totalPpi is zeroed so the next window starts empty, and the app's
                            // last mood values are cleared along with it.
                            totalPpi = 0;

                            app.setLastMoodLevel(0);
                            app.setLastMood(null);
                            app.setLastMoodData(null);


                        }
                    }
                }

            } else {

                // Any other action from the watch filter, such as ACTION_TAG2 or ACTION_TAG6, only
                // marks the device as not paired.
                Hawk.put("Pair", "Not Paired");
            }

        }
    };

    /**
     * Cached profile, reloaded from Hawk in initDashboard, processSensorPacket and sendBasicEmoji.
     * It is null for guests, so guest paths use guestLoginModel instead.
     */
    private NativeLoginResponse loginResponse;
    boolean isSessionActive = false;

    /**
     * Network state, despite the name: onNetworkStateChanged sets it true when connected and false
     * otherwise. It is boxed, so read it through getSyncedFlag, which turns null into false. Its
     * initial true lets checkForAppUpdate run at start.
     */
    Boolean isSyncedFlag = true;
    /**
     * Read from Hawk in onCreate before initDashboard, because the pager adapter, the tab icons
     * and the page listener all depend on it.
     */
    boolean isGuest;
    String deviceId;

    float moodScore = 0f;
    /**
     * Emotion value of the previous window after adjustment. The band path takes the new value's
     * distance from it.
     */
    private double lastReadingValue = 0.0d;

    /**
     * Label shown for the previous window, such as "Calm" or "ConfusedJ"; it is empty before the
     * first window. updateEmotionState and resolveEmotionState read it to choose the next label
     * and then copy the new label back from tvEmotionValue.
     */
    String emotionLabel = "";

    /**
     * Stress text of the previous window. It is replaced only after the new label has been picked,
     * because the label rules compare it with the current stress text.
     */
    String stressLevelBefore = "";
    /**
     * Pairing progress: 0 before any pick, 1 once a device is picked, 2 after ACTION_TAG4, and 3
     * while reconnecting after an ACTION_TAG5.
     */
    int pairingState = 0;

    @BindView(R.id.no_internet)
    TextView noInternet;

    @BindView(R.id.emotion_value)
    TextView tvEmotionValue;

    AlertDialog syncDialog;

    /**
     * Records collected in sleep mode, mirrored in Hawk under sleep_data with
     * has_offline_sleep_data set to 1.
     */
    ArrayList<OfflineModeData> offlineModeDataList = new ArrayList<>();

    ArrayList<String> ratingOptions = new ArrayList<>();

    /**
     * Day records from a 51 reply. They are gathered until all of that reply's whole records are
     * in and are then uploaded together.
     */
    ArrayList<FitnessParams> fitnessList = new ArrayList<>();

    /**
     * All of today's 34-entry sleep records, stored as sleep_today_array.
     */
    ArrayList<String> labels = new ArrayList<>();


    /**
     * Set to the emotion value of the last saved record and passed along with the next storeRecord
     * call.
     */
    String currentUserName = "";
    int[] tabLabelIds = {R.string.mood, R.string.friends, R.string.device, R.string.notification, R.string.account};
    AlertDialog reconnectDialog;
    /**
     * True from onResume to onStop. updateMiniPlayer only acts while it is false.
     */
    private boolean inForeground;
    /**
     * Ticks the playback position. A cancelled java.util.Timer cannot schedule again, so
     * startTimer and startCountdown build a new one each time. The cancel calls elsewhere only
     * stop the ticking.
     */
    private Timer countdownTimer = new Timer();
    private ArrayList<Float> rrValues = new ArrayList<>();

    /**
     * Tab icons for signed-in users, one per tab by index. Index 2 is the mood mix tab, which page
     * 2 swaps for darkNavIcons.
     */
    int[] moodIcons = {R.drawable.selector_mood,
            R.drawable.selector_friends,
            R.drawable.selector_mood_mix,
            R.drawable.selector_notification,
            R.drawable.selector_account};
    /**
     * Forwards phone notifications to the watch, passing the broadcast action on as the
     * notification kind. Without a contact name, the short payload carries the title; with one,
     * the full payload carries the contact name. Any exception, including one from a null
     * bleService, is logged and the notification is dropped.
     */
    private BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                String contacts = intent.getStringExtra("contact_name");
                Logger.debug("ON RECEIVE CONTACT");
                if (contacts == null || contacts.equals("")) {
                    String title = "";

                    if (intent.getStringExtra("title") != null) {
                        title = intent.getStringExtra("title");
                    }

                    // title starts as "" and is only replaced by a non-null extra, so this check
                    // always passes and an untitled notification still sends an empty short
                    // payload.
                    if (title != null) {
                        Logger.debug("ON RECEIVE CONTACT TITLE " + action + " " + StringBytes.toBytesTruncated(title));
                        bleService.sendShortNotificationPayload(action, StringBytes.toBytesTruncated(title));
                    }

                } else {
                    Logger.debug("ON RECEIVE CONTACT IF " + action + " " + StringBytes.toBytesTruncated(contacts));
                    bleService.sendNotificationPayload(action, StringBytes.toBytesTruncated(contacts));
                }
            } catch (Exception e) {
                Logger.debug("ON RECEIVE CONTACT EXC " + e.getMessage());
            }
        }
    };

    /**
     * Forwards the app's own reactions and self notifications to the watch. This happens only when
     * watch_notification is stored as true and the stored app list contains the app's package name
     * or is exactly "all".
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Hawk.get("watch_notification") != null ? ((Boolean) Hawk.get("watch_notification")).booleanValue() : false) {
                    String apps = (String) Hawk.get("watch_notification_apps");
                    if (apps != null && (apps.contains("com.td.upmood") || apps.equals("all"))) {
                        String message = intent.getStringExtra("message");
                        // A missing or empty message still reaches the watch, as a short payload
                        // with no text.
                        if (message != null && !message.equals("")) {
                            bleService.sendNotificationPayload("UPMOOD NOTIFICATION", StringBytes.toBytesTruncated(message));
                        } else {
                            bleService.sendShortNotificationPayload("UPMOOD NOTIFICATION", StringBytes.toBytesTruncated(""));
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

    /**
     * Icons for the mood mix page. onPageSelected(2) puts these on every tab with the mood mix
     * background, and any other page restores moodIcons on white.
     */
    int[] darkNavIcons = {R.drawable.ic_navigation_mood_dark,
            R.drawable.ic_navigation_friends_dark,
            R.drawable.ic_navigation_music_selected,
            R.drawable.ic_navigation_notification_dark,
            R.drawable.ic_navigation_account_dark};

    /**
     * The lovers animation fires at once and then every 5500 ms. LoversAnimation stops after three
     * runs, at 0, 5.5 and 11 seconds.
     */
    int animationDelay = 0, animationPeriod = 5500;
    int selectedTabIndex;
    /**
     * Playback position in milliseconds. The timer tasks add 500 to it on the Timer thread, and
     * the page observer overwrites it with the view model's value.
     */
    private Integer elapsedMillis;

    boolean sessionPaused = false;


    private Timer statusTimer = new Timer();

    private Timer pageTimer = new Timer();

    /**
     * Stress value of the last window, taken from entry 0 of the analyser result. It picks the
     * stress label and is stored with each record.
     */
    float stressLevelValue;

    /**
     * Player dialog opened from the mini player; dismissMoodMixDialog closes it if it is still
     * showing.
     */
    private MoodMixAudioView moodMixAudioView;

    Timer animationTimer = new Timer();

    /**
     * Song last shown in the mini player. While it is null, the next non-null song also starts
     * playback; after that, song changes only update the view.
     */
    private Song currentAudio = null;

    /**
     * True while moodMixConnection is bound. startAudioPlayback starts the service only when this
     * is false, and otherwise just broadcasts the new song.
     */
    boolean serviceBound = false;

    /**
     * Set by setSleepAlarm and cleared by cancelSleepAlarm. updateAudioPosition checks it so that
     * the sleep alarm is set once, not on every PLAYING or RESUMED state.
     */
    private boolean isMoodMixPaused = false;
    private MoodMixPlayerService moodMixService;

    /**
     * Binding to the mood mix player. When the service goes away, an ERROR state is kept so its
     * message stays visible; any other state becomes STOPPED, and the progress timer stops.
     */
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
            if (audioPlaybackController.getPlaybackState().getValue() != PlaybackState.ERROR)
                audioPlaybackController.setPlaybackState(PlaybackState.STOPPED);
            countdownTimer.cancel();
        }

    };

    private AlertDialog connectDialog;

    /**
     * Blocks further startRecording calls until the playlist observer reports new songs and clears
     * it.
     */
    private boolean isLoadingAudio = false;

    /**
     * Maps the player's DASHBOARD_* local broadcasts onto PlayerViewModel states and the progress
     * timer. Commands going back to the player leave as FROM_DASHBOARD_* broadcasts from methods
     * such as pausePlayback and seekAudio.
     */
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
                if (audioPlaybackController.getPlaybackState().getValue() != PlaybackState.ERROR)
                    audioPlaybackController.setPlaybackState(PlaybackState.STOPPED);
                stopMoodMixService();
            } else if (action.equals("DASHBOARD_ACTION_RESUME")) {
                audioPlaybackController.setPlaybackState(PlaybackState.RESUMED);
                // RESUME carries the position in milliseconds. Counting continues from it, or from
                // 0 when the extra is absent.
                long position = intent.getLongExtra("position", 0);
                startCountdown(position);
            } else if (action.equals("DASHBOARD_ACTION_NEXT")) {
                playNextAudio();
            } else if (action.equals("DASHBOARD_ACTION_PREVIOUS")) {
                playPrevious();
            } else if (action.equals("DASHBOARD_ACTION_REPEAT")) {
                refreshPlayerState();
            } else if (action.equals("DASHBOARD_ACTION_CHANGE_AUDIO_POSITION") || action.equals("DASHBOARD_ACTION_RESTART")) {
            // nothing to do for these actions
            } else if (action.equals("DASHBOARD_ACTION_BUFFERING")) {
                // Buffering shows the spinner and stops the position timer until a PLAY or RESUME
                // broadcast restarts it.
                resetToLoading();
            } else if (action.equals("DASHBOARD_ACTION_ERROR")) {
                String error = intent.getStringExtra("error");
                updateStatusText(error);
            } else if (action.equals("DASHBOARD_ACTION_START_REPEAT")) {
                audioPlaybackController.setScrubbing(true);
            } else if (action.equals("DASHBOARD_ACTION_STOP_REPEAT")) {
                audioPlaybackController.setScrubbing(false);
            } else if (action.equals("DASHBOARD_ACTION_SUBSCRIPTION_EXPIRED")) {
                // Subscription expiry goes to clearSubscriptionStatus, which marks the stored
                // profile as unsubscribed.
                clearSubscriptionStatus();
            }

        }
    };

    int refreshDelay = 500;

    ArrayList<String> autoConnect = new ArrayList<>();

    private String activityName="";

    /**
     * Running sums of the accepted scaled intervals. A raw interval times four fits the heart rate
     * formula 60000 / (4 × raw), so the scaled values behave as milliseconds: totalPpi reaching
     * 180000 (three minutes) closes a window, and heartRatePpi reaching 12000 (twelve seconds)
     * gives a watch heart rate.
     */
    private int totalPpi, heartRatePpi;
    /**
     * elapsedRealtime of the first disconnect in a reconnect series. The 8, 10 and 30 minute
     * checks all measure from it.
     */
    private long lastReconnectTime;


    private AppUpdateManager appUpdateManager;

    /**
     * Scaled intervals of the open window. After each window its second half is kept, so
     * consecutive windows overlap by about half.
     */
    private ArrayList<Float> ppiWindow = new ArrayList<>();

    /**
     * Name of the user's emoji set, taken from the profile or the guest profile. It is stored with
     * records and used to build the speaker emoji path.
     */
    private String emotionSet;

    /**
     * Raw, unscaled intervals for the next heart rate; cleared each time a rate is computed.
     */
    private ArrayList<Float> rrIntervals = new ArrayList<>();

    /**
     * Scratch list that carries the second half of ppiWindow into the next window; it is emptied
     * right after.
     */
    private ArrayList<Float> energyScores = new ArrayList<>();

    /**
     * Last analyser result for a closed window; its entry 0 becomes stressLevelValue.
     */
    private ArrayList<Float> fitnessValues;

    private ArrayList<Float> stressScores = new ArrayList<>();

    private ArrayList<Float> relaxationScores = new ArrayList<>();

    /**
     * Offers to upload the offline queue. It shares syncDialog with showSyncDialog, so while one
     * of the two is open the other is not shown. When restoreOfflineData finds both queues, only
     * the first dialog appears.
     */
    private void showSyncDataDialog() {
        Dialog dialog = syncDialog;
        if (dialog == null || !dialog.isShowing()) {
            syncDialogBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
                    : new AlertDialog.Builder(this);
            syncDialogBuilder.setTitle(R.string.you_collected_data_while_offline)
                    .setMessage(R.string.would_you_like_sync_data)
                    .setPositiveButton(R.string.yes, (dialogInterface, which) -> onSyncDataConfirmed(dialogInterface, which))
                    .setNegativeButton(R.string.no, (dialogInterface, which) -> onSyncDataDeclined(dialogInterface, which))
                    .setCancelable(true);
            // show builds and displays the dialog in one step. The message view exists only after
            // that, so the left alignment is set afterwards.
            syncDialog = syncDialogBuilder.show();
            ((TextView) syncDialog.findViewById(android.R.id.message)).setGravity(Gravity.LEFT);
        }
    }
    LoadingDialog moodTracker;
    ArrayList<String> bleRegistrationData = new ArrayList<>();
    private AlertDialog subscriptionDialog;
    boolean offlineSyncPending = false;
    private Billing billingManager;

    private String lastEmotion = "";
    private int emotionRepeatCount = 0;

    int statusPollDelay = 500;

    /**
     * Offers to upload the sleep-mode queue; it shares syncDialog with showSyncDataDialog, so at
     * most one of them is open.
     */
    private void showSyncDialog() {
        if (syncDialog == null || !syncDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
            } else {
                dialogBuilder = new AlertDialog.Builder(this);
            }
            dialogBuilder
                    .setTitle(R.string.youve_collected_data_while_in_sleep_mode)
                    .setMessage(R.string.would_you_like_to_sync_your_gathered_data)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        onSyncSleepDataConfirmed(dialog, which);
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> {
                        onSyncSleepDataDeclined(dialog, which);
                    })
                    .setCancelable(true);
            syncDialog = dialogBuilder.show();
            ((TextView) syncDialog.findViewById(android.R.id.message)).setGravity(Gravity.LEFT);
        }
    }

    /**
     * The message reaches the UI through the view model's errorMessage LiveData and also ends the
     * factors text. setValue needs the main thread, which is where the playback receiver calls it.
     */
    public void updateStatusText(String text) {
        audioPlaybackController.getErrorMessage().setValue(text);
    }

    private void resetToLoading() {
        countdownTimer.cancel();
        audioPlaybackController.setPlaybackState(PlaybackState.LOADING);
    }

    /**
     * Asks for notification listener access, and on confirm opens the system listener settings.
     * connectDialog keeps a second copy from stacking, but the shared builder is replaced even
     * when the dialog is already up.
     */
    private void showNotificationAccessDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        if (connectDialog == null || !connectDialog.isShowing()) {
            String message = "For your Feelwave watch to receive notifications from other apps, Feelwave needs to have notification access";
            dialogBuilder.setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton("Go to Notification Access", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            connectDialog = dialogBuilder.create();
            connectDialog.show();
        }
    }

    /**
     * Shown when the stored profile carries a deleted_at value. Confirming clears that value in
     * the stored profile, so the dialog appears only once.
     */
    private void showAccountReactivatedDialog(String deletedAt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            dialogBuilder = new AlertDialog.Builder(this);
        }
        dialogBuilder
                .setTitle(getString(R.string.account_reactivated))
                .setMessage(R.string.welcome_back_account_reactivated)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    onReactivateConfirm(dialog, which);
                })
                .setCancelable(true);
        AlertDialog ad = dialogBuilder.show();
        ((TextView) ad.findViewById(android.R.id.message)).setGravity(Gravity.LEFT);
    }

    /**
     * The stored profile must exist; its subscription status is set to 0 and saved. If nothing is
     * playing, the player is reset now; while a track plays, setStopAfterTrack(true) leaves the
     * stop to the player.
     */
    private void clearSubscriptionStatus() {
        audioPlaybackController.setStopAfterTrack(true);
        NativeLoginResponse profile = (NativeLoginResponse) Hawk.get("profile");
        profile.getUser().setSubscriptionStatus(0);
        Hawk.put("profile", profile);
        if (audioPlaybackController.getPlaybackState().getValue() != PlaybackState.PLAYING) {
            audioPlaybackController.reset();
        }
    }

    /**
     * Shows a local notification for the user's own emotion. It needs self_notification stored as
     * true. The allowed list defaults to "sad" and is matched with contains, or it is "all", which
     * excludes "loading". A repeated emotion notifies again only when its count reaches five: the
     * same emotion on records 1 to 10 notifies at records 1, 5 and 10.
     */
    private void notifySelfEmotion(String emotion) {
        boolean notificationOn = Hawk.get("self_notification") != null ?
                (boolean) Hawk.get("self_notification") : false;
        String allowedEmotions = "sad";
        if (Hawk.get("self_notification_emotions") != null) {
            allowedEmotions = (String) Hawk.get("self_notification_emotions");
        }
        if (notificationOn && (allowedEmotions.contains(emotion.toLowerCase()) ||
                (allowedEmotions.equals("all") && !emotion.toLowerCase().equals("loading")))) {
            String message = LocalizedStrings.youAreFeelingText(emotion);
            if (emotion.equals(lastEmotion)) {
                emotionRepeatCount++;
                if (emotionRepeatCount == 5) {
                    emotionRepeatCount = 0;
                    NotificationHelper.show(this, message, emotion);
                }
            } else {
                emotionRepeatCount = 1;
                NotificationHelper.show(this, message, emotion);
            }
            lastEmotion = emotion;
        }
    }

    /**
     * Page listener for signed-in users only; guests keep fixed tab colours and get no
     * notification refresh on page 3.
     */
    private void setupPageChangeListener() {
        if (!isGuest) {
            vpDashboard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every tab's custom view must already exist; setupViews provides them after
                    // the pager is attached.
                    if (position == 2) {
                        for (int i = 0; i < tbDashboard.getTabCount(); i++) {
                            RelativeLayout rlMain = tbDashboard.getTabAt(i).getCustomView().findViewById(R.id.rl_main);
                            ImageView ivTabIcon = tbDashboard.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_icon);
                            ivTabIcon.setImageDrawable(getResources().getDrawable(darkNavIcons[i]));
                            rlMain.setBackgroundColor(getResources().getColor(R.color.colorPrimaryMoodmix));
                        }
                    } else {
                        for (int i = 0; i < tbDashboard.getTabCount(); i++) {
                            View view = tbDashboard.getTabAt(i).getCustomView();
                            ImageView ivTabIcon = tbDashboard.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_icon);
                            ivTabIcon.setImageDrawable(getResources().getDrawable(moodIcons[i]));
                            RelativeLayout rlMain = view.findViewById(R.id.rl_main);
                            rlMain.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                    if (position == 3) {
                        refreshNotifications();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * expiry_notif 1 marks the subscription as ended now: status 0 is stored and the player is
     * reset. A positive remaining time reschedules the expiry alarm, with the old one cancelled
     * first so only one stays pending.
     */
    private void checkExpiry(NativeLoginResponse response) {
        //Warning notification
        if (response.getUser().getExpiryNotif() == 1) {
            response.getUser().setSubscriptionStatus(0);
            Hawk.put("profile", response);
            audioPlaybackController.reset();
        }

        //Remaining time
        long renewDate = response.getUser().getExpiryTimeRemaining();
        if (renewDate > 0) {
            cancelSubscriptionAlarm();
            startSubscriptionAlarm(renewDate);
        }
    }

    /**
     * Order matters here. The presenter and view model must exist before loadAwsCredentials uses
     * both. The pager must be attached before setupViews gives the tabs their views. BLEService is
     * bound before any device is chosen.
     */
    private void initDashboard() {
        billingManager = Billing.Companion.get();
        fragmentManager = getSupportFragmentManager();
        presenter = new HomePresenter(getApplicationContext(), this, apiService);
        observeViewModel();
        initBleService();
        moodTracker = new LoadingDialog(this, this);
        loadAwsCredentials();
        checkForAppUpdate();
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), isGuest);
        vpDashboard.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps all of them alive, so pages keep their state and the
        // HostFragment casts on pages 1, 2, 3 and 4 find live fragments.
        vpDashboard.setOffscreenPageLimit(4);
        tbDashboard.setupWithViewPager(vpDashboard);
        // First run only: both keys get the same empty list object, so saveBleDevice later finds
        // lists to add to.
        if (Hawk.get("ble_registered_name") == null &&
                Hawk.get("ble_registered_address") == null) {
            Logger.log("TANGINA MO AGAGAGAGAGAG");
            Hawk.put("ble_registered_name", bleRegistrationData);
            Hawk.put("ble_registered_address", bleRegistrationData);
        }
        loginResponse = (NativeLoginResponse) Hawk.get("profile");
        if (loginResponse != null) {
            Logger.log("user_id " + loginResponse.getUser().getUser_id());
            emotionSet = loginResponse.getUser().getBasicemoji();
            String deletedAt = loginResponse.getUser().getDeleted_at();
            // An account coming back from deletion still carries deleted_at; the dialog confirms
            // the reactivation and clears it.
            if (deletedAt != null && !deletedAt.equals("")) {
                showAccountReactivatedDialog(deletedAt);
            }
            handleExpiryNotification(loginResponse);
        } else if (Hawk.get("guest_profile") != null) {
            guestLoginModel = (GuestLoginModel) Hawk.get("guest_profile");
            emotionSet = guestLoginModel.getData().getBasicEmojiSet();
            // Guests get an AudioPlayerHelper here; signed-in users play only through the view
            // model.
            audioPlayerHelper = new AudioPlayerHelper(this, this, "dashboard");
        }

        // The US locale keeps the digits in created_at ASCII, whatever the phone's locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // 100 dp in pixels: the height difference above which onLayoutChanged treats the keyboard
        // as open.
        float pixels = dpToPx(getApplicationContext(), 100);
        setupViews();
        llMain.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged(pixels));
        // Connectivity changes are watched on an IO thread and delivered on the main thread, where
        // onNetworkStateChanged changes views and may open the sync dialogs.
        connectionManager = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNetworkStateChanged);
    }

    /**
     * First playback starts and binds the player service with the song in the intent. Once the
     * service is bound, a new song goes out as a FROM_DASHBOARD_ACTION_PLAY broadcast instead. The
     * state stays LOADING until the player's PLAY or START_AUDIO broadcast arrives.
     */
    private void startAudioPlayback(Song song) {
        Logger.log("EXO START");
        Logger.log("PBSTATUS PLAY AUDIO " + song.getId());
        audioPlaybackController.setPlaybackState(PlaybackState.LOADING);
        if (!serviceBound) {
            Intent audioIntent = new Intent(DashboardView.this, MoodMixPlayerService.class);
            audioIntent.putExtra("audio", song);
            startService(audioIntent);
            bindService(audioIntent, moodMixConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        } else {
            Intent playNew = new Intent("FROM_DASHBOARD_ACTION_PLAY");
            playNew.putExtra("audio", song);
            sendBroadcast(playNew);
        }
    }

    /**
     * Same expiry_notif flag as checkExpiry uses, shown here as the subscription-ended dialog at
     * start.
     */
    private void handleExpiryNotification(NativeLoginResponse loginResponse) {
        if (loginResponse.getUser().getExpiryNotif() == 1) {
            showDialog();
        }
    }

    /**
     * Creates the view model with this activity as owner, so it outlives configuration changes,
     * and wires each player LiveData to the mini player and the factors text.
     */
    private void observeViewModel() {
        audioPlaybackController = ViewModelProviders.of(
                this,
                new PlayerViewModelFactory(getApplication(), this))
                .get(PlayerViewModel.class);

        audioPlaybackController.getPlaylistLiveData().observe(this, new Observer<List<Song>>() {
            @Override
            public void onChanged(List<Song> songs) {
                // A new playlist ends the loading guard set by startRecording.
                isLoadingAudio = false;
                tvFactors.setText(buildFactorsText());
            }
        });

        audioPlaybackController.getEndOfPlaylist().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean endOfPlaylist) {
                tvFactors.setText(buildFactorsText());
            }
        });

        audioPlaybackController.getCurrentSong().observe(this, new Observer<Song>() {
            @Override
            public void onChanged(Song song) {
                FrameLayout miniPlayer = llMiniAudioPlayer;
                if (song != null) {
                    miniPlayer.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.ic_album_empty)
                            .error(R.drawable.ic_album_empty);
                    Glide.with(DashboardView.this)
                            .load(song.getImageUrl())
                            .apply(requestOptions)
                            .into(ivAudioImage);
                    tvAudioName.setText(song.getTitle());
                    tvAudioArtist.setText(song.getArtist());
                    tvAudioName.setSelected(true);
                    tvAudioArtist.setSelected(true);
                    sbAudioProgress.setMax(song.getDuration());
                    // Only the first song starts playback from here. Later songs are started by
                    // the calls that select them, such as playSong, playNextAudio and
                    // playPrevious.
                    if (currentAudio == null) {
                        startAudioPlayback(song);
                    }
                } else {
                    miniPlayer.setVisibility(View.GONE);
                }
                currentAudio = song;
            }
        });

        audioPlaybackController.getPlaybackState().observe(this, new Observer<PlaybackState>() {
            @Override
            public void onChanged(PlaybackState playbackState) {
                tvFactors.setText(buildFactorsText());
                if (playbackState == null) {
                    return;
                }
                // ERROR, and any state without a case, leaves the controls as they are.
                switch (playbackState) {
                    case PLAYING:
                        ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                        ivPlayPause.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        llMiniAudioPlayer.setVisibility(View.VISIBLE);
                        // While the Sleep playlist plays with a stored alarm_time in minutes, the
                        // sleep alarm is set. updateAudioPosition allows this only once until
                        // cancelSleepAlarm runs.
                        int alarmTime = Hawk.get("alarm_time") != null ?
                                (int) Hawk.get("alarm_time") : 0;
                        if (audioPlaybackController.getPlaylistName().equals("Sleep") && alarmTime > 0) {
                            updateAudioPosition(alarmTime);
                        }
                        break;
                    case RESUMED:
                        ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                        ivPlayPause.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        llMiniAudioPlayer.setVisibility(View.VISIBLE);
                        alarmTime = Hawk.get("alarm_time") != null ?
                                (int) Hawk.get("alarm_time") : 0;
                        if (audioPlaybackController.getPlaylistName().equals("Sleep") && alarmTime > 0) {
                            updateAudioPosition(alarmTime);
                        }
                        break;
                    case PAUSED:
                        ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                        ivPlayPause.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        stopPlayback();
                        break;
                    case STOPPED:
                        ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                        ivPlayPause.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        stopPlayback();
                        break;
                    case LOADING:
                        ivPlayPause.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        audioPlaybackController.getPage().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                // Keeps the timer's base in step with the view model, so after seekAudio the
                // ticking continues from the new position.
                elapsedMillis = page;
                sbAudioProgress.setProgress(page);
            }
        });

        // Returning false leaves touch handling to the SeekBar itself.
        sbAudioProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        audioPlaybackController.getScrubbing().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean scrubbing) {
            }
        });
    }

    private void completeUpdate() {
        Log.e("INSTALL STATUS ", "A");
        appUpdateManager.completeUpdate();
    }

    /**
     * Restarts ticking from a given position. The first tick runs at once, so a resume at 30000 ms
     * shows 30500, then 31000 half a second later.
     */
    private void startCountdown(long reducedMillis) {
        countdownTimer.cancel();
        countdownTimer = new Timer();
        elapsedMillis = (int) reducedMillis;
        TimerTask pollStatus = new TimerTask() {
            @Override
            public void run() {
                elapsedMillis += statusPollDelay;
                audioPlaybackController.setPage(elapsedMillis);
            }
        };
        countdownTimer.schedule(pollStatus, 0, statusPollDelay);
    }

    /**
     * Looks for this app's uid among the running processes at foreground importance. The TAG5
     * handler uses it to decide whether to show the setup dialog now or defer it.
     */
    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            if (info.uid == getApplicationInfo().uid && info.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packets count intervals in units of four; for example, 200 becomes 800, which the heart rate
     * formula treats as milliseconds.
     */
    private int scaleByFour(int integer) {
        return integer * 4;
    }

    private void onSubscribeClick(View view) {
        subscriptionDialog.dismiss();
        startActivity(new Intent(this, MoodMixSubscriptionView.class));
    }

    private void onSubscribeCancelClick(View view) {
        subscriptionDialog.dismiss();
    }

    /**
     * The map comes from StringHelper.colorForEmotion, with string values under the keys r, g and
     * b.
     */
    private void onRgbReceived(HashMap map) {
        setSpeakerColor((String) map.get("r"), (String) map.get("g"), (String) map.get("b"));
    }

    private void onEmotionReceived(String emotion) {
        sendBasicEmoji(emotion);
    }

    /**
     * Clears the deferred flag first so onResume does not reopen the dialog, then disconnects and
     * unbinds the device.
     */
    private void onForceUnbindConfirm(DialogInterface dialog, int which) {
        Hawk.put("force_unbind", "0");
        unbindDevice();
        dialog.dismiss();
    }

    /**
     * An update that is already downloaded is installed. Otherwise the immediate flow starts only
     * when an update is available or one is already in progress, and immediate updates are
     * allowed. Request code 1009 is the one onActivityResult checks.
     */
    private void onUpdateInfoReceived(AppUpdateInfo updateInfo) {
        Log.e("AVAILABLE_VERSION_CODE", "" + updateInfo.availableVersionCode());
        Log.e("AVAILABILITY ", "" + updateInfo.updateAvailability());
        Log.e("IMMEDIATE ", "" + updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
        Log.e("INSTALL STATUS ", "" + updateInfo.installStatus());
        // Install status 11: the update is downloaded and ready to install
        if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            completeUpdate();
        } else if (updateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE && updateInfo.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                || !updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            Log.e("Update Failed", "FAILED");
        } else {
            try {
                appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, this, 1009);
            } catch (IntentSender.SendIntentException e) {
                Log.e("IGNORED ", "Update Exception " + e.getMessage());
            }
        }
    }

    /**
     * Player broadcasts come through LocalBroadcastManager, so only this process can send them;
     * onDestroy unregisters the receiver.
     */
    private void registerPlayerReceiver() {
        Logger.log("SUBS ONSTART");
        IntentFilter filter = new IntentFilter();
        filter.addAction("DASHBOARD_ACTION_RESUME");
        filter.addAction("DASHBOARD_ACTION_NEXT");
        filter.addAction("DASHBOARD_ACTION_PAUSE");
        filter.addAction("DASHBOARD_ACTION_PLAY");
        filter.addAction("DASHBOARD_ACTION_START_AUDIO");
        filter.addAction("DASHBOARD_ACTION_PREVIOUS");
        filter.addAction("DASHBOARD_ACTION_STOP");
        filter.addAction("DASHBOARD_ACTION_REPEAT");
        filter.addAction("DASHBOARD_ACTION_RESTART");
        filter.addAction("DASHBOARD_ACTION_CHANGE_AUDIO_POSITION");
        filter.addAction("DASHBOARD_ACTION_START_REPEAT");
        filter.addAction("DASHBOARD_ACTION_STOP_REPEAT");
        filter.addAction("DASHBOARD_ACTION_BUFFERING");
        filter.addAction("DASHBOARD_ACTION_ERROR");
        filter.addAction("DASHBOARD_ACTION_SUBSCRIPTION_EXPIRED");
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackReceiver, filter);
    }

    /**
     * Logs a failed task's exception; checkForAppUpdate passes update-info failures here.
     */
    private static void logUploadFailure(Exception exception) {
        Log.e("Failed ", " Upload");
        Log.e("Failed ", String.valueOf(exception.getLocalizedMessage()));
        Log.e("Failed ", String.valueOf(exception.getMessage()));
    }

    /**
     * Each action names a notification source, and contactReceiver forwards the action string
     * itself to the watch.
     */
    private void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("CALL_NOTIFICATION");
        filter.addAction("WECHAT NOTIFICATION");
        filter.addAction("LINE NOTIFICATION");
        filter.addAction("WHATSAPP NOTIFICATION");
        filter.addAction("TWITTER NOTIFICATION");
        filter.addAction("TELEGRAM NOTIFICATION");
        filter.addAction("SKYPE NOTIFICATION");
        filter.addAction("INSTAGRAM NOTIFICATION");
        filter.addAction("FACEBOOK NOTIFICATION");
        filter.addAction("UPMOOD NOTIFICATION");
        filter.addAction("STOP_NOTIFICATION");
        filter.addAction("GENERIC_NOTIFICATION");
        LocalBroadcastManager.getInstance(this).registerReceiver(contactReceiver, filter);
    }

    /**
     * Assumes bleService is bound.
     */
    private void disconnectBand() {
        bleService.disconnect(deviceAddress);
    }

    /**
     * Local broadcasts of the app's own reactions and self notifications, handled by
     * notificationReceiver.
     */
    private void registerReactionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("REACTION_SENT");
        filter.addAction("SELF_NOTIFICATION");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter);
    }

    private void onReactivateConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(this, getString(R.string.account_reactivated), Toast.LENGTH_SHORT).show();
        clearDeletedAt();
    }

    private void retryConnection() {
        connectToBand();
    }

    /**
     * Only reached from the reactivation dialog, which initDashboard shows only when loginResponse
     * is non-null.
     */
    private void clearDeletedAt() {
        loginResponse.getUser().setDeleted_at(null);
        Hawk.put("profile", loginResponse);
    }

    /**
     * Keyboard check, on page 0 only: the root view's height minus llMain's height is the space
     * the keyboard takes. At density 3 the threshold is 300 px, so a 900 px gap hides the tab bar
     * and a 60 px gap shows it.
     */
    private void onLayoutChanged(float pixels) {
        if (vpDashboard.getCurrentItem() == 0) {
            float keyboardHeight = llMain.getRootView().getHeight() - llMain.getHeight();
            if (keyboardHeight > pixels) {
                hideNavigation();
            } else {
                showNavigation();
            }
        }
    }
    boolean isPowerSavingActive;
    boolean isWatchSynced = false;
    float tabHeight = 0;
    /**
     * Holds the list stored under ble_registered_address, kept index by index alongside
     * bleRegistrationData.
     */
    ArrayList<String> trackArtists = new ArrayList<>();
    private MutableLiveData<Boolean> bleConnectionLiveData = new MutableLiveData<>();

    private MutableLiveData<String> audioNameLiveData = new MutableLiveData<>();
    private MutableLiveData<String> speakerNameLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> notificationListLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> repeatLiveData = new MutableLiveData<>();
    double lastHeartRate = 0.0;


    /**
     * Power-saving timers armed by the watch's 19 report: one powers off after 10 minutes, the
     * other powers on after 5. A cancelled timer is replaced with a new one before it is scheduled
     * again.
     */
    private Timer powerOffTimer = new Timer();
    private Timer powerOnTimer = new Timer();
    /**
     * Registered with the AppUpdateManager in checkForAppUpdate; it only logs install progress.
     */
    InstallStateUpdatedListener installStateListener = state -> onInstallStateUpdated(state);


    /**
     * Requests the phone, SMS, contacts, call log and Bluetooth permissions in one request under
     * code 1234. onCreate runs it only while the permission_requested flag is unset.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                },
                1234
        );
    }

    /**
     * Network up: the banner is hidden and any queued offline or sleep data is offered for upload.
     * Network down: the banner is shown, and new records queue in Hawk from then on.
     */
    private void onNetworkStateChanged(Connectivity info) {
        if (info.state() == NetworkInfo.State.CONNECTED) {
            noInternet.setVisibility(View.GONE);
            isSyncedFlag = true;
            restoreOfflineData();
        } else {
            noInternet.setVisibility(View.VISIBLE);
            isSyncedFlag = false;
        }
    }

    /**
     * Cast helper for fragments; it throws ClassCastException for any other activity.
     */
    public static DashboardView fromActivity(Activity activity) {
        return (DashboardView) activity;
    }

    private void delayedBatteryRequest() {
        requestBatteryLevel();
    }

    private void refreshWatchData() {
        presenter.fetchWatchTime();
    }

    private void requestWatchInfo() {
        bleService.sendOpcode41();
    }

    /**
     * Receives the device type that BLEService reports. For a watch, the battery, watch time and
     * info requests are posted at 800, 1000 and 1000 ms, and the last two run in posting order.
     * With isAppVisible true the watch is marked paired; otherwise it stays unpaired and
     * connecting, which changes how 19 reports are handled.
     */
    private void onDeviceConnected(String type) {
        Logger.log("deviceConnected " + type);
        deviceType = type;
        switch (type) {
            case "band":
                app.setDeviceType("band");
                break;
            case "watch":
                app.setDeviceType("watch");
                Handler handler = new Handler();
                handler.postDelayed(this::delayedBatteryRequest, 800);
                handler.postDelayed(this::refreshWatchData, 1000);
                handler.postDelayed(this::requestWatchInfo, 1000);
                if (isAppVisible) {
                    setPaired(true);
                    isPowerSavingActive = true;
                } else {
                    setPaired(false);
                    setConnecting(true);
                }
                break;
        }
    }

    private void onWatchSyncedChanged(Boolean synced) {
        isWatchSynced = synced;
    }

    private void onSyncSpeakerEmotionChanged(Boolean sync) {
        syncSpeakerEmotion = sync;
    }

    /**
     * Debug text for the tvFactors view, rebuilt on every player change. The song position is
     * shown 1-based, and the playlist count reads 0 before any list loads.
     */
    private String buildFactorsText() {
        return "Mood " + audioPlaybackController.getPlaylistName()
                + "\nTheme " + audioPlaybackController.getPlaylistId()
                + "\nEmotion " + audioPlaybackController.getTempoLevel()
                + "\nStress Level " + audioPlaybackController.getStressLevel()
                + "\nEmotion Sync " + audioPlaybackController.isSynced()
                + "\nPlaylist Song Count "
                + (audioPlaybackController.getPlaylistLiveData().getValue() != null
                        ? String.valueOf(audioPlaybackController.getPlaylistLiveData().getValue().size())
                        : "0")
                + "\nAll Songs Loaded " + audioPlaybackController.getEndOfPlaylist().getValue()
                + "\nCurrent Song Position " + (audioPlaybackController.getCurrentIndex() + 1)
                + "\nSong Status " + SongUrlSigner.describe(audioPlaybackController.getPlaybackState().getValue())
                + "\n " + audioPlaybackController.getErrorMessage().getValue();
    }

    private void onSecondaryStatus(Boolean value) {
    }

    private static void onInstallStateUpdated(InstallState state) {
        String tag;
        String message;
        // 11: the update has been downloaded
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            tag = "X ";
            message = "popupSnackbarForCompleteUpdate";
        } else {
            tag = "UPDATE";
            message = "Not downloaded yet";
        }
        Log.e(tag, message);
    }

    /**
     * The queue stays in memory and in Hawk until onOfflineSyncSuccess clears it, so after a
     * failed upload it can be offered again on the next reconnect.
     */
    private void onSyncDataConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.syncOfflineData(offlineData);
    }

    /**
     * Declining deletes the offline queue in memory and in Hawk, so those readings are not
     * uploaded.
     */
    private void onSyncDataDeclined(DialogInterface dialog, int which) {
        dialog.dismiss();
        offlineData.clear();
        Hawk.put("has_offline_data", 0);
        Hawk.delete("data");
    }

    /**
     * Declining drops the pending sleep-mode data both in memory and in storage.
     */
    private void onSyncSleepDataDeclined(DialogInterface dialog, int which) {
        dialog.dismiss();
        offlineModeDataList.clear();
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.delete("sleep_data");
    }

    /**
     * The sleep queue is cleared only in onSyncSuccess; onSyncFailed keeps it.
     */
    private void onSyncSleepDataConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.log("SSS Sleep " + new Gson().toJson(offlineModeDataList));
        presenter.uploadOfflineData(offlineModeDataList);
    }

    private void deactivateSession() {
        if (Hawk.get("user_token") != null) {
            app.setSessionActive(false);
        }
    }

    /**
     * Builds the watch filter for registerAppReceiver. ACTION_TAG2 and ACTION_TAG6 land in
     * watchReceiver's last branch.
     */
    private static IntentFilter createWatchIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("taison.digital.upmood.ACTION_TAG1");
        filter.addAction("taison.digital.upmood.ACTION_TAG2");
        filter.addAction("taison.digital.upmood.ACTION_TAG4");
        filter.addAction("taison.digital.upmood.ACTION_TAG5");
        filter.addAction("taison.digital.upmood.ACTION_TAG6");
        filter.addAction("taison.digital.upmood.WATCH_ACTION_RESPONSE");
        return filter;
    }

    /**
     * From TIRAMISU on, the receiver is registered as not exported. Before that, senders need a
     * permission named after the package, so only holders of that permission can send to it.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void unblurContent() {
        Blurry.delete(llMain);
    }

    /**
     * Sorts the caller's list in place. For example, [3, 1, 4, 2] sorts to 1, 2, 3, 4 and gives (2
     * + 3) / 2 = 2.5. An empty list throws.
     */
    public double calculateMedian(ArrayList<Float> numArray) {
        Collections.sort(numArray);
        int middle = numArray.size() / 2;
        if (numArray.size() % 2 == 0) {
            double medianA = numArray.get(middle - 1);
            double medianB = numArray.get(middle);
            return (medianA + medianB) / 2;
        } else {
            return numArray.get(middle);
        }
    }

    public void setBleConnectionState(boolean state) {
        bleConnectionLiveData.postValue(state);
    }

    /**
     * Blurs llMain with radius 25 at sampling 2 and hides the tab bar. unblurContent removes only
     * the blur, not the tab bar hiding.
     */
    @Override
    public void blurContent() {
        Blurry.with(this)
                .radius(25)
                .sampling(2)
                .onto(llMain);
        hideNavigation();
    }

    public float getTabHeight() {
        return tabHeight;
    }

    /**
     * The position resets before the next song is chosen. At the end of the list next returns null
     * and nothing else happens.
     */
    public void playNextAudio() {
        stopCountdown();
        Song track = audioPlaybackController.next();
        if (track != null) {
            Logger.log("PBSTATUS NEXT AUDIO ");
            startAudioPlayback(track);
            audioPlaybackController.setScrubbing(false);
        }
    }

    public void setAudioName(String audioName) {
        audioNameLiveData.postValue(audioName);
    }

    /**
     * Cached so that later starts go through loadAwsCredentials' stored copy without a fetch.
     */
    @Override
    public void onCredentialsLoaded(AWSCredentialsModel aws) {
        awsCredentials = aws.getData();
        Hawk.put("aws_credentials", awsCredentials);
        audioPlaybackController.setCredentials(aws.getData());
    }

    /**
     * Runs after the next layout pass, when llTab's position is known. tabHeight stores llTab's
     * top Y offset, not a height, and isAudioMuted is also set here.
     */
    public void measureTabHeight() {
        llTab.post(new Runnable() {
            @Override
            public void run() {
                float llTabHeight = llTab.getY();
                tabHeight = llTabHeight;
                isAudioMuted = true;
                Logger.log("HEIGHT S " + tabHeight);
            }
        });
    }

    public void hideNotificationDot() {
        // Tab 3's custom view must contain the indicator dot. Before the tabs are set up there is none.
        if (tbDashboard.getTabAt(3) == null || tbDashboard.getTabAt(3).getCustomView() == null) {
            return;
        }
        ((CircleImageView) tbDashboard.getTabAt(3).getCustomView().findViewById(R.id.notification_indicator_dot))
                .setVisibility(View.GONE);
    }

    public void setEmotion(String emotion) {
        emotionLiveData.postValue(emotion);
    }

    public Boolean getSyncedFlag() {
        return isSyncedFlag != null ? isSyncedFlag : false;
    }

    /**
     * True when the mood tab shows the emotion image of the user's emoji set, loaded from the
     * server: a set is chosen and the network is up. Otherwise the built-in emotion icons are
     * shown.
     */
    public boolean isCustomEmojiEnabled() {
        return emotionSet != null && !emotionSet.isEmpty() && getSyncedFlag();
    }

    /**
     * Speaker commands need both a bound service and a chosen speaker; without them the call does
     * nothing. A failed send shows a toast.
     */
    public void speakerSetMusicMode() {
        Logger.log("dashboard speaker setMusicMode");
        if (speakerService != null && speakerAddress != null && !speakerAddress.isEmpty()) {
            boolean success = speakerService.setMusicMode();
            if (!success) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the offline queue in memory and in Hawk once the upload has succeeded.
     */
    @Override
    public void onOfflineSyncSuccess() {
        offlineData.clear();
        Hawk.put("has_offline_data", 0);
        Hawk.delete("data");
        Toast.makeText(getApplicationContext(), "Offline data sync success", Toast.LENGTH_SHORT).show();
    }

    public MutableLiveData<Boolean> getBleConnectionLiveData() {
        return bleConnectionLiveData;
    }

    public void speakerSetNormalMode() {
        Logger.log("dashboard speaker setNormalMode");
        if (speakerService != null && speakerAddress != null && !speakerAddress.isEmpty()) {
            boolean success = speakerService.setNormalMode();
            if (!success) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNativeLoginFailed() {

    }

    public MutableLiveData<Boolean> getRepeatLiveData() {
        return repeatLiveData;
    }

    public void setPaired(boolean value) {
        isPaired = value;
    }


    public MutableLiveData<String> getSpeakerName() {
        return speakerNameLiveData;
    }

    /**
     * The value is stored, mirrored in isAppVisible and posted to the app, so observers and the
     * next start see the same power-saving choice.
     */
    public void setPowerSavingWatch(boolean isVisible) {
        Hawk.put("power_saving_watch", isVisible);
        isAppVisible = isVisible;
        app.getPowerSaving().postValue(isVisible);
    }

    @Override
    public void onOfflineSyncFailed() {
        Logger.log("failed sending offline data");
        Logger.log(new Gson().toJson(offlineData));
        Toast.makeText(this, getString(R.string.failed_to_sync), Toast.LENGTH_SHORT).show();
    }

    /**
     * Any stored sync_speaker_emotion other than exactly "0" enables speaker sync, for example "1"
     * or "00". power_saving_watch defaults to false and is stored on first read.
     */
    public void loadSyncSettings() {
        if (Hawk.get("sync_speaker_emotion") != null) {
            String sync = Hawk.get("sync_speaker_emotion");
            Logger.log("sync " + sync);
            if (!sync.matches("0")) {
                syncSpeakerEmotion = true;
            } else {
                syncSpeakerEmotion = false;
            }
        } else {
            syncSpeakerEmotion = false;
        }
        if (Hawk.get("power_saving_watch") == null) {
            Hawk.put("power_saving_watch", false);
            isAppVisible = false;
        } else {
            isAppVisible = Hawk.get("power_saving_watch");
        }
        app.getPowerSaving().postValue(isAppVisible);
    }

    /**
     * Uploads the stored sleep records when online and the flag is 1; the list is loaded into
     * offlineData.
     */
    public void loadSleepData() {
        if (getSyncedFlag() && Hawk.get("has_offline_sleep_data") != null && Hawk.get("has_offline_sleep_data").equals(1)) {
            offlineData = Hawk.get("sleep_data");
            Logger.log("sss " + new Gson().toJson(offlineData));
            presenter.uploadOfflineData(offlineData);
        }
    }

    public void sendRepeatBroadcast(boolean checked) {
        //repeat
        Intent repeatIntent;
        if (checked) {
            repeatIntent = new Intent("FROM_DASHBOARD_ACTION_START_REPEATING");
        } else {
            repeatIntent = new Intent("FROM_DASHBOARD_ACTION_STOP_REPEATING");
        }
        sendBroadcast(repeatIntent);
    }

    public void onPlaylistSelected(String playlistId) {
        audioPlaybackController.setPlaylistId(playlistId);
        pausePlayback();
    }

    public void openDevicesTab() {
        openDevicePage();
    }

    /**
     * Asks the watch for its stored step records; code 51 replies are parsed in
     * handleWatchResponse.
     */
    public void getDetailedSteps() {
        Logger.log("getDetailedSteps ");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            boolean success = bleService.sendOpcode51Param99();
            if (!success) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showSecondPage(String status) {
        vpDashboard.setCurrentItem(1, false);
    }

    public void setRepeat(boolean repeat) {
        repeatLiveData.postValue(repeat);
        sendRepeatBroadcast(repeat);
    }

    @Override
    public void onStepsError(String error) {
        if (fitnessList != null) fitnessList.clear();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds a device to the stored name and address lists unless its name or address is already
     * there, keeping the two lists index-aligned. The lists are read from Hawk each time, so
     * initDashboard's seeding must have run first.
     */
    public void saveBleDevice(String deviceName, String deviceAddress) {
        Logger.log("adddededed " + bleRegistrationData.toString());
        Logger.log("adddededed " + trackArtists.toString());
        bleRegistrationData = Hawk.get("ble_registered_name");
        trackArtists = Hawk.get("ble_registered_address");
        if (bleRegistrationData != null) {
            Logger.log("ble name list != null");
            if (bleRegistrationData.contains(deviceName)) {
                return;
            }
            Logger.log("ble name list != null not conatins");
            if (trackArtists.contains(deviceAddress)) {
                return;
            }
        } else {
            Logger.log("ble name list conatins");
        }
        bleRegistrationData.add(deviceName);
        trackArtists.add(deviceAddress);
        Hawk.put("ble_registered_name", bleRegistrationData);
        Hawk.put("ble_registered_address", trackArtists);
    }

    /**
     * Sends the sync command, then a second later stops BLEService as a started service.
     */
    public void getWatchSettings() {
        Logger.log("get watch settings");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            bleService.sendSyncCommand();
            new Handler().postDelayed(this::stopBleService, 1000);
        }
    }

    /**
     * Unlike hideNotificationDot there is no null check here, so tab 3's custom view must already
     * be in place.
     */
    public void showNotificationDot() {
        tbDashboard.getTabAt(3).getCustomView();
        ((CircleImageView) tbDashboard.getTabAt(3).getCustomView().findViewById(R.id.notification_indicator_dot))
                .setVisibility(View.VISIBLE);
    }

    public void setSpeakerName(String name) {
        speakerNameLiveData.postValue(name);
    }

    /**
     * Reconnects to a saved device. The order matters: the old binding is dropped, deviceAddress
     * is set, and only then is the service bound, because onServiceConnected connects to whatever
     * deviceAddress holds at that moment.
     */
    @Override
    public void onRegisteredDeviceClick(String displayName, String address) {
        Logger.log("mBluetoothGatt onClickRegisteredDevice");
        setConnectingToWatch(true);
        unbindBle();
        deviceAddress = address;
        setBandName(displayName);
        bindService(new Intent(this, BLEService.class), bleConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerAppReceiver(watchReceiver, createWatchIntentFilter());
        pairingState = 1;
    }

    public void showFirstPage() {
        vpDashboard.setCurrentItem(0, false);
    }

    public MutableLiveData<ArrayList<String>> getTagListLiveData() {
        return tagListLiveData;
    }

    /**
     * Runs on every network reconnect. Offline records are offered for upload; sleep records are
     * offered only outside sleep mode; a pending auto_reconnect change is sent to the server; and
     * the FCM token is registered again.
     */
    public void restoreOfflineData() {
        //get offline data
        if (Hawk.get("has_offline_data") != null && Hawk.get("has_offline_data").equals(1)) {
            Logger.log("sss " + new Gson().toJson(offlineData));
            offlineData = Hawk.get("data");
            showSyncDataDialog();
            Logger.log("hawk.get " + Hawk.get("data"));
            Logger.log("hawk.get gson " + new Gson().toJson(offlineData));
        }

        if (Hawk.get("sleep_mode") == null ? true : !((Boolean) Hawk.get("sleep_mode"))) {
            if (Hawk.get("has_offline_sleep_data") != null && Hawk.get("has_offline_sleep_data").equals(1)) {
                Logger.log("sss " + new Gson().toJson(offlineData));
                offlineModeDataList = Hawk.get("sleep_data");
                showSyncDialog();
                Logger.log("hawk.get " + Hawk.get("data"));
                Logger.log("hawk.get gson " + new Gson().toJson(offlineModeDataList));
            }
        }
        if (Hawk.get("auto_reconnect_changed") != null && Hawk.get("auto_reconnect_changed").equals("1")) {
            if (loginResponse != null) {
                String autoReconnect = loginResponse.getUser().getSetting().getAutoReconnect();
                presenter.updateUserSettings(bearerToken, "auto_reconnect", autoReconnect);
            }
        }
        fetchInstanceToken();
    }

    /**
     * Schedules the expiry broadcast delay milliseconds from now; a delay of 3,600,000 fires an
     * hour later. Request code 10 with FLAG_CANCEL_CURRENT replaces any earlier expiry alarm, and
     * cancelSubscriptionAlarm uses the same code. From M on, setAndAllowWhileIdle may deliver it
     * late; before M it is exact.
     */
    public void startSubscriptionAlarm(long delay) {
        Logger.log("START SUBSCRIPTION ALARM ");
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, SubscriptionExpiryAlarmReceiver.class);
        long triggerAt = System.currentTimeMillis() + delay;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        Logger.log("SET SUBSCRIPTION ALARM " + triggerAt);
        Logger.log("SET SUBSCRIPTION ALARM TIME REMAINING " + delay);
    }

    /**
     * Same sequence as a watch pick: drop the old binding, store the address, then bind so the
     * connection callback connects to it.
     */
    @Override
    public void onSpeakerClick(BluetoothDevice mDevice) {
        Logger.log("mBluetoothGatt onClickSpeaker");
        setConnectingToSpeaker(true);
        unbindSpeaker();
        speakerAddress = mDevice.getAddress();
        setSpeakerName(mDevice.getName());
        bindService(new Intent(this, SpeakerService.class), speakerConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerAppReceiver(speakerReceiver, createSpeakerIntentFilter());
    }

    public void showFourthPage() {
        vpDashboard.setCurrentItem(3, false);
    }

    /**
     * Page 4 must hold a HostFragment; goToDevice is called right after the page change is
     * requested.
     */
    public void openDevicePage() {
        vpDashboard.setCurrentItem(4);
        ((HostFragment) pagerAdapter.getItem(4)).goToDevice();
    }

    public void showFactorsAndStop(String status) {
        tvFactors.setText(buildFactorsText());
        sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_STOP"));
    }

    /**
     * Sets the watch clock. Without a stored manual time, the phone's date parts are sent. With
     * one, the manual time is moved forward by the time that passed between its update and the
     * server time: a time set to 08:00 at an update of 10:00:00, with server time 12:30:00, sends
     * 10:30. Any parse error sends nothing.
     */
    public void setTimeOnWatch() {
        Logger.log("setTimeonWatch");

        if (bleService == null || deviceAddress == null || deviceAddress.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        if (watchTimeData == null || watchTimeData.getTime() == null) {
            ArrayList<String> currentTimeString = DateTimePartsProvider.getCurrentDateParts();
            bleService.sendTime(currentTimeString);
        } else {
            try {
                String formatDetailed = "yyyy-MM-dd HH:mm";
                String formatCommon = "yyyy-MM-dd HH:mm:ss";
                DateTimeFormatter formatterCommon = DateTimeFormat.forPattern(formatCommon);
                DateTimeFormatter formatterDetail = DateTimeFormat.forPattern(formatDetailed);
                String manualDate = watchTimeData.getTime();
                String updateTime = watchTimeData.getUpdatedAt();
                String serverTime = watchTimeData.getServerTime();
                DateTime midnightTime = DateTime.parse(updateTime, formatterCommon);
                DateTime midnightTimeToday = DateTime.parse(serverTime, formatterCommon);
                Seconds midnightDiff = Seconds.secondsBetween(midnightTime, midnightTimeToday);
                long manualMilis = formatterDetail.parseDateTime(manualDate).getMillis();
                long midnightToManualTime = manualMilis + (midnightDiff.getSeconds() * 1000L);
                DateTime calculatedDateTime = new DateTime(midnightToManualTime);
                Logger.log("Manual " + manualDate);
                Logger.log("updateTime " + updateTime);
                Logger.log("serverTime " + serverTime);
                Logger.log("WATCH TIME " +
                        calculatedDateTime.getYear() + " " +
                        calculatedDateTime.getMonthOfYear() + " " +
                        calculatedDateTime.getDayOfMonth() + " " +
                        calculatedDateTime.getHourOfDay() + " " +
                        calculatedDateTime.getMinuteOfHour());
                DecimalFormat formater = new DecimalFormat("00");
                WatchTimeCommand wC = new WatchTimeCommand(2);
                wC.setYear(calculatedDateTime.getYear());
                wC.setMonth(calculatedDateTime.getMonthOfYear());
                wC.setDay(calculatedDateTime.getDayOfMonth());
                wC.setHour(calculatedDateTime.getHourOfDay());
                wC.setMinute(calculatedDateTime.getMinuteOfHour());
                bleService.sendTime(wC.build());
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MMMM d yyyy", Locale.getDefault());
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Pulls a heart rate back toward the previous rate, and the result is also kept in
     * lastHeartRate. At or below the previous rate it returns the previous rate itself. Up to 10
     * above it subtracts 2, further above it subtracts 5. For example, previous 50 and rate 58
     * gives 56, while rate 70 gives 65.
     */
    public double smoothHeartRate(double heartRate, double previous) {
        double diff = heartRate - previous;
        double weight = 0.0;
        if (diff <= 0) {
            lastHeartRate = previous;
            return lastHeartRate;
        } else if (diff <= 10) {
            weight = 2d;
        } else {
            weight = 5d;
        }
        double smoothed = heartRate - weight;
        lastHeartRate = smoothed;
        return lastHeartRate;
    }

    public void showThirdPage() {
        vpDashboard.setCurrentItem(2);
    }

    public void showFirstPageNoAnimation() {
        vpDashboard.setCurrentItem(0, false);
    }

    public void setConnecting(boolean state){
        isConnecting = state;
    }

    public void openHostedDashboard() {
        vpDashboard.setCurrentItem(1);
        ((HostFragment) pagerAdapter.getItem(1)).backFromDashboard();
    }

    /**
     * Fragments get the back press first. Otherwise the superclass handler runs directly, which
     * bypasses this class's onBackPressed and its move-to-background rule.
     */
    public void handleBackPress() {
        boolean handled = BaseFragment.dispatchBackPress(getSupportFragmentManager());
        if (!handled) {
            super.onBackPressed();
        }
    }

    public void setReconnecting(boolean state) {
        isReconnecting = state;
    }

    /**
     * Builds the same class, request code 1 and empty action as setSleepAlarm's intent, so this
     * finds and cancels that alarm. alarm_time 0 and the cleared flag let the next Sleep playback
     * set a new one.
     */
    public void cancelSleepAlarm() {
        Logger.log("CANCEL SLEEP ALARM ");
        Intent intent = new Intent(this, SleepAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        Hawk.put("alarm_time", 0);
        isMoodMixPaused = false;
    }

    public void updateWatchSettings(String sex, String age, String weight, String height, String unit) {
        Logger.log("get watch settings");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            bleService.sendUserProfile(sex, age, weight, height, unit);
        }
    }

    @Override
    public void onWatchPowerOff() {
        setConnectingToWatch(false);
    }

    /**
     * Both timers are cancelled and purged. They must be replaced by new Timers before scheduling
     * again, as the 19 handler does.
     */
    public void cancelPowerSaving() {
        Logger.log("cancel power saving");
        powerOffTimer.cancel();
        powerOnTimer.cancel();
        powerOnTimer.purge();
        powerOffTimer.purge();
    }

    public void showFragment(Fragment fragment) {
        HostFragment hostFragment = (HostFragment) pagerAdapter.getItem(vpDashboard.getCurrentItem());
        if (!hostFragment.isAdded()) {
            // On a cold start the pager adds its pages at its first layout, so the fragment waits for it.
            vpDashboard.post(() -> hostFragment.showFragment(fragment, true));
            return;
        }
        hostFragment.showFragment(fragment, true);
    }

    public void cancelSubscriptionAlarm() {
        Logger.log("CANCEL SUBSCRIPTION ALARM ");
        Intent intent = new Intent(this, SubscriptionExpiryAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        Logger.log("SUBSCRIPTION ALARM CANCEL");
    }

    /**
     * Assumes the current page's HostFragment is already added. showFragment covers the cold-start
     * case; this method does not.
     */
    public void showFragmentWithoutStack(Fragment fragment) {
        HostFragment hostFragment = (HostFragment) pagerAdapter.getItem(vpDashboard.getCurrentItem());
        hostFragment.showFragment(fragment, false);
    }

    public void showNavigation() {
        Logger.log("SHOW NAV");
        tbDashboard.setVisibility(View.VISIBLE);
    }

    /** True while the given tab is the page on screen; the pager keeps the other tabs resumed. */
    public boolean isCurrentPage(int position) {
        return vpDashboard.getCurrentItem() == position;
    }

    /**
     * Like onRegisteredDeviceClick, but also records the device in the saved name and address
     * lists.
     */
    @Override
    public void onDeviceClick(BluetoothDevice mDevice) {
        Logger.log("mBluetoothGatt onClickDevice");
        setConnectingToWatch(true);
        unbindBle();
        deviceAddress = mDevice.getAddress();
        setBandName(mDevice.getName());
        saveBleDevice(mDevice.getName(), deviceAddress);
        bindService(new Intent(this, BLEService.class), bleConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerAppReceiver(watchReceiver, createWatchIntentFilter());
        pairingState = 1;
    }

    /**
     * Stops the ticking and rewinds the shown position to 0; called before switching songs.
     */
    public void stopCountdown() {
        countdownTimer.cancel();
        elapsedMillis = 0;
        audioPlaybackController.setPage(0);
    }
    ArrayList<String> deviceMessages = new ArrayList<>();
    /**
     * Last decoded sample in packet units, before the fourfold scaling.
     */
    int rawInterval;
    /**
     * Set by speakerReceiver's connected and disconnected broadcasts.
     */
    boolean isSpeakerConnected = false;

    /**
     * Every accepted interval of a closed window, sent with its record. It is cleared after a
     * record is queued locally, or by onRecordSaved and onRecordFailed after an upload attempt.
     */
    private ArrayList<Float> ppiHistory = new ArrayList<>();
    /**
     * LF and HF values gathered from each packet of the window. Only the first of each enters the
     * emotion formula, and both lists are cleared when the window closes.
     */
    private ArrayList<Float> lfList = new ArrayList<>();
    private ArrayList<Float> hfList = new ArrayList<>();

    public void hideNavigation() {
        Logger.log("HIDE NAV");
        tbDashboard.setVisibility(View.GONE);
    }

    /**
     * The view model is not changed here; its state becomes PAUSED when DASHBOARD_ACTION_PAUSE
     * arrives.
     */
    public void pausePlayback() {
        sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_PAUSE"));
        countdownTimer.cancel();
    }

    /**
     * Refreshes the login data, builds the subscription-ended dialog on first use, and shows it
     * unless it is already open.
     */
    public void showDialog() {
        presenter.prefetchLogin();
        if (subscriptionDialog == null) {
            showSubscriptionEndedDialog();
        }
        if (!subscriptionDialog.isShowing()) {
            subscriptionDialog.show();
        }
    }

    /**
     * Deleting the flag stops restoreOfflineData from sending the setting again.
     */
    @Override
    public void onSettingsUpdated(GenericModel model) {
        Logger.log("Success Save Auto Reconnect");
        Hawk.delete("auto_reconnect_changed");
    }

    @Override
    public void onSettingsUpdateFailed() {
        Logger.log("Failed Save Auto Reconnect");
    }

    /**
     * The shown position moves at once and the timer continues from it; the player learns of it
     * through FROM_DASHBOARD_ACTION_CHANGE_AUDIO_POSITION.
     */
    public void seekAudio(int position) {
        audioPlaybackController.setPage(position);
        Intent nextIntent = new Intent("FROM_DASHBOARD_ACTION_CHANGE_AUDIO_POSITION");
        nextIntent.putExtra("position", position);
        sendBroadcast(nextIntent);
    }

    /**
     * Replays the view model's current song. It must not be null, because startAudioPlayback reads
     * its id.
     */
    public void restoreCurrentSong() {
        startAudioPlayback(audioPlaybackController.getCurrentSong().getValue());
    }

    /**
     * Speaker replies arrive as hex strings: entry 0 is the opcode and entry 2 the status. 03
     * posts the light mode, 04 posts the brightness, and 05 or anything else is ignored. The 03
     * and 04 replies need at least three entries.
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
                handleLightMode(status);
                break;
            }
            case 1: {
                String status = mainArray.get(2);
                handleLightBrightness(status);
                break;
            }
            case 2: {
                break;
            }
        }
    }

    /**
     * Sleep queue uploaded: it is cleared in memory and in Hawk.
     */
    @Override
    public void onSyncSuccess() {
        offlineModeDataList.clear();
        Hawk.put("has_offline_sleep_data", 0);
        Hawk.delete("sleep_data");
        Toast.makeText(getApplicationContext(), "Offline data sync success", Toast.LENGTH_SHORT).show();
    }


    /**
     * Selects the given song in the view model and plays it; if selectSong returns null, nothing
     * plays.
     */
    public void playSong(Song song) {
        stopCountdown();
        Song current = audioPlaybackController.selectSong(song);

        if (current != null) {
            startAudioPlayback(current);
        }

    }

    /**
     * Observes the device type reported by BLEService and passes each value to onDeviceConnected.
     */
    void observeBleData() {
        if (bleService != null) {
            bleService.getDeviceType().observe(this, value -> {
                onDeviceConnected(value);
            });
        }
    }

    /**
     * Observes the watch link's state once: a resume after the service is bound finds it observed
     * already.
     */
    void observeBleState() {
        if (bleService != null && !bleService.getConnectionState().hasObservers()) {
            bleService.getConnectionState().observe(this, app::setBandConnected);
        }
    }

    /**
     * position is the number of minutes until the sleep alarm, taken from alarm_time.
     */
    public void updateAudioPosition(int position) {
        if (!isMoodMixPaused) {
            setSleepAlarm(position);
        }


    }

    /**
     * The manual time arrives from the server and is written to the watch at once.
     */
    @Override
    public void onWatchTimeLoaded(GetWatchTimeData watchtime) {
        this.watchTimeData = watchtime;
        setTimeOnWatch();

    }

    /**
     * Counts from 0 for a newly started song. The first tick runs immediately, so the bar shows
     * 500 ms straight away.
     */
    public void startTimer() {
        Logger.log("START TIMER ");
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


    /**
     * finish is posted to the main looper, so callers on other threads can use this method.
     */
    @Override
    public void onActivityFinishing() {
        Logger.log("Activity Finishing " + isFinishing());
        Handler handler = new Handler(Looper.getMainLooper());
        isFinishing = true;
        handler.post(() -> finish());
    }

    @Override
    public void onPairFailed() {
        Logger.log("Token Failed");
    }


    /**
     * Closes the mood mix playlist if its page is showing, then closes the player dialog if it is
     * still up and not already being removed.
     */
    public void dismissMoodMixDialog() {

        if (vpDashboard.getCurrentItem() == 2) {
            HostFragment moodmix = (HostFragment) pagerAdapter.getItem(2);
            moodmix.closeMoodMixPlaylist();
        }

        if (moodMixAudioView != null && moodMixAudioView.getDialog() != null) {
            if (moodMixAudioView.getDialog().isShowing() && !moodMixAudioView.isRemoving()) {
                moodMixAudioView.dismiss();
            }
        }
    }

    public void observeSensorData() {

        app.getPrimaryStatus().observe(this, primary -> onWatchSyncedChanged(primary));
        app.getSecondaryStatus().observe(this, secondary -> onSecondaryStatus(secondary));


    }

    /**
     * With emotion sync on, going back is refused with a toast. In that case, and when there is no
     * previous song, the current song restarts.
     */
    public void playPrevious() {
        stopCountdown();
        if (!audioPlaybackController.isSynced()) {
            Song previous = audioPlaybackController.playPrevious();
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

    /**
     * Sends the lovers trigger three times, then cancels its timer and installs a new one so that
     * a later startLoversAnimation can schedule again.
     */
    class LoversAnimation extends TimerTask {
        int runs = 0;

        public void run() {

            receiveFcmMessage();
            runs++;
            if (runs == 3) {
                animationTimer.cancel();
                animationTimer = new Timer();
            }
        }
    }


    /**
     * All animations share animationTimer. A second call while one runs adds another task, and the
     * first task's third run cancels the timer for both.
     */
    public void startLoversAnimation() {
        Logger.log("fcm lovers animation receiver");
        TimerTask timerTask = new LoversAnimation();
        animationTimer.schedule(timerTask, animationDelay, animationPeriod);

    }

    void observeSyncState() {
        app.getEmotionVisible().observe(this, sync -> onSyncSpeakerEmotionChanged(sync));
    }


    /**
     * Decodes one sensor packet and feeds three consumers: the heart rate, the per-packet LF/HF
     * values and the open window. Once the window holds 180000 of scaled interval time, it
     * computes stress and emotion, updates the screen and devices, and stores or queues a record,
     * keeping the window's second half for the next one.
     */
    void processSensorPacket(byte[] packet) {

        String emotionType = "";
        // The first byte reports the sensor state: a0 means off, a2 means on, and any other value
        // leaves the state unchanged.
        boolean isStart = StringHelper.toHexByte(packet[0]).equals("a0");

        if (isStart) {
            setWatchActive(false);

        } else if (StringHelper.toHexByte(packet[0]).equals("a2")) {
            setWatchActive(true);

        }

        // Samples come as byte pairs: a high part (0, 1 or 2) and a low byte.
        for (int i = 2; i < packet.length; i = i + 2) {
            // Bytes 0 and 1 are the header, so samples start at index 2. Each step of the high
            // part adds 256: the pair 01 2c gives 256 + 44 = 300, scaled to 1200. An odd packet
            // length makes packet[i + 1] throw.
            if (Integer.parseInt(StringHelper.toHexByte(packet[i]), 16) == 2) {
                rawInterval = 512 + (Integer.parseInt(StringHelper.toHexByte(packet[i + 1]), 16));
                ppi = scaleByFour(rawInterval);
            } else if (Integer.parseInt(StringHelper.toHexByte(packet[i]), 16) == 1) {
                rawInterval = 256 + (Integer.parseInt(StringHelper.toHexByte(packet[i + 1]), 16));
                ppi = scaleByFour(rawInterval);
            } else if (Integer.parseInt(StringHelper.toHexByte(packet[i]), 16) == 0) {
                rawInterval = Integer.parseInt(StringHelper.toHexByte(packet[i + 1]), 16);
                ppi = scaleByFour(rawInterval);
            }

            // Only non-zero samples with a scaled value under 4000 enter the windows.
            // totalPpi and heartRatePpi both keep a running sum of the accepted scaled
            // values.
            if (rawInterval > 0 && ppi < 4000) {
                ppiWindow.add((float) ppi);
                rrIntervals.add((float) rawInterval);
                totalPpi += ppi;
                heartRatePpi += ppi;
            }

        }

        app.setTotalPpi(totalPpi);

        lastTotalPpi = totalPpi;
        if (deviceType != null) {
            if (deviceType.matches("band")) {

                // Band packets must be at least 19 bytes long; byte 18 is passed on as a signed
                // decimal string.
                app.setPacketValue(String.valueOf(packet[18]));
                // Band rate, once 20 or more raw intervals have gathered: 250 / average × 60
                // equals 60000 / (4 × average), so an average of 200 gives 75.
                if (rrIntervals.size() >= 20) {
                    bpm = Double.parseDouble(String.valueOf((250.00 / averageOf(rrIntervals)) * 60));
                    // A rate under 56 counts as a bad reading: it becomes 0 when there is no
                    // earlier rate, and otherwise the earlier rate is reused.
                    if (lastHeartRate == 0) {
                        if (bpm < 56) {
                            bpm = 0;
                        } else {
                            bpm = smoothHeartRate(bpm, lastHeartRate);
                        }
                    } else {
                        if (bpm < 56) {
                            bpm = lastHeartRate;
                        } else {
                            bpm = smoothHeartRate(bpm, lastHeartRate);
                        }
                    }
                    // The rate is shown, stored and posted together, after which heartRatePpi and
                    // rrIntervals start over.
                    app.setHeartbeat(bpmFormat.format(bpm));
                    Hawk.put("user_heartbeat", bpmFormat.format(bpm));
                    Logger.log("band bpm " + bpmFormat.format(bpm));
                    sendEmotionData(totalPpi, bpmFormat.format(bpm));
                    heartRatePpi = 0;
                    rrIntervals.clear();
                }
            } else if (deviceType.matches("watch")) {
                // Watch rate: once 12000 of scaled time has gathered, ListFilter drops outliers
                // and the sum is replaced by what was kept. If that falls below 12000, the rate
                // waits for more data.
                if (heartRatePpi >= 12000) {
                    rrIntervals = ListFilter.filter(rrIntervals, true);
                    heartRatePpi = ListFilter.keptSumMillis();
                }
                if (heartRatePpi >= 12000) {
                    bpm = Double.parseDouble(String.valueOf((250.00 / averageOf(rrIntervals)) * 60));
                    // Above 200 the previous rate is reused; with no previous rate the high value
                    // is kept.
                    if (bpm > 200) {
                        if (lastHeartRate != 0) {
                            bpm = lastHeartRate;
                        }
                    }

                    app.setHeartbeat(bpmFormat.format(bpm));
                    lastHeartRate = bpm;
                    Hawk.put("user_heartbeat", bpmFormat.format(lastHeartRate));
                    sendEmotionData(totalPpi, bpmFormat.format(bpm));
                    heartRatePpi = 0;
                    rrIntervals.clear();
                }

            }
        }

        // An IndexOutOfBoundsException, for example from a short window, skips this packet's LF
        // and HF values.
        try {
            float calLF = (Float) hrvAnalyzer.analyze(ppiWindow).get(1);
            float calHF = (Float) hrvAnalyzer.analyze(ppiWindow).get(2);

            // A -Infinity value is left out of the lists.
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
                // Band only: at the window threshold, outliers are removed and totalPpi is
                // replaced by the kept sum. That sum can drop below 180000, which delays the
                // record until more samples arrive.
                if (totalPpi >= 180000) {
                    Logger.log("device Connected band compare arraye ");
                    Logger.log("array " + ppiWindow);

                    ppiWindow = ListFilter.filter(ppiWindow, false);
                    Logger.log("compareArray " + ppiWindow);

                    totalPpi = ListFilter.keptSumMillis();
                }
            }
        }

        // A full window means 180000 of scaled time, which is three minutes when read as
        // milliseconds.
        if (totalPpi >= 180000) {

            sendEmotionData(totalPpi, bpmFormat.format(bpm));
            SampleStats sampleStats = new SampleStats(ppiWindow);

            fitnessValues = hrvAnalyzer.analyze(ppiWindow);
            stressLevelValue = fitnessValues.get(0);
            Logger.log("calHRV " + fitnessValues);
            // Stress bands: up to 2.5 is Low, up to 5 Mild, up to 7.5 Moderate and up to 10
            // Severe; 6.1, for example, gives Moderate. Above 10, or NaN, shows Margin of Error
            // Met, and the stored user_stress_level keeps its old value.
            if (stressLevelValue <= 2.5) {
                stresslevel.setText("Low");
                Hawk.put("user_stress_level", "Low");
            } else if (stressLevelValue > 2.5 && stressLevelValue <= 5) {
                stresslevel.setText("Mild");
                Hawk.put("user_stress_level", "Mild");
            } else if (stressLevelValue > 5 && stressLevelValue <= 7.5) {
                stresslevel.setText("Moderate");
                Hawk.put("user_stress_level", "Moderate");
            } else if (stressLevelValue > 7.5 && stressLevelValue <= 10) {
                stresslevel.setText("Severe");
                Hawk.put("user_stress_level", "Severe");
            } else {
                stresslevel.setText("Margin of Error Met");
            }
            // An empty lfList or hfList throws IndexOutOfBoundsException, caught below;
            // emotionType is then empty and emotionValue keeps its previous value.
            try {
                // Linear estimate of the emotion level from the HRV features.
                emotionValue = (.2743 * hfList.get(0)) + -1.4416 + (-.18 * lfList.get(0))
                        + (.1252 * (lfList.get(0) / hfList.get(0))) + (-.0083 * stressLevelValue)
                        + (.0231 * sampleStats.stdDev()) + (-.0075 *
                        hrvAnalyzer.rmsAndRatio(ppiWindow)[0]) + (-.0293 *
                        hrvAnalyzer.rmsAndRatio(ppiWindow)[1]);

                // The value is rounded to at most two decimals by formatting and reparsing, e.g.
                // 0.4567 becomes 0.46. US symbols keep the text one that Double.parseDouble reads.
                emotionValue = Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))
                        .format(emotionValue));

                Logger.log("array " + ppiWindow);
                Logger.log("array size " + ppiWindow.size());
                Logger.log("Stress Level Value " + stressLevelValue);
                Logger.log("EMOTION VALUE " + emotionValue);
                Logger.log("LF " + String.valueOf(lfList.get(0)));
                Logger.log("HF" + String.valueOf(hfList.get(0)));
                Logger.log("RMSSD " + hrvAnalyzer.rmsAndRatio(ppiWindow)[0]);
                Logger.log("PNN50" + hrvAnalyzer.rmsAndRatio(ppiWindow)[1]);
                Logger.log("Standard Dev" + sampleStats.stdDev());

                if (deviceType != null) {
                    if (deviceType.matches("band")) {
                        // Band: the value becomes its distance from the previous reading. For
                        // example, a previous 1.20 and a current 0.45 give 0.75, and that distance
                        // is what the next window compares against.
                        if (lastReadingValue > emotionValue) {
                            emotionValue = lastReadingValue - emotionValue;

                        } else {
                            emotionValue = emotionValue - lastReadingValue;
                        }
                        emotionValue = Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))
                                .format(emotionValue));
                        emotionType = updateEmotionState();
                    } else {
                        // Watch: one is subtracted. For example, 2.95 becomes 1.95, which is above
                        // resolveEmotionState's 1.8 threshold.
                        emotionValue = emotionValue - 1;
                        emotionValue = Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))
                                .format(emotionValue));
                        emotionType = resolveEmotionState();
                    }
                }

                try {
                    // Saved only after the label has been chosen, so the next window compares
                    // against this one.
                    stressLevelBefore = stresslevel.getText().toString();
                    lastReadingValue = emotionValue;
                    app.setEmotion(emotionType);


                } catch (IndexOutOfBoundsException e) {

                }
            } catch (IndexOutOfBoundsException e) {

                emotionType = "";
            }


            totalPpi = 0;
            ppiHistory.addAll(ppiWindow);
            // The window keeps its later half. Nine samples give HALF 5 and keep samples 5 to 8;
            // ten samples keep 5 to 9. ppiHistory already holds the whole window for the record.
            int HALF = 0;
            if ((ppiWindow.size() % 2) == 0) {
                HALF = ppiWindow.size() / 2;
            } else {
                HALF = (ppiWindow.size() / 2) + 1;
            }

            for (int t = HALF; t < ppiWindow.size(); t++) {
                energyScores.add(ppiWindow.get(t));

            }
            ppiWindow.clear();
            // The running sum is rebuilt from the retained half so that it matches ppiWindow
            // again.
            for (int i = 0; i < energyScores.size(); i++) {
                // Each Float is narrowed to an int as it is added to totalPpi.
                totalPpi += energyScores.get(i);
                ppiWindow.add(energyScores.get(i));
            }
            energyScores.clear();
            lfList.clear();
            hfList.clear();

            // The devices are updated in steps: the stress label after 500 ms, the emoji after 800
            // ms and the speaker colour after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setStressLevel(stresslevel.getText().toString());
                }
            }, 500);
            scheduleDelayedAction(emotionType);

            if (isSpeakerConnected && syncSpeakerEmotion) {
                scheduleMapUpdate(emotionType);
                OfflineModeData speakerRecord = new OfflineModeData();
                speakerRecord.setEmotion_value(emotionType);
                // Path of the emoji for the speaker record: set "set1" with emotion "calm" gives
                // set1/emoji/calm.png.
                speakerRecord.setFilepath(emotionSet + "/emoji/" + emotionType + ".png");
                app.getEmotionValue().postValue(speakerRecord);
            } else {
                Logger.log("isSpeakerConnected " + isSpeakerConnected);
                Logger.log("isSyncSpeaker " + syncSpeakerEmotion);
            }

            calendar = Calendar.getInstance();
            // Sum of the window's intervals, each rounded to an int, stored as the record's total
            // PPI.
            int HRV = 0;
            for (float i : ppiHistory) {
                HRV += Math.round(i);
            }

            // The emoji set is reloaded from storage so that a changed set applies to this record.
            // A guest needs guest_profile to be stored.
            if (isGuest) {
                guestLoginModel = (GuestLoginModel) Hawk.get("guest_profile");
                emotionSet = guestLoginModel.getData().getBasicEmojiSet();

            } else {
                loginResponse = (NativeLoginResponse) Hawk.get("profile");
                emotionSet = loginResponse.getUser().getBasicemoji();
            }
            audioPlaybackController.setStressLevel(stresslevel.getText().toString());
            audioPlaybackController.setTempoLevel(emotionType);
            notifySelfEmotion(emotionType.toLowerCase());


            // Where the record goes: online and awake, it is uploaded. In sleep mode it joins the
            // sleep queue whether online or not. Offline and awake, it joins the offline queue and
            // the app's record list.
            if (getSyncedFlag()) {
                if (!app.isSleepModeActive()) {
                    // bpmFormat's whole-number text is parsed back to an int for the record.
                    presenter.storeRecord(Integer.parseInt(bpmFormat.format(bpm)), stresslevel.getText().toString(), "automated", emotionType,
                            String.valueOf(emotionValue), "123", "124", ppiHistory.toString(),
                            emotionSet, HRV, dateFormat.format(calendar.getTime()), timeZone.getID(), currentUserName,
                            String.valueOf(stressLevelValue));
                    // Returning here skips the ppiHistory.clear below; onRecordSaved and
                    // onRecordFailed both clear it instead.
                    return;
                } else {
                    Logger.log("Offline Network Unavailable, Storing Offline Data");
                    OfflineModeData offlineModeData = new OfflineModeData();
                    if (isGuest) {
                        offlineModeData.setUser_id(guestLoginModel.getData().getId());
                    } else {
                        offlineModeData.setUser_id(loginResponse.getUser().getUser_id());
                        NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Hawk.get("profile");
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
                    Hawk.put("has_offline_sleep_data", 1);
                    Hawk.put("sleep_data", offlineModeDataList);
                    Logger.log("TANGINA DASH ARRAY  " + new Gson().toJson(offlineModeDataList));

                }
            } else {

                if (!app.isSleepModeActive()) {
                    Logger.log("Offline Network Unavailable, Storing Offline Data");
                    OfflineModeData offlineModeData = new OfflineModeData();
                    if (isGuest) {
                        offlineModeData.setUser_id(guestLoginModel.getData().getId());
                    } else {
                        offlineModeData.setUser_id(loginResponse.getUser().getUser_id());
                        NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Hawk.get("profile");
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
                    Hawk.put("has_offline_data", 1);
                    Hawk.put("data", offlineData);
                    app.addOfflineRecord(offlineModeData);
                    Logger.log("TANGINA DASH ARRAY  " + new Gson().toJson(offlineData));

                } else {
                    Logger.log("Offline Network Unavailable, Storing Offline Data");
                    OfflineModeData offlineModeData = new OfflineModeData();
                    if (isGuest) {
                        offlineModeData.setUser_id(guestLoginModel.getData().getId());
                    } else {
                        offlineModeData.setUser_id(loginResponse.getUser().getUser_id());
                        NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Hawk.get("profile");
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
                    Hawk.put("has_offline_sleep_data", 1);
                    Hawk.put("sleep_data", offlineModeDataList);
                    Logger.log("TANGINA DASH ARRAY  " + new Gson().toJson(offlineModeDataList));
                }

            }


            // The queued record holds the history as text, so the list itself can be cleared.
            ppiHistory.clear();

        }


    }

    boolean isReady = false;

    /**
     * Stops the timer, then unbinds and stops the player service. serviceBound is cleared here
     * because a normal unbind brings no onServiceDisconnected call.
     */
    public void stopMoodMixService() {

        stopCountdown();

        if (serviceBound) {
            Logger.log("STOP SELF");
            unbindService(moodMixConnection);
            moodMixService.stopSelf();
            serviceBound = false;
        }

    }
    /**
     * Builds the subscription-ended dialog and wires its two buttons. The dialog is kept in
     * subscriptionDialog.
     */
    public void showSubscriptionEndedDialog() {

        AlertDialog.Builder builder2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder2 = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            builder2 = new AlertDialog.Builder(this);
        }
        // Inflated against the content view to get layout parameters but not attached to it; the
        // dialog builder attaches it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_subscription_ended, (ViewGroup) findViewById(android.R.id.content), false);

        Button b_subscribe = dialogView.findViewById(R.id.b_subscribe);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);

        builder2.setView(dialogView);
        subscriptionDialog = builder2.create();

        b_subscribe.setOnClickListener(v -> onSubscribeClick(v));
        tv_cancel.setOnClickListener(v -> onSubscribeCancelClick(v));

    }


    // Derives the next emotion label from the previous label, the emotion value band and the stress level change
    public String updateEmotionState() {


        // Band rules. The band comes from emotionValue: above 1.6, from 0.4 to 1.6, or below 0.4.
        // Within a band the previous label picks a branch, and the previous and current stress
        // texts can switch the result, most often when both are Severe. The shown label is read
        // back into emotionLabel, and the returned key can differ from it: High Sad sends "sad",
        // while ConfusedS and ConfusedJ both send "confused".
        Logger.log("emotionLevelBefore band " + emotionLabel);
        Logger.log("stressLevelBefore band " + stressLevelBefore);
        Logger.log("stresslevel current band " + stresslevel.getText().toString());
        Logger.log("emotionValue band " + emotionValue);

        // A NaN emotionValue fits no band, so the label stays the same and an empty key is
        // returned.
        String emotionToSend = "";


        // The empty label of the first window gives Sad in this band, Loading in the middle band
        // and Joy in the lowest.
        if (emotionValue> 1.6){

            if ("Sad".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";

                }else if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))||
                        ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                } else {
                    tvEmotionValue.setText("High Sad");
                    emotionToSend = "sad";

                }
            } else if ("High Sad".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))||
                        ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                }else {
                tvEmotionValue.setText("High Sad");
                emotionToSend = "sad";
                }
            } else if ("Anxious".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                }  else {
                    tvEmotionValue.setText("High Sad");
                    emotionToSend = "sad";
                }

            } else if ("Joy".equals(emotionLabel) || "High Joy".equals(emotionLabel) ||  "Excitement".equals(emotionLabel)) {
                    tvEmotionValue.setText("ConfusedS");
                    emotionToSend = "confused";

            } else if ("ConfusedJ".equals(emotionLabel)) {
                    tvEmotionValue.setText("StruggleS");
                    emotionToSend = "challenged";

            } else if ("ConfusedS".equals(emotionLabel)) {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";


            } else if ("StruggleS".equals(emotionLabel)) {
                       if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("StruggleJ".equals(emotionLabel)) {
                tvEmotionValue.setText("StruggleS");
                emotionToSend = "challenged";

            } else if ("Calm".equals(emotionLabel)) {
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";

                } else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";
                }
            } else if ("Zen".equals(emotionLabel)) {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";


            } else if ("Loading".equals(emotionLabel)) {

                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                }  else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";

                }

            } else if ("Arousal".equals(emotionLabel)) {

                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                } else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";
                }


            } else {
                tvEmotionValue.setText("Sad");
                emotionToSend = "unpleasant";
            }

            emotionLabel = tvEmotionValue.getText().toString();

        }else if (emotionValue >= 0.4 && emotionValue <= 1.6) {

            // From Loading, matching stress levels pick Calm, Arousal or Zen, and mixed levels
            // give Calm. If either level is not one of Mild, Moderate or Severe, as with the empty
            // stressLevelBefore of the first window, the label stays Loading.
            if ("Loading".equals(emotionLabel)) {

                if ("Moderate".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                } else if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";


                } else if ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) {

                    tvEmotionValue.setText("Zen");
                    emotionToSend = "zen";

                } else if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))||
                        ("Moderate".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) ||
                        ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) ||
                        ("Moderate".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ||
                        ("Moderate".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) ||
                        ("Severe".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) ||
                        ("Severe".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) ||
                        ("Mild".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ||
                        ("Mild".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString()))){
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }else {
                    tvEmotionValue.setText("Loading");
                    emotionToSend = "loading";
                }

                emotionLabel = tvEmotionValue.getText().toString();

            } else if ("".equals(emotionLabel)) {
                // The first window's empty label becomes Loading in this band.
                tvEmotionValue.setText("Loading");
                emotionToSend = "loading";

            } else if ("ConfusedJ".equals(emotionLabel)) {
                if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";


                } else if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }

            } else if ("ConfusedS".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }


            } else if ("StruggleS".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("StruggleJ".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("Calm".equals(emotionLabel)) {
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {

                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else if ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) {

                    tvEmotionValue.setText("Zen");
                    emotionToSend = "zen";
                }
                else {

                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("Zen".equals(emotionLabel)) {
                if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Zen");
                    emotionToSend = "zen";
                }
                else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }

            } else if ("Arousal".equals(emotionLabel)) {
                if ("Moderate".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }else if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                } else if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))||
                        ("Moderate".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ||
                        ("Mild".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }  else{
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }

            } else if ("High Joy".equals(emotionLabel)) {

                if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";


                }   else{
                    tvEmotionValue.setText("Joy");
                    emotionToSend = "pleasant";

                }
            } else if ("Excitement".equals(emotionLabel)) {

                if (("Severe".equals(stresslevel.getText().toString()))) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                }else{
                    tvEmotionValue.setText("Joy");
                    emotionToSend = "pleasant";

                }

            } else if ("Joy".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                }else{
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }

            } else if ("High Sad".equals(emotionLabel)) {

                if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                } else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";

                }
            } else if ("Anxious".equals(emotionLabel)) {

                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                }  else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "sad";
                }
            } else if ("Sad".equals(emotionLabel)) {

                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                }  else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            }


            emotionLabel = tvEmotionValue.getText().toString();

            Log.e("EMOTION VALUE #", String.valueOf(emotionValue));

        }else  if (emotionValue<0.4) {

            // Example: previous label Calm, value 0.2, stress Mild before and Mild now. The stress
            // is not Severe twice, so the result is Joy with the key "pleasant".
            if ("Joy".equals(emotionLabel)) {
            if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ||
                    ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ||
                    ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))) {
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";

            }else {
                tvEmotionValue.setText("High Joy");
                emotionToSend = "happy";
            }
        } else if ("Excitement".equals(emotionLabel)) {

            if ( ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }else {
                tvEmotionValue.setText("High Joy");
                emotionToSend = "happy";
            }

        } else if ("Sad".equals(emotionLabel) || "High Sad".equals(emotionLabel) || "Anxious".equals(emotionLabel)) {

            tvEmotionValue.setText("ConfusedJ");
            emotionToSend = "confused";

        } else if ("ConfusedJ".equals(emotionLabel)) {
            tvEmotionValue.setText("Joy");
            emotionToSend = "pleasant";

        } else if ("ConfusedS".equals(emotionLabel)) {

            tvEmotionValue.setText("StruggleJ");
            emotionToSend = "challenged";

        } else if ("StruggleJ".equals(emotionLabel)) {
            if ( ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                tvEmotionValue.setText("Arousal");
                emotionToSend = "tense";
            }else {
                tvEmotionValue.setText("Calm");
                emotionToSend = "calm";
            }

        } else if ("StruggleS".equals(emotionLabel)) {

            tvEmotionValue.setText("StruggleJ");
            emotionToSend = "challenged";



        } else if ("Calm".equals(emotionLabel)) {
            if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }
            else {
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";
            }
        } else if ("Zen".equals(emotionLabel)) {
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";

        } else if ("Loading".equals(emotionLabel)) {

            if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }
            else {
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";
            }


        } else if ("Arousal".equals(emotionLabel)) {
            if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }

            else{
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";
            }

        } else if ("High Joy".equals(emotionLabel)) {
            if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) ||
                    ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))) {
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            } else {
                tvEmotionValue.setText("High Joy");
                emotionToSend = "happy";
            }

        } else {
            tvEmotionValue.setText("Joy");
            emotionToSend = "pleasant";
        }

        emotionLabel = tvEmotionValue.getText().toString();

        }
        Logger.log("emotionvaluevalue to send send " + emotionToSend);
        return emotionToSend;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            return mBluetoothAdapter.isEnabled() && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
        }
    }

    private MutableLiveData<ArrayList<String>> fitnessParamsLiveData = new MutableLiveData<>();

    // Picks the next emotion label from the emotion value and the previous/current stress levels;
    // returns the key that is sent to the device.
    public String resolveEmotionState(){
        // Watch rules: the same three-band scheme as updateEmotionState, but with 1.8 as the upper
        // bound and different transitions. For example, Joy above 1.8 goes to StruggleS
        // ("challenged") when the current stress is Severe and the previous one is Mild, Moderate
        // or Severe; otherwise it goes to ConfusedS.
        String emotionvaluevalue="";
        Logger.log("emotionLevelBefore Watch "+emotionLabel);
        Logger.log("stressLevelBefore Watch "+stressLevelBefore);
        Logger.log("stresslevel current Watch "+stresslevel.getText().toString());
        Logger.log("emotionValue Watch "+emotionValue);
        // A NaN value matches no band: the label is unchanged and the key is empty.
        if (emotionValue > 1.8){
            if ("Sad".equals(emotionLabel)){
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore) || "Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore) || "Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else{
                    tvEmotionValue.setText("High Sad");
                    emotionvaluevalue = "sad";
                }
            }else if ("High Sad".equals(emotionLabel)){
                if (("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore) ) || "Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else{
                    tvEmotionValue.setText("High Sad");
                    emotionvaluevalue = "sad";
                }
            }else if ("Anxious".equals(emotionLabel)){
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else{
                    tvEmotionValue.setText("High Sad");
                    emotionvaluevalue = "sad";
                }
            }else if("Joy".equals(emotionLabel)) {
                if (("Mild".equals(stressLevelBefore) && ("Severe".equals(stresslevel.getText().toString())) ) ||
                        ("Moderate".equals(stressLevelBefore) && ("Severe".equals(stresslevel.getText().toString()))) ||
                    "Severe".equals(stressLevelBefore) && ("Severe".equals(stresslevel.getText().toString()))
                ){

                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("ConfusedS");
                    emotionvaluevalue = "confused";
                }
            }else if ("High Joy".equals(emotionLabel)){
                tvEmotionValue.setText("ConfusedS");
                emotionvaluevalue = "confused";
            }else if ("Excitement".equals(emotionLabel) || "ConfusedJ".equals(emotionLabel)){
                tvEmotionValue.setText("StruggleS");
                emotionvaluevalue = "challenged";
            }else if ("ConfusedS".equals(emotionLabel)){

                tvEmotionValue.setText("Sad");
                emotionvaluevalue = "unpleasant";
            }else if ("StruggleS".equals(emotionLabel)){
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) ||( "Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("Sad");
                    emotionvaluevalue = "unpleasant";
                }
            }else if ("StruggleJ".equals(emotionLabel)){

                tvEmotionValue.setText("StruggleS");
                emotionvaluevalue = "challenged";
            }else if ("Loading".equals(emotionLabel)){
                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("Sad");
                    emotionvaluevalue = "unpleasant";
                }
            }else if ("Calm".equals(emotionLabel)){
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("Sad");
                    emotionvaluevalue = "unpleasant";
                }
            }else if ("Arousal".equals(emotionLabel)){
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("ConfusedS");
                    emotionvaluevalue = "confused";
                }
            }
            else {
                // Zen and any other label
                tvEmotionValue.setText("Sad");
                emotionvaluevalue = "unpleasant";
            }
            emotionLabel = tvEmotionValue.getText().toString();

        }
        else if ((emotionValue >= .4 && emotionValue <= 1.8)){

            // As in the band rules, Loading stays when either stress text is not Mild, Moderate or
            // Severe.
            if ( "Loading".equals(emotionLabel)){
                if ("Moderate".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Calm");
                    emotionvaluevalue = "calm";
                }else if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Arousal");
                    emotionvaluevalue = "tense";
                }
                else if ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Zen");
                    emotionvaluevalue = "zen";
                }else if (("Moderate".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) || ("Moderate".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) || ("Severe".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) || ("Severe".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) || ("Mild".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) || ("Mild".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("Calm");
                    emotionvaluevalue = "calm";
                }else{
                    tvEmotionValue.setText("Loading");
                    emotionvaluevalue = "loading";
                }
            }else{
                if ("Excitement".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString())) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Joy");
                        emotionvaluevalue = "pleasant";
                    }
                }else if ("High Joy".equals(emotionLabel)) {
                    if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }else{
                        tvEmotionValue.setText("Joy");
                        emotionvaluevalue = "pleasant";
                    }
                }else if ("High Sad".equals(emotionLabel)) {
                    if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }else{
                        tvEmotionValue.setText("Sad");
                        emotionvaluevalue = "unpleasant";
                    }
                }else if ("Anxious".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("StruggleS");
                        emotionvaluevalue = "challenged";
                    }else{
                        tvEmotionValue.setText("ConfusedS");
                        emotionvaluevalue = "confused";
                    }
                }else if ("Sad".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("Joy".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("ConfusedS".equals(emotionLabel)) {

                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("StruggleS");
                        emotionvaluevalue = "challenged";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("Calm".equals(emotionLabel)) {

                    if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("Zen");
                        emotionvaluevalue = "zen";
                    }else if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("Arousal".equals(emotionLabel)) {

                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }

                }else if ("StruggleJ".equals(emotionLabel)) {

                    tvEmotionValue.setText("Arousal");
                    emotionvaluevalue = "tense";

                }else if ("StruggleS".equals(emotionLabel)) {

                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))
                    ) {
                        tvEmotionValue.setText("StruggleS");
                        emotionvaluevalue = "challenged";
                    }else{
                        tvEmotionValue.setText("ConfusedS");
                        emotionvaluevalue = "confused";
                    }

                }else if ("Zen".equals(emotionLabel)) {
                    if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))) {
                        tvEmotionValue.setText("Zen");
                        emotionvaluevalue = "zen";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }
                else if ("".equals(emotionLabel)) {
                    // Only this band turns the first window's empty label into Loading; the other
                    // two bands send it to their final else.
                    tvEmotionValue.setText("Loading");
                    emotionvaluevalue = "loading";
                }
                else if ("ConfusedJ".equals(emotionLabel)) {
                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }
            }
            emotionLabel = tvEmotionValue.getText().toString();
            Log.e("EMOTION VALUE #", String.valueOf(emotionValue));
        }
        else if (emotionValue < .4){
            // Example: previous label Sad, value 0.1, stress Moderate before and Severe now. The
            // Severe check matches, so the result is StruggleJ with the key "challenged".
            if ("Joy".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("High Joy");
                    emotionvaluevalue = "happy";}

            }
            else if ("Excitement".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("High Joy");
                    emotionvaluevalue = "happy";}

            }

            else if ("Sad".equals(emotionLabel) || "High Sad".equals(emotionLabel) || "Anxious".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))){
                    tvEmotionValue.setText("StruggleJ");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("ConfusedJ");
                    emotionvaluevalue = "confused";
                }

            }
            else if ("ConfusedJ".equals(emotionLabel)) {
                tvEmotionValue.setText("Joy");
                emotionvaluevalue = "pleasant";
            }
            else if ("StruggleJ".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ){
                    tvEmotionValue.setText("Arousal");
                    emotionvaluevalue = "tense";
                }else{
                    tvEmotionValue.setText("Calm");
                    emotionvaluevalue = "calm";
                }

            }
            else if ("StruggleS".equals(emotionLabel)) {
                tvEmotionValue.setText("StruggleJ");
                emotionvaluevalue = "challenged";
            }
            else if ("ConfusedS".equals(emotionLabel)) {
                tvEmotionValue.setText("StruggleJ");
                emotionvaluevalue = "challenged";
            }
            else if ("High Joy".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))   ) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("High Joy");
                    emotionvaluevalue = "happy";
                }

            }
            else if ("Calm".equals(emotionLabel)) {

                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }  else{
                    tvEmotionValue.setText("Joy");
                    emotionvaluevalue = "pleasant";
                }
            }
            else if ("Loading".equals(emotionLabel)) {
                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("Joy");
                    emotionvaluevalue = "pleasant";
                }
            }
            else if ("Arousal".equals(emotionLabel)) {
                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("ConfusedJ");
                    emotionvaluevalue = "confused";
                }

            }
            else {
                // Zen and any other label
                tvEmotionValue.setText("Joy");
                emotionvaluevalue = "pleasant";
            }
            emotionLabel = tvEmotionValue.getText().toString();

        }
        Logger.log("emotionvaluevalue to send send "+emotionvaluevalue);
        return emotionvaluevalue;
    }


    /**
     * The signed-in profile's emoji set is used when a profile is stored; otherwise the guest's
     * set is used, which also refreshes emotionSet. With neither stored, nothing is sent.
     */
    public void sendBasicEmoji(String emoji){
        if ((loginResponse = (NativeLoginResponse) Hawk.get("profile")) != null) {
            Logger.log("turn emoji "+emoji);
            loginResponse = (NativeLoginResponse) Hawk.get("profile");

            String emojiSet = loginResponse.getUser().getBasicemoji();
            Logger.log("emoji set "+emojiSet);

            if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
                if (!bleService.sendEmotion(emoji,emojiSet)){
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }

        }
        else if (Hawk.get("guest_profile") != null){
            guestLoginModel = (GuestLoginModel) Hawk.get("guest_profile");

            emotionSet = guestLoginModel.getData().getBasicEmojiSet();

            if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
                if (!bleService.sendEmotion(emoji,emotionSet)){
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * On a successful send, the enable_power_saving message is shown and the app's sensor state is
     * set to off.
     */
    public void turnOnSensor(){
        Logger.log("turn on sensor");
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
            if (bleService.sendHandshake()){
                Toast.makeText(getApplicationContext(), getString(R.string.enable_power_saving), Toast.LENGTH_SHORT).show();
                setWatchActive(false);
            }else{
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * onStepsSaved calls this, so the watch's step records are deleted only after the server has
     * accepted them.
     */
    public void deleteStepsData(){
        Logger.log("delete steps data dashboard");
        // The result of sendOpcode51 is not checked, so a failed delete gives no feedback.
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
            bleService.sendOpcode51();
        }
    }

    public boolean isInForeground() {
        return inForeground;
    }

    /**
     * Today's stored steps and calories are published again. On a new day or a first run they
     * reset to ["0", "0.0"] and today's date parts are stored. Only the first three date parts are
     * compared.
     */
    public void loadFitnessParams() {
        ArrayList<String> currentDate = DateTimePartsProvider.getCurrentDateParts();
        ArrayList<String> params = new ArrayList<>();

        if (Hawk.get("fitnessDate")!=null){
            Logger.log("fitnessDate not null");
            ArrayList<String> parts = (ArrayList<String>) Hawk.get("fitnessDate");
            if (parts.get(0).equals(currentDate.get(0)) && parts.get(1).equals(currentDate.get(1))&& parts.get(2).equals(currentDate.get(2))){
                params = (ArrayList<String>) Hawk.get("fitnessParams");
                Logger.log("fitnessParamameters array "+Arrays.asList(params));
                fitnessParamsLiveData.postValue(params);
            }else{
                Logger.log("fitnessDate not null different date");
                params.add("0");
                params.add("0.0");
                Hawk.put("fitnessDate",currentDate);
                Hawk.put("fitnessParams",params);
                fitnessParamsLiveData.postValue(params);
            }
        }else{
            Logger.log("fitnessDate null");
            params.add("0");
            params.add("0.0");
            Hawk.put("fitnessDate",currentDate);
            Hawk.put("fitnessParams",params);
            fitnessParamsLiveData.postValue(params);
        }

    }

    /**
     * Clears the sleep-mode keys and resets the sleep state even when no device is connected. The
     * disconnect and the ConnectionManager resets happen only with a bound service and an address.
     */
    public void disconnectDevice(){
        Hawk.put("sleep_mode",null);
        Hawk.put("alarm_time",null);
        Hawk.put("wake_up_time",null);
        Hawk.put("alarm_time_set",null);
        Hawk.put("sleep_code",null);
        resetSleepState();
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()) {
            bleService.disconnect(deviceAddress);
            Logger.log("STOP FOREGROUND");
            bleService.stopForeground(true);
            ConnectionManager.setDevice(null);
            ConnectionManager.setCallback(null);
            totalPpi= 0;
            ConnectionManager.setState(0);
        }
        Logger.log("Get Connected disconnectDevice"+String.valueOf(ConnectionManager.getBleState().getStatus()));
    }

    /**
     * Only a record dated today updates the live steps and calories; entries 2 to 4 are compared
     * with the date parts. Steps come from entries 6 (high) and 5, and calories from entries 18
     * and 17 in hundredths, so 1234 shows as "12.34".
     */
    public void parseFitnessData(List<String> readvalues) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> dateparts = DateTimePartsProvider.getCurrentDateParts();
        if (readvalues.get(2).equals(dateparts.get(0)) && readvalues.get(3).equals(dateparts.get(1)) && readvalues.get(4).equals(dateparts.get(2))){
            int caloriesHigh =  Integer.parseInt(readvalues.get(18),16);
            int calories = StringHelper.parseHexWithShift(caloriesHigh, readvalues.get(17));
            int stepsHigh =  Integer.parseInt(readvalues.get(6),16);
            int steps = StringHelper.parseHexWithShift(stepsHigh, readvalues.get(5));

            params.add(String.valueOf(steps));
            params.add(String.valueOf((double) calories/100.0));
            fitnessParamsLiveData.postValue(params);
            Hawk.put("fitnessDate",dateparts);
            Hawk.put("fitnessParams",params);
        }
    }

    public void turnOffWatchSensor(){
        Logger.log("turn off watch sensor");
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){

            // This only sends a reset command.
            bleService.sendResetCommand();
        }
    }

    public void disconnectSpeaker() {
        if (speakerService!=null && speakerAddress !=null && !speakerAddress.isEmpty()) {
            speakerService.disconnect(speakerAddress);
        }
        Logger.log("Get Connected disconnectDevice"+String.valueOf(ConnectionManager.getSpeakerState().getStatus()));
    }
    boolean isSetup = false;
    /**
     * Today's sleep minutes, observed by the sleep views through getTodaySleepMinutes.
     */
    private MutableLiveData<Integer> todaySleepLiveData = new MutableLiveData<>();

    NotificationCompat.Builder notificationBuilder;
    boolean userWantsSensorOff;

    AlertDialog.Builder dialogBuilder2;

    int todaySleepMinutes;


    /**
     * Both status notifications use id 123, so this one and showSleepNotification replace each
     * other. Nothing is shown while notificationBuilder is null.
     */
    public void showCollectingNotification() {

        if (notificationBuilder != null) {
            String contentText = getString(R.string.collecting_mood_data);

            notificationBuilder
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(contentText)
                    .setAutoCancel(false)
                    .setOngoing(true);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(123, notificationBuilder.build());
        }
    }

    public void showSleepNotification() {

        if (notificationBuilder != null) {
            String contentText = getString(R.string.sleep_mode);

            notificationBuilder
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(contentText)
                    .setAutoCancel(false)
                    .setOngoing(true);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(123, notificationBuilder.build());
        }
    }

    /**
     * Collects one day record from a 51 reply. When the count reaches wholeNumber, the reply size
     * divided by 27 (81 entries give 3), the list is uploaded and cleared.
     */
    void processFitnessParams(List<String> response, int wholeNumber) {

        Logger.log("fitnessParamsDETAILER taena");
        String stringDate;
        stringDate = StringHelper.formatDate(response.get(2), response.get(3), response.get(4));

        FitnessParams params = new FitnessParams();
        params.setDate(stringDate);
        params.setSteps(StringHelper.parseHexWithShift(Integer.parseInt(response.get(6), 16), response.get(5)));
        params.setCalories((double) StringHelper.parseHexWithShift(Integer.parseInt(response.get(18), 16), response.get(17)) / 100);

        fitnessList.add(params);

        if (fitnessList.size() == wholeNumber) {

            Logger.log("taena");
            presenter.uploadFitnessParams(fitnessList);
            fitnessList.clear();

        }

    }




    void restoreTodaySleep() {
        ArrayList<String> dateToday = DateTimePartsProvider.getCurrentDateParts();
        int sleepMinutes = 0;
        if (Hawk.get("sleep_today_date") != null) {
            ArrayList<String> dateValues = (ArrayList<String>) Hawk.get("sleep_today_date");
            if (dateValues.get(0).equals(dateToday.get(0)) && dateValues.get(1).equals(dateToday.get(1)) && dateValues.get(2).equals(dateToday.get(2))) {

                Logger.log("asd daily sleep " + ((ArrayList<String>) Hawk.get("sleep_today_array")).toString());
                if (Hawk.get("sleep_today_hour") != null) {
                    sleepMinutes = (Integer) Hawk.get("sleep_today_hour");
                }
                // A matching day republishes the stored total without touching labels or
                // todaySleepMinutes.
                todaySleepLiveData.postValue(sleepMinutes);
                return;
            } else {
                Logger.log("different data ");
            }
        } else {
            Logger.log("no sleep data today");
        }

        // Stored sleep data is missing or from another day: start today's record over
        todaySleepMinutes = 0;
        labels.clear();

        Hawk.put("sleep_today_date", dateToday);
        Hawk.put("sleep_today_array", labels);
        Hawk.put("sleep_today_hour", todaySleepMinutes);

        todaySleepLiveData.postValue(todaySleepMinutes);

    }


    /**
     * On a successful send, the disable_power_saving message is shown and power saving is turned
     * off in storage and in the app.
     */
    public void turnOnSensor2() {
            Logger.log("turn on sensor");
            if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
                if (bleService.sendBandOpcodeA0()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.disable_power_saving), Toast.LENGTH_SHORT).show();
                    setPowerSavingWatch(false);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }

    }

    /**
     * Called from onPause so the dialog does not outlive the visible activity.
     */
    public void dismissDataAlertDialog() {
        Dialog dialog = dataAlertDialog;
        if (dialog != null && dialog.isShowing()) {
            dataAlertDialog.dismiss();
        }
    }

    /**
     * Stored credentials go straight to the player. Without them, a fetch is started and the
     * result arrives in onCredentialsLoaded.
     */
    public void loadAwsCredentials() {
        awsCredentials = (AWSCredentialsModelData) Hawk.get("aws_credentials");
        if (awsCredentials == null) {
            presenter.fetchAwsCredentials();
        } else {
            audioPlaybackController.setCredentials(awsCredentials);
        }
    }

    public AWSCredentialsModelData getAwsCredentials() {
        return awsCredentials;
    }

    /**
     * Runs on powerOffTimer's thread ten minutes after a 19 report. If power saving is still on,
     * it turns the sensor off and clears isReconnecting, so the next 19 report arms the power-on
     * timer. If power saving is off, the timer is cancelled and the cycle ends.
     */
    public class PowerOffTask extends TimerTask {

        @Override
        public void run() {

            if (app.getPowerSaving().getValue()) {

                Logger.log("power off");
                turnOffWatchSensor();
                app.setSensorOn(false);

                setSensorActive(false);
                setSensorAvailable(true);
                isReconnecting = false;
            } else {
                powerOffTimer.cancel();
            }

        }
    }

    /**
     * Counterpart of PowerOffTask, run five minutes after a 19 report. It turns the sensor on and
     * sets isReconnecting, so the next report arms the power-off timer again.
     */
    public class PowerOnTask extends TimerTask {

        @Override
        public void run() {

            if (app.getPowerSaving().getValue()) {

                Logger.log("power on");
                turnOnWatchSensor();
                app.setSensorOn(true);

                setSensorActive(false);
                setSensorAvailable(true);
                isReconnecting = true;
            } else {
                powerOnTimer.cancel();
            }

        }
    }

    /**
     * Posts the running total and the rate only when the app is online and not syncing.
     */
    public void sendEmotionData(int totalPpi, final String value) {

        if (!app.isSyncing() && app.isOnline()) {
            presenter.submitPass(totalPpi, value);
        }

    }


    /**
     * Adds one 34-entry sleep record if it is dated today (entries 3 to 5). Entry 9 counts
     * five-minute units, so "0c" adds 60 minutes. The total and all of today's records are then
     * stored again.
     */
    public void accumulateSleepData(List<String> response) {


        ArrayList<String> timeList = DateTimePartsProvider.getCurrentDateParts();
        if (response.get(3).equals(timeList.get(0)) && response.get(4).equals(timeList.get(1)) && response.get(5).equals(timeList.get(2))) {

            todaySleepMinutes += (Integer.parseInt(response.get(9), 16) * 5);
            todaySleepLiveData.postValue(todaySleepMinutes);

            labels.addAll(response);
            Hawk.delete("sleep_today_array");
            Hawk.delete("sleep_today_hour");
            Hawk.delete("sleep_today_date");

            Hawk.put("sleep_today_date", timeList);
            Hawk.put("sleep_today_array", labels);
            Hawk.put("sleep_today_hour", todaySleepMinutes);
            Logger.log("hourssleepdash " + todaySleepMinutes);


        }
    }



    /**
     * Routes a watch reply by its first hex entry. values holds the hex strings, and valueBuffer
     * holds the raw bytes used by the 13 battery and 16 sensor cases.
     */
    public void handleWatchResponse(ArrayList<String> values, byte[] valueBuffer) {

        // The first value is the command code the watch answers to
        switch (values.get(0)) {
            case "04":
                tagListLiveData.postValue(values);
                break;
            case "41":

                String tagRcId = values.get(1);
                String tagNo = values.get(2);
                String tagColor = values.get(3);
                String tagBright = values.get(4);
                String tagOff = values.get(5);
                // A waiting command is completed from this reply and sent. With no command
                // waiting, or one of an unknown type, the reply is posted as the notification
                // list.
                if (pendingCommand != null) {
                    if (pendingCommand.getType() == 0) {
                        pendingCommand.setRcId(Integer.parseInt(tagRcId));
                        pendingCommand.setTagNo(Integer.parseInt(tagNo));
                        pendingCommand.setColor(Integer.parseInt(tagColor));
                        bleService.sendCommand(pendingCommand.toBytes());
                        pendingCommand = null;
                    } else if (pendingCommand.getType() == 1) {
                        pendingCommand.setBrightness(Integer.parseInt(tagBright));
                        pendingCommand.setOffTime(Integer.parseInt(tagOff));
                        bleService.sendCommand(pendingCommand.toBytes());
                        pendingCommand = null;
                    } else {
                        notificationListLiveData.postValue(values);
                    }

                } else {

                    notificationListLiveData.postValue(values);
                }

                break;
            case "0c":

                // A 0c reply whose next entries are 05 and 02 asks the presenter to send a lovers
                // event.
                if (values.get(1).equals("05") && values.get(2).equals("02")) {

                    Logger.log("send lover");
                    presenter.sendLover();
                }
                break;
            case "01":
                bleService.sendConnectAck();
                break;
            case "0d":

                Logger.log("OD " + String.valueOf(bpm));
                // 0d: the last heart rate goes back to the watch; with no rate yet, nothing is
                // sent.
                if (bpm == 0) {
                    Logger.log("tag 0");
                } else {

                    setAnxiousMode(bpmFormat.format(bpm));
                }

                break;
            case "13":
                // Battery level: raw byte 1 as a signed decimal.
                app.setBatteryLevel(String.valueOf(valueBuffer[1]));
                break;

            case "16":
                processSensorPacket(valueBuffer);
                break;
            case "53":
                // 53: the day's sleep total is rebuilt from this reply alone, one 34-entry record
                // at a time. For example, 70 entries give records at 0 and 34, and the last 2
                // entries are skipped.
                todaySleepMinutes = 0;
                labels.clear();
                for (int i = 0; i < values.size(); i += 34) {
                    // Ensure the sublist end index is within bounds
                    List<String> sublist = values.subList(i, Math.min(i + 34, values.size()));
                    if (sublist.size() == 34) {
                        accumulateSleepData(sublist);
                    }
                }
                break;
            case "51":
                Logger.log("total steps " + values);

                // 27 entries make one day record. For example, 60 entries give 2 whole records,
                // and the trailing 6 entries are skipped.
                int wholeNumber = values.size() / 27;
                Logger.log("whole number " + wholeNumber);
                for (int i = 0; i < values.size(); i += 27) {
                    // Ensure the sublist end index is within bounds
                    List<String> sublist = values.subList(i, Math.min(i + 27, values.size()));
                    if (sublist.size() == 27) {
                        parseFitnessData(sublist);
                        processFitnessParams(sublist, wholeNumber);
                    }
                    Logger.log("sublist " + sublist.toString());
                }

                break;
            case "52":

                Logger.log("steps " + values);
                // 52: the values are only converted and logged.
                ArrayList<Integer> hours = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    hours.add(Integer.parseInt(values.get(i), 16));
                }
                Logger.log("haha " + hours.toString());

                break;
            case "19":

                // 19 sensor report. Paired: 01 with isReconnecting arms power-off in 10 minutes,
                // and 01 without it arms power-on in 5 minutes, both only while isAppVisible
                // holds; 00 means low battery and stops the cycle. Unpaired but connecting: 01
                // follows the user's sensor-off choice.
                if (isPaired) {
                    if (values.get(1).equals("01")) {
                        if (isReconnecting) {
                            Logger.log("initiaite power off");
                            app.setSensorOn(true);
                            if (isAppVisible) {
                                powerOffTimer.cancel();
                                powerOffTimer = new Timer();
                                Logger.log("power saving off");
                                powerOffTimer.schedule(new PowerOffTask(), 600000);
                            } else {
                                powerOffTimer.cancel();
                            }
                        } else {

                            Logger.log("initiaite power on");
                            app.setSensorOn(false);
                            if (isAppVisible) {
                                powerOnTimer.cancel();
                                powerOnTimer = new Timer();
                                Logger.log("power saving on");
                                powerOnTimer.schedule(new PowerOnTask(), 300000);
                            } else {
                                powerOnTimer.cancel();
                            }
                        }
                    } else if (values.get(1).equals("00")) {
                        app.setSensorOn(false);
                        Toast.makeText(this, "Lowbatt is the watch", Toast.LENGTH_SHORT).show();
                        onLowBattery();
                    }

                } else {
                    if (isConnecting) {
                        Logger.log("userwatchtouchsensor watchresponse " + isConnecting);
                        Logger.log("powersavingwants watchresponse " + isPaired);
                        Logger.log("powersavingticks on watchresponse " + isReconnecting);
                        Logger.log("userwants to turn off if" + userWantsSensorOff);
                        if (values.get(1).equals("01")) {

                            if (userWantsSensorOff) {
                                app.setSensorOn(false);
                            } else {
                                app.setSensorOn(true);
                            }
                        } else if (values.get(1).equals("00")) {
                            app.setSensorOn(false);
                            Toast.makeText(this, "Lowbatt is the watch", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Logger.log("userwants to turn off else  " + userWantsSensorOff);

                    }
                }
                break;

        }
    }

    public void turnOnWatchSensor() {
        Logger.log("turn on watch sensor");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            bleService.sendTriggerOn();
        }
    }

    /**
     * Sends the heart rate text to the watch.
     */
    public void setAnxiousMode(String value) {

        Logger.log("turn anxious");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            if (!bleService.sendHeartRate(value)) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the stress label text, for example "Moderate", to the watch.
     */
    public void setStressLevel(String value) {

        Logger.log("turn stress Level " + value);
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            if (!bleService.sendStressLevel(value)) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes the ended sleep mode screen off the front tab. Unlike dismissRingtone it sends no
     * REQUEST_AWAKE, as the sleep mode screen calls it while ending sleep mode itself.
     */
    public void closeSleepMode() {
        Logger.log("CLOSE SLEEP MODE");
        handleBackPress();
    }

    /**
     * Stops the ringtone service, cancels the wake-up alarm (request code 1 with the WAKE_UP
     * action) and notification 0, and broadcasts REQUEST_AWAKE locally.
     */
    public void dismissRingtone() {

        Logger.log("DISMISS RINGTONE");

        Intent intent = new Intent(this, RingtonePlayingService.class);
        stopService(intent);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notifyIntent = new Intent(this.getBaseContext(), SleepAlarmReceiver.class).setAction(SleepAlarmReceiver.WAKE_UP);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(pendingIntent);

        Context ctx = getApplicationContext();
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.cancel(0);

        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("REQUEST_AWAKE"));

    }

    /**
     * Called from LoversAnimation on animationTimer's thread.
     */
    public void receiveFcmMessage() {

        Logger.log("receive fcm lovers ");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            if (!bleService.sendFcmTrigger()) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void turnOnWatchSixteen() {

        Logger.log("turn 16 watch");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            bleService.sendTriggerOff();
        }
    }

    /**
     * Stops BLEService as a started service; the dashboard's binding keeps it, and the watch link,
     * alive.
     */
    public void stopBleService() {
        stopService(new Intent(this, BLEService.class));
    }

    /**
     * All steps share one try block: if unbindService throws because nothing is bound, the
     * listener, receiver and foreground steps are skipped as well.
     */
    public void unbindBle() {
        try {
            Logger.log("Unbind BLE");
            unbindService(bleConnection);
            bleService.setListener(null);
            unregisterReceiver(watchReceiver);
            bleService.stopForeground(true);
        } catch (Exception e) {
            Logger.log("unbind ble " + e.getMessage());
        }
    }

    /**
     * As in unbindBle, a failed unbind also skips unregistering the speaker receiver.
     */
    public void unbindSpeaker() {
        Logger.log("Unbind speaker");
        try {
            unbindService(speakerConnection);
            unregisterReceiver(speakerReceiver);
        } catch (Exception e) {
            Logger.log("unbind speaker " + e.getMessage());
        }
    }

    /**
     * Upload failed: the record is rebuilt from the presenter's values and queued offline, the
     * same way as a record made without network.
     */
    @Override
    public void onRecordFailed(int heartbeatCount, String stressLevel, String offlineEmotionSet, String emotionValue, String emotionLevel, String temperature1, String temperature2, String ppi, String ppiList, int totalPpi, String cloudTimestamp, String timezone) {
        Logger.log("onRecord failedonRecordFailed");
        OfflineModeData data = new OfflineModeData();
        data.setHeartbeat_count(bpmFormat.format(heartbeatCount));
        data.setEmotion_set(emotionSet);
        data.setEmotion_value(emotionValue);
        data.setEmotion_level(String.valueOf(emotionLevel));

        if (isGuest) {
            data.setUser_id(guestLoginModel.getData().getId());
        } else {
            data.setUser_id(loginResponse.getUser().getUser_id());
            NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Hawk.get("profile");
            String post = (nativeLoginResponse.getUser().getPost() == null) ? "" : nativeLoginResponse.getUser().getPost();

            data.setPost(post);

            Logger.log("STATUS profile " + loginResponse.getUser().getPost());
            Logger.log("STATUS nativeLoginResponse" + nativeLoginResponse.getUser().getPost());

        }
        data.setStress_level(stressLevel);
        data.setType("automated");
        data.setLongitude("123");
        data.setLatitude("124");
        data.setPpi(ppi);
        data.setTotal_ppi(String.valueOf(totalPpi));
        data.setCreated_at(cloudTimestamp);
        data.setTimezone(timezone);
        data.setStress_level_value(String.valueOf(stressLevelValue));

        offlineData.add(data);
        Hawk.put("has_offline_data", 1);
        Hawk.put("data", offlineData);
        app.addOfflineRecord(data);

        Logger.log("TANGINA DASH ARRAY  " + new Gson().toJson(offlineData));



        ppiHistory.clear();
    }

    @Override
    public void onSyncFailed() {

        Toast.makeText(getApplicationContext(), "Offline data sync failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * For example, 100 dp at density 3 gives 300 px.
     */
    public float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Registers the device's ANDROID_ID together with the current FCM token and device details;
     * only success is listened for.
     */
    public void fetchInstanceToken() {

        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {

                Logger.log("NEW_TOKEN getInstanceId()");
                String newToken = instanceIdResult.getToken();
                Logger.log("NEW_TOKEN = " + newToken);

                presenter.pairDevice(deviceId, newToken, DeviceInfo.getDeviceName(), DeviceInfo.getAppVersion(DashboardView.this), Build.VERSION.SDK_INT);

            }

        });
    }

    @Override
    public void onWatchTimeFailed() {
        watchTimeData = null;

        Logger.log("Failed Get Manual Time");
    }

    /**
     * The server's copy of the record is added to the app's list with this user's id, post and the
     * local stressLevelValue, and then the history is cleared.
     */
    @Override
    public void onRecordSaved(StoreRecord record, String cloudTimestamp, String timezone) {
        Log.e("success", "onRecordSent");

        Logger.log(" record sent " + new Gson().toJson(record));
        OfflineModeData data = new OfflineModeData();
        data.setTimezone(timezone);
        data.setCreated_at(cloudTimestamp);

        if (isGuest) {
            data.setUser_id(guestLoginModel.getData().getId());
        } else {
            data.setUser_id(loginResponse.getUser().getUser_id());
            NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Hawk.get("profile");
            String post = (nativeLoginResponse.getUser().getPost() == null) ? "" : nativeLoginResponse.getUser().getPost();

            data.setPost(post);

            Logger.log("STATUS profile " + loginResponse.getUser().getPost());
            Logger.log("STATUS nativeLoginResponse" + nativeLoginResponse.getUser().getPost());
        }
        data.setFilepath(record.getData().getFilePath());
        data.setHeartbeat_count(String.valueOf(record.getData().getHeartbeat()));
        data.setEmotion_set(record.getData().getEmotionSet());
        data.setEmotion_value(record.getData().getEmotion_value());
        data.setEmotion_level(record.getData().getEmotion_level());
        data.setStress_level(record.getData().getStress_level());
        data.setType("automated");
        data.setLongitude("123");
        data.setLatitude("124");
        data.setPpi(record.getData().getPpi());
        data.setTotal_ppi(record.getData().getTotal_ppi());

        data.setStress_level_value(String.valueOf(stressLevelValue));
        app.addOfflineRecord(data);

        currentUserName = record.getData().getEmotion_value();

        ppiHistory.clear();
    }

    @Override
    public void onPushSubscribed() {

        Logger.log("Success Push Subscription");
        Hawk.delete("subscription");

    }

    @Override
    public void onPairSuccess() {
        Logger.log("Token Registerd");
    }

    /**
     * The emoji reaches the watch 800 ms after the window closes.
     */
    public void scheduleDelayedAction(String value) {
        new Handler().postDelayed(() -> onEmotionReceived(value), 800);
    }

    /**
     * The colour map is copied and sent to the speaker after 1000 ms.
     */
    public void scheduleMapUpdate(String value) {
        HashMap rgbMap = new HashMap<>();
        rgbMap.putAll(StringHelper.colorForEmotion(value));
        new Handler().postDelayed(() -> onRgbReceived(rgbMap), 1000);
    }

    /**
     * Asks the user to pair again; confirming clears force_unbind and unbinds the old device.
     */
    public void showSetupDialog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder2 = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            dialogBuilder2 = new AlertDialog.Builder(this);
        }
        dialogBuilder2.setTitle("Setup new connection")
                .setMessage("Please scan your band to connect again")
                .setPositiveButton(android.R.string.ok, this::onForceUnbindConfirm).setCancelable(true);

        reconnectDialog = dialogBuilder2.show();

    }

    /**
     * Runs only while isSyncedFlag holds; at start, that is its initial true.
     */
    public void checkForAppUpdate() {
        if (isSyncedFlag) {
            (appUpdateManager = AppUpdateManagerFactory.create(this)).registerListener(installStateListener);
            Task<AppUpdateInfo> updateTask = appUpdateManager.getAppUpdateInfo();
            updateTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) info -> onUpdateInfoReceived(info));
            updateTask.addOnFailureListener(error -> logUploadFailure(error));
        }
    }

    public void restartAudio() {
        stopCountdown();
        sendBroadcast(new Intent("FROM_DASHBOARD_AUDIO_RESTART"));
    }

    public void sendResumeAction() {
        sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_RESUME"));
    }
    boolean isWatchPoweredOn;
    private String emotionValue2;
    /**
     * Observed by the device views; onBackPressed swallows the press while it holds true.
     */
    private MutableLiveData<Boolean> connectingToWatchLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> connectingToSpeakerLiveData = new MutableLiveData<>();
    private MutableLiveData<String> bandNameLiveData = new MutableLiveData<>();
    boolean isSyncing = false;
    boolean isTabSelected = false;
    InstallStateUpdatedListener callback = state -> onInstallStateUpdated(state);

    /**
     * Schedules the sleep alarm minute2 minutes ahead, so 30 gives 1,800,000 ms. It uses request
     * code 1, which cancelSleepAlarm matches, and stores the minutes under alarm_time.
     */
    public void setSleepAlarm(int minute2) {

        Logger.log("START SLEEP ALARM ");
        isMoodMixPaused = true;
        AlarmManager alarMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(DashboardView.this, SleepAlarmReceiver.class);
        long timeAlarm = System.currentTimeMillis() + (60000 * minute2);

        Logger.log("TIME " + minute2);
        Logger.log("TIME CURRENT " + System.currentTimeMillis());
        Logger.log("TIME ALARM " + timeAlarm);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(DashboardView.this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarMgr.setExact(AlarmManager.RTC_WAKEUP, timeAlarm, alarmIntent);
        Hawk.put("alarm_time", minute2);

    }

    @Override
    public void onPushSubscriptionFailed() {
        Logger.log("Fail Push Subscription");
    }

    public MutableLiveData<String> getBandName() {
        return bandNameLiveData;
    }

    public void resetSleepState() {
        totalPpi = 0;
        app.setConnectionState(0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1009 and 1200 are handled here directly. Every other code goes to
        // activityResultHandler, so a new request code that needs its own handling must be added
        // before the else.
        if (requestCode == 1009) {
            // A failed or cancelled update flow sets isTabSelected, so the next onResume skips
            // recreating appUpdateManager and observing BLE state once, and clears the flag.
            if (resultCode != RESULT_OK) {
                isTabSelected = true;
                Log.e("Update flow failed", " " + resultCode);
            }

        } else if (requestCode == 1200) {
            if (resultCode == RESULT_OK) {
                // Account settings ended the session (deactivation): back to the start in a new task.
                startActivity(new Intent(this, LandingView.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        } else {
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Locked: the task goes to the background. While a watch connection is in progress the press
     * is swallowed. Otherwise fragments handle it first; after that, any page other than 0 returns
     * to page 0, and page 0 moves the task to the background.
     */
    @Override
    public void onBackPressed() {
        Logger.log("Dashboard onBackPressed");

        if (app.isLocked()) {
            moveTaskToBack(true);
        } else if (getConnectingToWatch().getValue() != null && getConnectingToWatch().getValue() || BaseFragment.dispatchBackPress(getSupportFragmentManager())) {
            return;
        } else {
            if (vpDashboard.getCurrentItem() != 0) {
                showFirstPage();
            } else {
                moveTaskToBack(true);
            }
        }
    }

    //This is called when the overall language or locale changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        this.getBaseContext().getResources().updateConfiguration(newConfig,
                this.getBaseContext().getResources().getDisplayMetrics());

        // The layout is inflated and bound again, so every BindView field now points at new views
        // and the pager gets a new adapter. Link state is then published again so the rebuilt tabs
        // show it.
        setContentView(R.layout.view_refactor_dashboard);
        ButterKnife.bind(this);
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), isGuest);
        vpDashboard.setAdapter(pagerAdapter);
        vpDashboard.setOffscreenPageLimit(4);
        tbDashboard.setupWithViewPager(vpDashboard);
        if (isGuest) {
            for (int i = 0; i < tbDashboard.getTabCount(); i++) {
                // Set the custom layout for this tab
                tbDashboard.getTabAt(i).setCustomView(R.layout.item_dashboard_tab);
                // Set the custom icon for this tab
                ((ImageView) tbDashboard.getTabAt(i).getCustomView()
                        .findViewById(R.id.iv_tab_icon))
                        .setImageDrawable(getResources()
                                .getDrawable(deviceTabIcons[i]));
            }
        } else {
            for (int i = 0; i < tbDashboard.getTabCount(); i++) {
                // Set the custom layout for this tab
                tbDashboard.getTabAt(i).setCustomView(R.layout.item_dashboard_tab);
                // Set the custom icon for this tab
                ((ImageView) tbDashboard.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_icon))
                        .setImageDrawable(getResources().getDrawable(moodIcons[i]));
            }
        }
        setupPageChangeListener();
        checkConnectedDevices();
        refreshCurrentTab();

    }

    /**
     * Views are bound before anything reads them, and isGuest is read before initDashboard builds
     * the pager from it. The three local receivers are registered here once and removed in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_refactor_dashboard);
        ButterKnife.bind(this);
        isGuest = Hawk.get("is_guest") == null ? false : (Boolean) Hawk.get("is_guest");
        initDashboard();
        initPresenter();
        observeSensorData();
        observeSyncState();

        // The access dialog and the permission request run on the first launch only.
        boolean isRequested = Hawk.get("permission_requested") != null ? (Boolean) Hawk.get("permission_requested") : false;
        if (!isRequested) {
            showNotificationAccessDialog();
            requestPermissions();
            Hawk.put("permission_requested", Boolean.TRUE);
        }
        registerPlayerReceiver();
        registerNotificationReceiver();
        registerReactionReceiver();
        LocaleHelper.setLocale((String) Hawk.get("lang_setting"), DashboardView.this.getApplicationContext(), DashboardView.this);

        setupPageChangeListener();
        // Swiping the mini player away hides it and also pauses playback. Unit.INSTANCE is returned as the
        // unit result the listener type expects.
        llMiniAudioPlayer.setOnSwipeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                llMiniAudioPlayer.setVisibility(View.GONE);
                pausePlayback();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * unbindBle and unbindSpeaker also remove the system receiver registrations. The sleep-mode
     * keys are cleared so that a new start begins outside sleep mode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
        unbindBle();
        unbindSpeaker();
        app.setWatchConnected(Boolean.FALSE);
        app.setSpeakerConnected(Boolean.FALSE);
        setConnectingToWatch(false);
        setConnectingToSpeaker(false);
        connectionManager.dispose();
        Hawk.put("sleep_mode", null);
        Hawk.put("alarm_time", null);
        Hawk.put("wake_up_time", null);
        Hawk.put("alarm_time_set", null);
        Hawk.put("sleep_code", null);
        // watchReceiver is registered again on each onStart, which first drops the earlier
        // registration, and unregistered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(watchReceiver);
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(callback);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contactReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver);
        if (serviceBound) {
            unbindService(moodMixConnection);
            moodMixService.stopSelf();
        }
    }

    @OnClick
    public void onMiniAudioPlayerCLicked() {
        FragmentManager frag = getSupportFragmentManager();
        moodMixAudioView = new MoodMixAudioView();
        moodMixAudioView.show(frag, "Alert Dialog Fragment");
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Keeping the new intent lets onResume read the extras of a notification tap.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("Dashboard on Pause");
        dismissDataAlertDialog();
    }

    /**
     * Swiping is turned off on every resume. Notification extras are routed by type_id, which is
     * removed afterwards so the same tap is not handled twice; other extras stay on the intent.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Logger.log("dashboard on Resume");

        vpDashboard.setPagingEnabled(false);

        inForeground = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isTabSelected) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            observeBleState();
        } else {
            isTabSelected = false;
        }

        String force_unbind = (String) Hawk.get("force_unbind");
        if (force_unbind != null) {
            if (force_unbind.equals("1")) {
                showSetupDialog();
            }
        }

        if (!app.isLocked()) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = new Bundle(getIntent().getExtras());
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("DISMISS_VIEW"));
                refreshCurrentTab();
                app.setCurrentActivity(this);
                if (bundle.getString("type_id") != null) {

                    if (bundle.getString("type_id").equals("1")) {
                        showFirstPage();
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("2")) {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        showFourthPage();
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("3")) {
                        showFourthPage();
                        Intent intent = new Intent(DashboardView.this, DisplayGroupView.class);
                        String group_id = bundle.getString("group_id");
                        Logger.log("Group ID " + group_id);
                        // group_id must be a decimal string; Integer.parseInt throws otherwise.
                        intent.putExtra("group_id", Integer.parseInt(group_id));
                        startActivity(intent);
                        refreshNotifications();

                    } else if (bundle.getString("type_id").equals("4")) {
                        showFourthPage();
                        String toUser = bundle.getString("id_to");
                        ReactionHistoryView reactionHistoryView = ReactionHistoryView.newInstance(bundle.getString("record_id"), toUser);
                        showFragment(reactionHistoryView);
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("5")) {
                        // Type 5 carries a profile as JSON. It replaces the stored profile, and
                        // account settings open under request 1200, whose OK result leads back to
                        // the landing screen.
                        String data = bundle.getString("data");
                        Gson gsonHelper = new Gson();
                        Hawk.put("profile", gsonHelper.fromJson(data, NativeLoginResponse.class));
                        Intent intent = new Intent(DashboardView.this, AccountSettingsView.class);
                        intent.putExtra("update", true);
                        startActivityForResult(intent, 1200);
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("11")) {

                        String deviceType = app.getDeviceType().getValue();
                        if (deviceType != null && deviceType.equals("watch")) {
                            LoversDashboardView lvd = LoversDashboardView.newInstance(true);
                            showFragment(lvd);
                        } else {
                            Toast.makeText(app, "Please connect your Upmood Watch", Toast.LENGTH_SHORT).show();
                        }
                    } else if (bundle.getString("type_id").equals("12")) {

                        String deviceType = app.getDeviceType().getValue();
                        if (deviceType != null && deviceType.equals("watch")) {
                            LoversDashboardView lvd = new LoversDashboardView();
                            showFragment(lvd);
                        } else {
                            Toast.makeText(app, "Please connect your Upmood Watch", Toast.LENGTH_SHORT).show();
                        }
                    } else if (bundle.getString("type_id").equals("20")) {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        showFirstPage();
                        refreshNotifications();
                    } else if (bundle.getString("type_id").equals("99")) {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        showFourthPage();
                    } else {
                        Logger.log("bundle " + bundle.getString("type_id"));
                        String value = (String) Hawk.get("notification_indicator");
                        if (value != null) {
                            if (value.equals("1")) {
                                showNotificationDot();
                            } else {
                                refreshNotifications();
                            }
                        }
                    }
                    getIntent().removeExtra("type_id");
                }
            }
        }

        // Signed-in users refresh the login and the unread count on every resume.
        if (!isGuest) {
            presenter.nativeLogin();
            presenter.loadUnreadCount();
        }
        // A language change made elsewhere is applied once, and its flag is removed.
        boolean isRequested = Hawk.get("lang_setting_changed") != null ? (Boolean) Hawk.get("lang_setting_changed") : false;
        if (isRequested) {
            String lang = Hawk.get("lang_setting").toString();
            Hawk.delete("lang_setting_changed");
            LocaleHelper.setLocale(lang, DashboardView.this.getApplicationContext(), DashboardView.this);
        }
        // The fitness and sleep totals are refreshed, and reset when the day has changed.
        loadFitnessParams();
        restoreTodaySleep();
    }

    @Override
    protected void onStart() {
        // Only the lovers and request broadcasts arrive through this local registration; the watch
        // data actions use the system registration made when BLEService is bound.
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REQUEST_ACCEPT");
        intentFilter.addAction("RECEIVEFCM_LOVER");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(watchReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(watchReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("Dashboard on Stop");
        // Clearing inForeground lets updateMiniPlayer change the mini player again while the
        // activity is stopped.
        inForeground = false;
        setConnectingToSpeaker(false);
        setConnectingToWatch(false);
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(callback);
        }
    }

    /**
     * Play/pause button: STOPPED replays the current song, PAUSED resumes, and PLAYING or RESUMED
     * pauses. LOADING, ERROR and null do nothing.
     */
    @OnClick
    public void onViewClicked() {
        PlaybackState currentState =
                audioPlaybackController.getPlaybackState().getValue();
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
        if (fitnessList != null) {
            fitnessList.clear();
        }
        Toast.makeText(this, "Failed fitness recording", Toast.LENGTH_SHORT).show();
    }

    /**
     * Battery replies come back under code 13 in handleWatchResponse.
     */
    public void requestBatteryLevel() {
        Logger.log("get Battery Level Watch");
        if (bleService != null) {
            if (deviceAddress != null && !deviceAddress.isEmpty()) {
                bleService.sendOpcode13Param99();
            }

        }
    }

    public void setBandName(String bandName) {
        bandNameLiveData.postValue(bandName);
    }

    public void requestSleepDetail() {
        Logger.log("getDetailed sleep ");
        if (bleService != null) {
            if (deviceAddress != null && !deviceAddress.isEmpty()) {
                boolean act = bleService.sendOpcode53();
                if (!act) {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCredentialsFailed() {
        audioPlaybackController.setCredentials(null);
    }

    /**
     * The brightness level is stored only when the speaker accepted the command: "2" for max, "1"
     * for medium and "0" for off.
     */
    public void setBrightnessMax() {
        Logger.log("dashboard speaker setBrightnessMax");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBrightnessMax();
                if (act) {
                    saveBrightnessLevel("2");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Stores the value as the playlist name and pauses playback.
     */
    public void sendTrackToPlayer(String track_url) {
        audioPlaybackController.setPlaylistName(track_url);
        pausePlayback();
    }

    public MutableLiveData<ArrayList<String>> getFitnessParams() {
        return fitnessParamsLiveData;
    }

    public void setBrightnessMedium() {
        Logger.log("dashboard speaker setBrightnessMedium");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBrightnessMedium();
                if (act) {
                    saveBrightnessLevel("1");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public MutableLiveData<Integer> getTodaySleepMinutes() {
        return todaySleepLiveData;
    }

    public void setBrightnessOff() {
        Logger.log("dashboard speaker setBrightnessOff");
        if (speakerService != null) {
            if (speakerAddress != null && !speakerAddress.isEmpty()) {
                boolean act = speakerService.setBrightnessOff();
                if (act) {
                    saveBrightnessLevel("0");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public MutableLiveData<Boolean> getConnectingToSpeaker() {
        return connectingToSpeakerLiveData;
    }

    public void updateMiniPlayer(Song song2) {
        // The mini player is changed only while inForeground is false. onResume sets it true and
        // onStop clears it.
        if (!inForeground) {
            if (song2 != null) {
                llMiniAudioPlayer.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_album_empty)
                        .error(R.drawable.ic_album_empty);

                Glide.with(this).load(song2.getImageUrl())
                        .apply(requestOptions)
                        .into(ivAudioImage);
                tvAudioName.setText(song2.getTitle());
                tvAudioArtist.setText(song2.getArtist());
                tvAudioName.setSelected(true);
                tvAudioArtist.setSelected(true);

                sbAudioProgress.setMax(song2.getDuration());
                if (currentAudio == null) {
                    startAudioPlayback(song2);
                }

            } else {
                llMiniAudioPlayer.setVisibility(View.GONE);
            }
            currentAudio = song2;
        }
    }

    public MutableLiveData<Boolean> getConnectingToWatch() {
        return connectingToWatchLiveData;
    }


    public void loadEmotionValue() {
        if (app.getOfflineModeData().getValue() != null) {
            emotionValue2 = app.getOfflineModeData().getValue().getEmotion_value();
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
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Only the app's sensor state is changed.
     */
    public void setPlaybackEnabled(boolean isEnabled, Fragment dialogFragment) {
        app.setSensorOn(isEnabled);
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
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Loads a fresh playlist unless an earlier load is still running.
     */
    public void startRecording() {
        if (!isLoadingAudio) {

            isLoadingAudio = true;
            audioPlaybackController.loadFreshPlaylist();
        }
    }

    public void setConnectingToSpeaker(boolean connecting) {
        connectingToSpeakerLiveData.postValue(connecting);
    }

    /**
     * Any exception from the expiry check is ignored, so it cannot end the login callback early.
     */
    @Override
    public void onNativeLoginSuccess(NativeLoginResponse loginResponse) {
        try {
            checkExpiry(loginResponse);
        } catch (Exception ex) {

        }
    }

    /**
     * Clears the uploaded records, then deletes them on the watch.
     */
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

    /**
     * Uses postValue, so BLE and timer threads may call it; observers get the value later on the
     * main thread.
     */
    public void setConnectingToWatch(boolean connecting) {
        connectingToWatchLiveData.postValue(connecting);
    }

    /**
     * The speaker's last light mode reply ("01" normal, "02" breathing, "03" music), and its last
     * brightness reply. SpeakerView observes both.
     */
    private MutableLiveData<String> lightModeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> lightBrightnessLiveData = new MutableLiveData<>();

    /**
     * Whether the watch sensor buttons may be used, and whether the sensor is in always-on mode.
     * BluetoothView observes both.
     */
    private MutableLiveData<Boolean> sensorAvailableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> sensorActiveLiveData = new MutableLiveData<>();

    /**
     * Called by BLEService on the GATT thread once the band link is up; the ACTION_TAG4 broadcast
     * that follows does the pairing work.
     */
    public void onConnected() {
        Logger.log("band connected " + deviceAddress);
    }

    private void dispatchEvent(Event event) {
        Logger.log("ble event " + event);
    }

    /**
     * Binds BLEService; the connection callback connects to deviceAddress once it is known.
     */
    private void initBleService() {
        bindService(new Intent(this, BLEService.class), bleConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerAppReceiver(watchReceiver, createWatchIntentFilter());
    }

    /**
     * Gives every tab its custom view and icon: guests get the device tab icons, everyone else the
     * mood mix ones.
     */
    private void setupViews() {
        int[] icons = isGuest ? deviceTabIcons : moodIcons;
        for (int i = 0; i < tbDashboard.getTabCount(); i++) {
            tbDashboard.getTabAt(i).setCustomView(R.layout.item_dashboard_tab);
            ((ImageView) tbDashboard.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_icon))
                    .setImageDrawable(getResources().getDrawable(icons[i]));
        }
    }

    /**
     * Paused or stopped playback: the progress timer stops, the position is kept.
     */
    private void stopPlayback() {
        countdownTimer.cancel();
    }

    /**
     * Connects through the bound service, or binds the service when it is gone or no address is
     * set.
     */
    private void connectToBand() {
        if (bleService != null && deviceAddress != null) {
            bleService.connect(deviceAddress);
        } else {
            initBleService();
        }
    }

    /**
     * Disconnects first, while the service is still bound, then unbinds.
     */
    private void unbindDevice() {
        disconnectDevice();
        unbindBle();
    }

    /**
     * Average of the list; an empty list gives NaN (0.0 / 0).
     */
    private double averageOf(ArrayList<Float> values) {
        double sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum / values.size();
    }

    /**
     * Speaker reply 03: the light mode.
     */
    private void handleLightMode(String status) {
        lightModeLiveData.postValue(status);
    }

    /**
     * Speaker reply 04: the light brightness.
     */
    private void handleLightBrightness(String status) {
        lightBrightnessLiveData.postValue(status);
    }

    public MutableLiveData<String> getLightModeLiveData() {
        return lightModeLiveData;
    }

    public MutableLiveData<String> getLightBrightnessLiveData() {
        return lightBrightnessLiveData;
    }

    private void saveBrightnessLevel(String level) {
        Hawk.put("light_brightness", level);
    }

    /**
     * The speaker page is showing: ask the speaker for its current mode and brightness.
     */
    public void onSpeakerViewResumed() {
        requestLightMode();
        requestLightStatus();
    }

    public boolean isEmotionEnabled() {
        return syncSpeakerEmotion;
    }

    /**
     * The watch reports its sensor state in the first byte of a sensor packet.
     */
    private void setWatchActive(boolean active) {
        app.setSensorOn(active);
    }

    public void setSensorActive(boolean active) {
        isWatchPoweredOn = active;
        sensorActiveLiveData.postValue(active);
        // true comes from the sensor-off tap: the user wants the sensor off, and the watch sends no
        // reply to that command.
        userWantsSensorOff = active;
        if (active) {
            app.setSensorOn(false);
        }
    }

    public void setSensorAvailable(boolean available) {
        sensorAvailableLiveData.postValue(available);
    }

    public void setSyncEnabled(boolean enabled) {
        isSyncing = enabled;
    }

    public MutableLiveData<Boolean> getSensorAvailable() {
        return sensorAvailableLiveData;
    }

    public MutableLiveData<Boolean> getSensorActive() {
        return sensorActiveLiveData;
    }

    /**
     * The watch sensor went off for low battery: the power saving cycle stops and the level is
     * read again.
     */
    private void onLowBattery() {
        cancelPowerSaving();
        requestBatteryLevel();
    }

    private void resetPairing() {
        setPaired(false);
        setConnecting(false);
    }

    public void onDisconnected() {
        setConnectingToWatch(false);
    }

    private void refreshPlayerState() {
        tvFactors.setText(buildFactorsText());
    }

    /**
     * After the views are rebuilt, the band and speaker link state is published again so the tabs
     * redraw it.
     */
    private void checkConnectedDevices() {
        app.setBandConnected(bleService != null && Boolean.TRUE.equals(bleService.getConnectionState().getValue()));
        app.setSpeakerConnected(speakerService != null && speakerAddress != null);
    }

    public void refreshCurrentTab() {
        pagerAdapter.notifyDataSetChanged();
        // The tab bar rebuilds its tabs on the change, so their custom views are set again.
        setupViews();
    }

    /**
     * initDashboard has created the presenter; this loads the stored settings its calls depend on.
     */
    private void initPresenter() {
        loadSyncSettings();
    }

    /**
     * Reloads the list of the notification tab's hosted NotificationView.
     */
    private void refreshNotifications() {
        // Before the pager's first layout the tab has no NotificationView yet; a new one loads its list itself.
        if (!pagerAdapter.getItem(3).isAdded()) {
            return;
        }
        for (Fragment fragment : ((HostFragment) pagerAdapter.getItem(3)).getChildFragmentManager().getFragments()) {
            if (fragment instanceof NotificationView) {
                ((NotificationView) fragment).loadNotifications();
            }
        }
    }
}
