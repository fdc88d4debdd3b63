package com.td.upmood;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.ui.dashboard.DashboardView;

import java.util.ArrayList;
import java.util.List;

import di.AppComponent;
import timber.log.Timber;

/**
 * The application: sets up storage (Hawk), logging (Timber) and the API component at start, and
 * holds the state screens and the device code share while the process lives: connection and device
 * state as LiveData, the signed-in user and token, the offline mood records, and the session, sleep
 * and screen flags. It also offers the small dialog, notification and keyboard helpers screens use.
 */
public class AppController extends Application {

    /** Connection codes given to {@link #setConnectionState(int)}. */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    private static final String NOTIFICATION_CHANNEL_ID = "upmood_general";

    /** Sum of scaled beat intervals (ms) at which the dashboard runs a full mood analysis. */
    private static final int MOOD_ANALYSIS_WINDOW_MS = 180000;

    private static AppController instance;

    private AppComponent component;

    // Connectivity and device state shared by screens and the BLE code.
    private final MutableLiveData<Boolean> ready = new MutableLiveData<>();
    private final MutableLiveData<Boolean> connectionState = new MutableLiveData<>(false);
    private final MutableLiveData<String> deviceType = new MutableLiveData<>();
    private final MutableLiveData<String> batteryLevel = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sensorOn = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> bandConnected = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> speakerConnected = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> watchConnected = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> watchPowerOn = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> powerSaving = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> scheduledPowerEnabled = new MutableLiveData<>(false);
    private final MutableLiveData<OfflineModeData> offlineModeData = new MutableLiveData<>();
    private final MutableLiveData<OfflineModeData> emotionValue = new MutableLiveData<>();
    private final MutableLiveData<Boolean> syncStatus = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> primaryStatus = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> secondaryStatus = new MutableLiveData<>(false);

    // Live readings the dashboard computes from the sensor and other screens show.
    private final MutableLiveData<String> bpm = new MutableLiveData<>();
    private final MutableLiveData<Integer> moodProgress = new MutableLiveData<>(0);
    private final MutableLiveData<String> emotion = new MutableLiveData<>();
    private final MutableLiveData<String> packetValue = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emotionVisible = new MutableLiveData<>(false);
    private final MutableLiveData<String> basicEmoji = new MutableLiveData<>();
    private int connectionCode = STATE_DISCONNECTED;
    private boolean bandPaired;
    private BluetoothDevice selectedBT;
    private BluetoothDevice selectedBS;

    // Signed-in user and session held in memory.
    private NativeLoginResponse user;
    private String token;
    private SessionData session;
    private String message;
    private final List<OfflineModeData> offlineRecords = new ArrayList<>();
    private String lastMood;
    private int lastMoodLevel;
    private OfflineModeData lastMoodData;

