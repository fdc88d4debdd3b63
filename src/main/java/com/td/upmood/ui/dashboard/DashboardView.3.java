package com.td.upmood.ui.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.p_2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.AWSCredentialsModel;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import com.td.upmood.data.utils.alarm.SubscriptionExpiryAlarmReceiver;

import de.hdodenhof.circleimageview.CircleImageView;

import e9.g_2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.listener.SongUrlSigner;
import app.listener.DateTimePartsProvider;
import util.WatchTimeCommand;

import org.joda.time.u_2;

import base.BaseActivity;
import app.player.PlaybackState;
import app.player.PlayerViewModel;

import app.home.HomePagerAdapter;
import app.home.HomePresenter;
import app.home.HomeView;

import devices.DeviceSelectListener;
import callbacks.ActivityCallback;
import band.BandCallback;
import overlay.OverlayListener;

import ui.host.BaseFragment;
import ui.host.HostFragment;

import logging.Logger;

import music.Song;

public class DashboardView extends BaseActivity implements HomeView, DeviceSelectListener, ActivityCallback, BandCallback, OverlayListener {
    String deviceAddress, speakerAddress, deviceType;
    @BindView
    ToggleSwipingViewPager vpDashboard;
    @BindView
    TabLayout tbDashboard;
    HomePagerAdapter pagerAdapter;
    @BindView
    public TextView tvFactors;
    @BindView
    LinearLayout llTab, llMain;
    @BindView
    TextView noInternet;
    boolean isPaired, isConnecting, isReconnecting;
    boolean isPowerSavingActive;
    HomePresenter presenter;
    BLEService bleService;
    SpeakerService speakerService;
    private NativeLoginResponse loginResponse;
    ArrayList<OfflineModeData> offlineData = new ArrayList<>();
    ArrayList<OfflineModeData> offlineModeDataList = new ArrayList<>();
    ArrayList<FitnessParams> fitnessList = new ArrayList<>();
    Boolean isSyncedFlag = true;
    boolean isWatchSynced = false;
    boolean isDataSyncing;
    float tabHeight = 0;
    public boolean isAppVisible;
    public boolean isAudioMuted = false;
    int pairingState = 0;
    ArrayList<String> bleRegistrationData = new ArrayList<>();
    ArrayList<String> trackArtists = new ArrayList<>();
    private p_2<Boolean> bleConnectionLiveData = new p_2<>();

    private p_2<String> audioNameLiveData = new p_2<>();
    private p_2<String> emotionLiveData = new p_2<>();
    private p_2<String> statusLiveData = new p_2<>();
    private p_2<ArrayList<String>> tagListLiveData = new p_2<>();
    private p_2<ArrayList<String>> notificationListLiveData = new p_2<>();
    private p_2<Boolean> repeatLiveData = new p_2<>();
    private PlayerViewModel audioPlaybackController;
    private GetWatchTimeData watchTimeData;
    private Integer elapsedMillis;
    double averageStress = 0.0;
    boolean serviceBound = false;
    private boolean isMoodMixPaused = false;
    private Timer countdownTimer = new Timer();


    private Timer powerOffTimer = new Timer();
    private Timer powerOnTimer = new Timer();
    int animationPeriod = 5500;
    b7.c_2 installStateListener = state -> onInstallStateUpdated(state);