    // Screen flags.
    private Activity currentActivity;
    private boolean loading;
    private boolean dialogFragmentShowing;
    private boolean sessionActive;
    private boolean sleepModeActive;
    private boolean screenActive;
    private boolean watchSettingsActive;
    private boolean friendProfileVisible;
    private boolean speakerViewActive;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        Timber.plant(new Timber.DebugTree());
        component = new AppComponent(this);
        ready.setValue(isOnline());
    }

    /**
     * The running application, usable as a Context for strings and resources.
     */
    public static AppController getInstance() {
        return instance;
    }

    public static AppController getApp() {
        return instance;
    }

    public AppComponent getComponent() {
        return component;
    }

    // ---- Connectivity ----

    /**
     * True while there is a network connection; observed by every BaseActivity to show the
     * "no connection" toast.
     */
    public MutableLiveData<Boolean> getReady() {
        return ready;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- Device state ----

    /**
     * True while the watch or band is connected.
     */
    public MutableLiveData<Boolean> getConnectionState() {
        return connectionState;
    }

    /**
     * Takes one of the STATE_* codes; the connection LiveData turns true only when connected.
     */
    public void setConnectionState(int state) {
        connectionCode = state;
        connectionState.postValue(state == STATE_CONNECTED);
    }

    /**
     * True while a device is connected or a connection is being made.
     */
    public boolean isConnecting() {
        return connectionCode != STATE_DISCONNECTED;
    }

    /**
     * "watch" or "band" once a device was chosen.
     */
    public MutableLiveData<String> getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String type) {
        deviceType.postValue(type);
    }

    public MutableLiveData<String> getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String level) {
        batteryLevel.postValue(level);
    }

    /**
     * Whether the watch's sensor is switched on.
     */
    public MutableLiveData<Boolean> getSensorOn() {
        return sensorOn;
    }

    public void setSensorOn(boolean on) {
        sensorOn.postValue(on);
    }

    /**
     * The device in use, "watch" or "band": the device type the dashboard sets on connecting.
     */
    public MutableLiveData<String> getActiveDevice() {
        return deviceType;
    }

    public MutableLiveData<Boolean> getBandConnected() {
        return bandConnected;
    }

    public void setBandConnected(boolean connected) {
        bandConnected.postValue(connected);
        // The dashboard reports the BLE link here; the screens read it as the connection state.
        setConnectionState(connected ? STATE_CONNECTED : STATE_DISCONNECTED);
    }

    public boolean isBandPaired() {
        return bandPaired;
    }

    public void setBandPaired(boolean paired) {
        bandPaired = paired;
    }

    public MutableLiveData<Boolean> getSpeakerConnected() {
        return speakerConnected;
    }

    public void setSpeakerConnected(boolean connected) {
        speakerConnected.postValue(connected);
    }

    public void setWatchConnected(boolean connected) {
        watchConnected.postValue(connected);
    }

    public void setWatchPowerOn(boolean on) {
        watchPowerOn.postValue(on);
    }

    /**
     * Whether the watch is powered on.
     */
    public MutableLiveData<Boolean> getWatchState() {
        return watchPowerOn;
    }

    // ---- Live readings ----

    /**
     * Heart rate as formatted by the dashboard, e.g. "72".
     */
    public MutableLiveData<String> getBpm() {
        return bpm;
    }

    public void setHeartbeat(String heartbeat) {
        bpm.postValue(heartbeat);
    }

    /**
     * Progress (0..100) of the current mood-analysis window.
     */
    public MutableLiveData<Integer> getMoodProgress() {
        return moodProgress;
    }

    /**
     * Takes the running sum of scaled beat intervals (ms) of the current window and turns it into
     * the mood progress: 90000 gives 50.
     */
    public void setTotalPpi(int totalPpi) {
        int progress = (int) Math.min(100L, Math.max(0L, totalPpi * 100L / MOOD_ANALYSIS_WINDOW_MS));
        moodProgress.postValue(progress);
    }

    /**
     * The emotion the last analysis found.
     */
    public MutableLiveData<String> getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotionType) {
        emotion.postValue(emotionType);
    }

    /** Name of the basic emoji set the user picked (setup screen). */
    public void setBasicEmoji(String setName) {
        basicEmoji.setValue(setName);
    }

    public void setPacketValue(String value) {
        packetValue.postValue(value);
    }

    /**
     * Whether the emotion is shown on (synced to) the light speaker.
     */
    public MutableLiveData<Boolean> getEmotionVisible() {
        return emotionVisible;
    }

    public void setSyncSpeakerEmotion(boolean sync) {
        emotionVisible.postValue(sync);
    }

    public void setSpeakerViewActive(boolean active) {
        speakerViewActive = active;
    }

    public MutableLiveData<Boolean> getPowerSaving() {
        return powerSaving;
    }

    public MutableLiveData<Boolean> getScheduledPowerEnabled() {
        return scheduledPowerEnabled;
    }

    /**
     * The Bluetooth watch/band chosen on the device screen (null clears it).
     */
    public void setSelectedBT(BluetoothDevice device) {
        selectedBT = device;
    }

    /**
     * The Bluetooth speaker chosen on the device screen (null clears it).
     */
    public void setSelectedBS(BluetoothDevice device) {
        selectedBS = device;
    }

    public void setWatchSettingsActive(boolean active) {
        watchSettingsActive = active;
    }

    // ---- Signed-in user and session ----

    public void setUser(NativeLoginResponse user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSession(SessionData session) {
        this.session = session;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSessionActive(boolean active) {
        sessionActive = active;
    }

    /**
     * The last mood record taken while offline, shown until it is synced.
     */
    public MutableLiveData<OfflineModeData> getOfflineModeData() {
        return offlineModeData;
    }

    public void setOfflineModeData(OfflineModeData data) {
        offlineModeData.postValue(data);
    }

    /**
     * The mood record the speaker page shows; the dashboard's own sync path colours the light.
     */
    public MutableLiveData<OfflineModeData> getEmotionValue() {
        return emotionValue;
    }

    /**
     * Keeps a mood record taken while offline until it is synced.
     */
    public void addOfflineRecord(OfflineModeData data) {
        offlineRecords.add(data);
        offlineModeData.postValue(data);
    }

    /**
     * Replaces the kept offline records (null clears them).
     */
    public void setOfflineData(List<OfflineModeData> records) {
        offlineRecords.clear();
        if (records != null) {
            offlineRecords.addAll(records);
        }
    }

    public boolean isSyncing() {
        return Boolean.TRUE.equals(syncStatus.getValue());
    }

    /**
     * True while offline records are being uploaded.
     */
    public MutableLiveData<Boolean> getSyncStatus() {
        return syncStatus;
    }

    /**
     * Whether the watch's data is synced; the dashboard keeps the last value it observes.
     */
    public MutableLiveData<Boolean> getPrimaryStatus() {
        return primaryStatus;
    }

    /**
     * Second device status flag, observed next to the primary one.
     */
    public MutableLiveData<Boolean> getSecondaryStatus() {
        return secondaryStatus;
    }

    public void setLastMood(String mood) {
        lastMood = mood;
    }

    public void setLastMoodLevel(int level) {
        lastMoodLevel = level;
    }

    public void setLastMoodData(OfflineModeData data) {
        lastMoodData = data;
    }

    // ---- Screen flags ----

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isDialogFragmentShowing() {
        return dialogFragmentShowing;
    }

    public void setDialogFragmentShowing(boolean showing) {
        dialogFragmentShowing = showing;
    }

    public void setSleepModeActive(boolean active) {
        sleepModeActive = active;
    }

    public boolean isSleepModeActive() {
        return sleepModeActive;
    }

    /**
     * The app is locked while sleep mode runs: Back only sends the task to the background and
     * notification links wait.
     */
    public boolean isLocked() {
        return sleepModeActive;
    }

    public void setScreenActive(boolean active) {
        screenActive = active;
    }

    public void setFriendProfileVisible(boolean visible) {
        friendProfileVisible = visible;
    }

    // ---- Dialogs, notifications, keyboard ----

    /**
     * Shows a dialog with a title, a message and an OK button.
     */
    public void showAlert(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows an error dialog that closes on OK and can't be cancelled by touching outside.
     */
    public void showErrorDialog(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Posts a notification that opens the dashboard when tapped.
     */
    public void showNotification(Activity activity, String title, String message) {
        Context context = activity != null ? activity : this;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, DashboardView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify((int) (System.currentTimeMillis() & 0x7fffffff), builder.build());
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