    private void requestPermissions() {
        r.a_2.l(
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

    private void onNetworkStateChanged(v3.a_2 info) {
        // On reconnect, the synced flag goes back on and any stored offline data is offered again
        // for upload.
        if (info.h() == NetworkInfo.State.CONNECTED) {
            noInternet.setVisibility(View.GONE);
            isSyncedFlag = true;
            restoreOfflineData();
        } else {
            noInternet.setVisibility(View.VISIBLE);
            isSyncedFlag = false;
        }
    }

    /**
     * Throws ClassCastException unless the activity is a DashboardView.
     */
    public static DashboardView fromActivity(Activity activity) {
        return (DashboardView) activity;
    }

    private void delayedBatteryRequest() {
        requestBatteryLevel();
    }

    private void refreshWatchData() {
        presenter.refreshWatchData();
    }

    private void requestWatchInfo() {
        bleService.requestDeviceInfo();
    }

    private void onDeviceConnected(String type) {
        Logger.log("deviceConnected " + type);
        deviceType = type;
        // Any type other than band or watch is kept in deviceType but not saved to the session.
        switch (type) {
            case "band":
                deviceSession.setDeviceType("band");
                break;
            case "watch":
                deviceSession.setDeviceType("watch");
                // The battery request goes at 800 ms, and the data refresh and info request go at
                // 1000 ms. This staggers the first commands sent after the watch connects.
                Handler handler = new Handler();
                handler.postDelayed(this::delayedBatteryRequest, 800);
                handler.postDelayed(this::refreshWatchData, 1000);
                handler.postDelayed(this::requestWatchInfo, 1000);
                // isAppVisible mirrors the stored power_saving_watch setting. When it is set, the
                // watch is marked paired and power saving goes on. Otherwise the connection is
                // treated as still in progress.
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

    private void onDataSyncingChanged(Boolean syncing) {
        isDataSyncing = syncing;
    }

    private String buildFactorsText() {
        return "Mood " + audioPlaybackController.getMood()
                + "\nTheme " + audioPlaybackController.getTheme()
                + "\nEmotion " + audioPlaybackController.getEmotion()
                + "\nStress Level " + audioPlaybackController.getStressLevel()
                + "\nEmotion Sync " + audioPlaybackController.getEmotionSync()
                + "\nPlaylist Song Count "
                + (audioPlaybackController.getPlaylist().e() != null
                        ? String.valueOf(((List) audioPlaybackController.getPlaylist().e()).size())
                        : "0")
                + "\nAll Songs Loaded " + audioPlaybackController.getAllSongsLoaded().e()
                + "\nCurrent Song Position " + (audioPlaybackController.getCurrentPosition() + 1)
                + "\nSong Status " + SongUrlSigner.describe((PlaybackState) audioPlaybackController.getSongStatus().e())
                + "\n " + (String) audioPlaybackController.getStatusMessage().e();
    }

    private static void ignoreValue(Boolean value) {
    }

    private static void onInstallStateUpdated(b7.b_2 state) {
        String tag;
        String message;
        // 11: the update has been downloaded
        if (state.e() == 11) {
            tag = "X ";
            message = "popupSnackbarForCompleteUpdate";
        } else {
            tag = "UPDATE";
            message = "Not downloaded yet";
        }
        Log.e(tag, message);
    }

    private void onSyncDataConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.sendOfflineData(offlineData);
    }

    /**
     * Declining drops the pending data both in memory and in storage, so it will not be offered
     * again.
     */
    private void onSyncDataDeclined(DialogInterface dialog, int which) {
        dialog.dismiss();
        offlineData.clear();
        g_2.f("has_offline_data", 0);
        g_2.b("data");
    }

    /**
     * This clears offlineData, but the sleep upload uses offlineModeDataList, which stays as it
     * is.
     */
    private void onSyncSleepDataDeclined(DialogInterface dialog, int which) {
        dialog.dismiss();
        offlineData.clear();
        g_2.f("has_offline_sleep_data", 0);
        g_2.b("sleep_data");
    }

    private void onSyncSleepDataConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.log("SSS Sleep " + new s7.f_2().s(offlineModeDataList));
        presenter.uploadOfflineData(offlineModeDataList);
    }

    private void deactivateSession() {
        // The session is marked inactive only while a user token is stored.
        if (g_2.d("user_token") != null) {
            deviceSession.setActive(false);
        }
    }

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

    @Override
    public void hideMainView() {
        yc.a_2.b(llMain);
    }

    /**
     * Sorts the caller's list in place, so the caller sees it reordered afterwards. An empty list
     * throws on the odd branch, because size 0 is even and get(-1) is out of range. Even sizes
     * average the two middle values: [1, 3, 5, 7] gives (3 + 5) / 2 = 4.0.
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
        bleConnectionLiveData.j(state);
    }

    @Override
    public void showMainView() {
        yc.a_2.c(this)
                .e(25)
                .f(2)
                .d(llMain);
        hideNavigation();
    }

    public float getTabHeight() {
        return tabHeight;
    }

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
        audioNameLiveData.j(audioName);
    }

    @Override
    public void onCredentialsLoaded(AWSCredentialsModel aws) {
        audioPlaybackController.setCredentials(aws.getData());
    }

    public void measureTabHeight() {
        llTab.post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout, so getY returns the measured position. Before layout it
                // would be 0.
                float llTabHeight = llTab.getY();
                tabHeight = llTabHeight;
                isAudioMuted = true;
                Logger.log("HEIGHT S " + tabHeight);
            }
        });
    }

    public void hideNotificationDot() {
        // Tab 3's custom view must contain the indicator dot. A missing tab or view throws.
        tbDashboard.v(3).c();
        ((CircleImageView) tbDashboard.v(3).c().findViewById(R.id.notification_indicator_dot))
                .setVisibility(View.GONE);
    }

    public void setEmotion(String emotion) {
        emotionLiveData.j(emotion);
    }

    public Boolean getSyncedFlag() {
        // A null flag counts as not synced.
        return isSyncedFlag != null ? isSyncedFlag : false;
    }

    public void speakerSetMusicMode() {
        Logger.log("dashboard speaker setMusicMode");
        if (speakerService != null && speakerAddress != null && !speakerAddress.isEmpty()) {
            boolean success = speakerService.setMusicMode();
            if (!success) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onOfflineSyncSuccess() {
        offlineData.clear();
        g_2.f("has_offline_data", 0);
        g_2.b("data");
        Toast.makeText(getApplicationContext(), "Offline data sync success", Toast.LENGTH_SHORT).show();
    }

    public p_2<Boolean> getBleConnectionLiveData() {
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

    public p_2<Boolean> getRepeatLiveData() {
        return repeatLiveData;
    }

    public void setPaired(boolean value) {
        isPaired = value;
    }


    public p_2<String> getStatusLiveData() {
        return statusLiveData;
    }

    public void setPowerSavingWatch(boolean isVisible) {
        g_2.f("power_saving_watch", isVisible);
        isAppVisible = isVisible;
    }

    @Override
    public void onOfflineSyncFailed() {
        Logger.log("failed sending offline data");
        Logger.log(new s7.f_2().s(offlineData));
        Toast.makeText(this, getString(R.string.failed_to_sync), Toast.LENGTH_SHORT).show();
    }

    public void loadSyncSettings() {
        if (g_2.d("sync_speaker_emotion") != null) {
            String sync = g_2.d("sync_speaker_emotion");
            Logger.log("sync " + sync);
            // Any value other than "0", including an empty string, turns emotion syncing on.
            if (!sync.matches("0")) {
                isDataSyncing = true;
            } else {
                isDataSyncing = false;
            }
        } else {
            isDataSyncing = false;
        }
        // A missing setting is saved as false so later reads find a value.
        if (g_2.d("power_saving_watch") == null) {
            g_2.f("power_saving_watch", false);
            isAppVisible = false;
        } else {
            isAppVisible = g_2.d("power_saving_watch");
        }
    }

    public void loadSleepData() {
        // Sleep data uploads only while online and only when the stored flag is exactly 1.
        if (getSyncedFlag() && g_2.d("has_offline_sleep_data") != null && g_2.d("has_offline_sleep_data").equals(1)) {
            offlineData = g_2.d("sleep_data");
            Logger.log("sss " + new s7.f_2().s(offlineData));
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

    public void getDetailedSteps() {
        Logger.log("getDetailedSteps ");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            boolean success = bleService.sendCommandG();
            if (!success) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showSecondPage(String status) {
        vpDashboard.setCurrentItem(1, false);
    }

    public void setRepeat(boolean repeat) {
        repeatLiveData.j(repeat);
    }

    @Override
    public void onStepsError(String error) {
        if (fitnessList != null) fitnessList.clear();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    public void saveBleDevice(String deviceName, String deviceAddress) {
        Logger.log("adddededed " + bleRegistrationData.toString());
        Logger.log("adddededed " + trackArtists.toString());
        // Both lists are reloaded from storage, which replaces the fields logged above. The name
        // list and the address list are kept index-aligned by adding to them together.
        bleRegistrationData = g_2.d("ble_registered_name");
        trackArtists = g_2.d("ble_registered_address");
        // Registration is skipped if either the name or the address is already stored. When the
        // name list is missing, the add below runs on null.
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
        g_2.f("ble_registered_name", bleRegistrationData);
        g_2.f("ble_registered_address", trackArtists);
    }

    public void getWatchSettings() {
        Logger.log("get watch settings");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            bleService.sendSyncCommand();
            // The BLE service is stopped 1 s after the sync command, which leaves time for the
            // command to go out.
            new Handler().postDelayed(this::stopBleService, 1000);
        }
    }

    public void showNotificationDot() {
        tbDashboard.v(3).c();
        ((CircleImageView) tbDashboard.v(3).c().findViewById(R.id.notification_indicator_dot))
                .setVisibility(View.VISIBLE);
    }

    public void setStatus(String status) {
        statusLiveData.j(status);
    }

    @Override
    public void onRegisteredDeviceClick(String displayName, String address) {
        Logger.log("mBluetoothGatt onClickRegisteredDevice");
        setWatchPowerState(true);
        // Any earlier BLE binding is dropped before binding to the newly chosen device, so only
        // one watch connection is live.
        unbindBle();
        deviceAddress = address;
        setLastMessage(displayName);
        // The address is set before binding, so the service connection callback sees the new
        // device.
        bindService(new Intent(this, BLEService.class), bleConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerReceiver(watchReceiver, createWatchIntentFilter());
        pairingState = 1;
    }

    public void showFirstPage() {
        vpDashboard.setCurrentItem(0, false);
    }

    public p_2<ArrayList<String>> getTagListLiveData() {
        return tagListLiveData;
    }

    public void restoreOfflineData() {
        //get offline data
        if (g_2.d("has_offline_data") != null && g_2.d("has_offline_data").equals(1)) {
            Logger.log("sss " + new s7.f_2().s(offlineData));
            offlineData = g_2.d("data");
            // The dialog's confirm handler uploads offlineData, so offlineData must be loaded
            // before the dialog is shown.
            showSyncDataDialog();
            Logger.log("hawk.get " + g_2.d("data"));
            Logger.log("hawk.get gson " + new s7.f_2().s(offlineData));
        }

        // A missing sleep_mode key is treated as sleep mode off, so pending sleep data is offered
        // only when sleep mode is not on.
        if (g_2.d("sleep_mode") == null ? true : !((Boolean) g_2.d("sleep_mode"))) {
            if (g_2.d("has_offline_sleep_data") != null && g_2.d("has_offline_sleep_data").equals(1)) {
                Logger.log("sss " + new s7.f_2().s(offlineData));
                offlineModeDataList = g_2.d("sleep_data");
                showSyncDialog();
                Logger.log("hawk.get " + g_2.d("data"));
                Logger.log("hawk.get gson " + new s7.f_2().s(offlineModeDataList));
            }
        }
        // This flag is compared to the String "1", unlike the integer flags above.
        if (g_2.d("auto_reconnect_changed") != null && g_2.d("auto_reconnect_changed").equals("1")) {
            if (loginResponse != null) {
                String autoReconnect = loginResponse.getUser().getSetting().getAutoReconnect();
                presenter.updateUserSettings(authToken, "auto_reconnect", autoReconnect);
            }
        }
        fetchInstanceToken();
    }

    public void startSubscriptionAlarm(long delay) {
        Logger.log("START SUBSCRIPTION ALARM ");
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, SubscriptionExpiryAlarmReceiver.class);
        long triggerAt = System.currentTimeMillis() + delay;
        // Request code 10 and the same Intent match cancelSubscriptionAlarm, so that method can
        // find and cancel this alarm. FLAG_CANCEL_CURRENT replaces any pending one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On API 23 and later, setAndAllowWhileIdle lets the alarm fire during Doze. Older
        // versions fall back to setExact.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        Logger.log("SET SUBSCRIPTION ALARM " + triggerAt);
        Logger.log("SET SUBSCRIPTION ALARM TIME REMAINING " + delay);
    }

    @Override
    public void onSpeakerClick(BluetoothDevice mDevice) {
        Logger.log("mBluetoothGatt onClickSpeaker");
        setSleepModeState(true);
        // Any earlier speaker binding is dropped before binding to the new one.
        unbindSpeaker();
        speakerAddress = mDevice.getAddress();
        setStatus(mDevice.getName());
        bindService(new Intent(this, SpeakerService.class), speakerConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerReceiver(speakerReceiver, createSpeakerIntentFilter());
    }

    public void showFourthPage() {
        vpDashboard.setCurrentItem(3, false);
    }

    /**
     * Page 4 must be a HostFragment, otherwise the cast throws.
     */
    public void openDevicePage() {
        vpDashboard.setCurrentItem(4);
        ((HostFragment) pagerAdapter.getItem(4)).goToDevice();
    }

    public void showFactorsAndStop(String status) {
        tvFactors.setText(buildFactorsText());
        sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_STOP"));
    }

    public void setTimeOnWatch() {
        Logger.log("setTimeonWatch");

        // Without a bound service and a known device address the command cannot be sent, so the
        // user is told it failed.
        if (bleService == null || deviceAddress == null || deviceAddress.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no manual time stored, the watch gets the phone's current date and time instead.
        if (watchTimeData == null || watchTimeData.getTime() == null) {
            String currentTimeString = DateTimePartsProvider.getCurrentDateParts();
            bleService.sendTime(currentTimeString);
        } else {
            try {
                String formatDetailed = "yyyy-MM-dd HH:mm";
                String formatCommon = "yyyy-MM-dd HH:mm:ss";
                zd.b_2 formatterCommon = zd.a_2.b(formatCommon);
                zd.b_2 formatterDetail = zd.a_2.b(formatDetailed);
                String manualDate = watchTimeData.getTime();
                String updateTime = watchTimeData.getUpdatedAt();
                String serverTime = watchTimeData.getServerTime();
                // Both timestamps are parsed with the seconds format, but the manual time below
                // uses the minutes-only format. A mismatch throws, and the catch then returns
                // without sending anything to the watch.
                org.joda.time.b_2 midnightTime = org.joda.time.b_2.U(updateTime, formatterCommon);
                org.joda.time.b_2 midnightTimeToday = org.joda.time.b_2.U(serverTime, formatterCommon);
                // The time elapsed on the server since the manual time was last updated, so the
                // watch receives the manual time moved forward by that gap.
                u_2 midnightDiff = org.joda.time.u_2.x(midnightTime, midnightTimeToday);
                long manualMilis = formatterDetail.d(manualDate).b();
                // The seconds difference is scaled to milliseconds before it is added. For
                // example, an update 90 s before server time plus a manual 10:00 gives 10:01:30.
                long midnightToManualTime = manualMilis + (midnightDiff.j() * 1000L);
                org.joda.time.b_2 calculatedDateTime = new org.joda.time.b_2(midnightToManualTime);
                Logger.log("Manual " + manualDate);
                Logger.log("updateTime " + updateTime);
                Logger.log("serverTime " + serverTime);
                Logger.log("WATCH TIME " +
                        calculatedDateTime.J() + " " +
                        calculatedDateTime.H() + " " +
                        calculatedDateTime.A() + " " +
                        calculatedDateTime.B() + " " +
                        calculatedDateTime.G());
                DecimalFormat formater = new DecimalFormat("00");
                WatchTimeCommand wC = new WatchTimeCommand(2);
                wC.setYear(calculatedDateTime.J());
                wC.setMonth(calculatedDateTime.H());
                wC.setDay(calculatedDateTime.A());
                wC.setHour(calculatedDateTime.B());
                wC.setMinute(calculatedDateTime.G());
                bleService.sendTime(wC.build());
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MMMM d yyyy", Locale.getDefault());
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Pulls a stress reading back toward the median, and the result is also kept in averageStress.
     * At or below the median it returns the median itself. Up to 10 above it subtracts 2, further
     * above it subtracts 5. For example, median 50 and stress 58 gives 56, while stress 70 gives
     * 65.
     */
    public double smoothStress(double stress, double median) {
        double diff = stress - median;
        double weight = 0.0;
        if (diff <= 0) {
            averageStress = median;
            return averageStress;
        } else if (diff <= 10) {
            weight = 2d;
        } else {
            weight = 5d;
        }
        double smoothed = stress - weight;
        averageStress = smoothed;
        return averageStress;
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

    public void handleBackPress() {
        // Nested fragments get the back press first. The activity handles it only if none of them
        // consume it.
        boolean handled = BaseFragment.dispatchBackPress(l4());
        if (!handled) {
            super.onBackPressed();
        }
    }

    public void setReconnecting(boolean state) {
        isReconnecting = state;
    }

    public void cancelSleepAlarm() {
        Logger.log("CANCEL SLEEP ALARM ");
        Intent intent = new Intent(this, SleepAlarmReceiver.class);
        // Request code 1 with SleepAlarmReceiver has to match the code used when the sleep alarm
        // was scheduled. Otherwise the cancel finds nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        // Resets the stored alarm time so that no sleep alarm is considered pending.
        g_2.f("alarm_time", 0);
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
        setWatchPowerState(false);
    }

    public void cancelPowerSaving() {
        Logger.log("cancel power saving");
        // A cancelled java.util.Timer cannot take new tasks. These fields are not recreated in the
        // code shown, so later scheduling on them would throw.
        powerOffTimer.cancel();
        powerOnTimer.cancel();
        powerOnTimer.purge();
        powerOffTimer.purge();
    }

    public void showFragment(Fragment fragment) {
        // The current page must be a HostFragment, otherwise the cast throws.
        HostFragment hostFragment = (HostFragment) pagerAdapter.getItem(vpDashboard.getCurrentItem());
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

    public void showFragmentWithoutStack(Fragment fragment) {
        HostFragment hostFragment = (HostFragment) pagerAdapter.getItem(vpDashboard.getCurrentItem());
        hostFragment.showFragment(fragment, false);
    }

    public void showNavigation() {
        Logger.log("SHOW NAV");
        tbDashboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeviceClick(BluetoothDevice mDevice) {
        Logger.log("mBluetoothGatt onClickDevice");
        setWatchPowerState(true);
        unbindBle();
        deviceAddress = mDevice.getAddress();
        setLastMessage(mDevice.getName());
        saveBleDevice(mDevice.getName(), deviceAddress);
        bindService(new Intent(this, BLEService.class), bleConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        registerReceiver(watchReceiver, createWatchIntentFilter());
        pairingState = 1;
    }

    /**
     * Cancelling also makes countdownTimer unusable for new tasks. The elapsed time and the page
     * are reset to 0.
     */
    public void stopCountdown() {
        countdownTimer.cancel();
        elapsedMillis = 0;
        audioPlaybackController.setPage(0);
    }


}
