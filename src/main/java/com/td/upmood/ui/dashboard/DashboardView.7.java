package com.td.upmood.ui.dashboard;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.GetWatchTimeData;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.model.StoreRecord;
import com.td.upmood.data.utils.RingtonePlayingService;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import activity.ActivityCallback;
import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;
import band.BandCallback;
import base.BaseActivity;
import broadcast.LocalBroadcastHelper;
import app.home.HomePresenter;
import app.home.HomeView;
import install.InstallStatusListener;
import json.GsonHelper;
import logging.Logger;
import notification.Notifications;
import record.RecordCallback;
import result.ResultHandler;
import storage.Prefs;
import sync.SyncCallback;
import tasks.TaskSuccessListener;
import tasks.UpdateTask;
import util.AudioPlayerHelper;
import app.listener.DateTimePartsProvider;
import util.DeviceInfo;
import util.PendingCommand;
import app.listener.StringHelper;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DashboardView extends BaseActivity implements HomeView, RecordCallback, ActivityCallback, BandCallback, SyncCallback {
    private UpdateManager appUpdateManager;

    private NativeLoginResponse loginResponse;
    private ResultHandler activityResultHandler;

    BLEService bleService;
    AWSCredentialsModelData awsCredentials;
    private GuestLoginModel guestLoginModel;
    public boolean isAppVisible;
    HomePresenter presenter;

    ArrayList<OfflineModeData> offlineData = new ArrayList<>();
    ArrayList<FitnessParams> fitnessList = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<>();
    Boolean isSyncedFlag = true;
    boolean isGuest;
    String deviceAddress;
    private String emotionSet;
    float stressLevelValue;
    boolean isSetup = false;
    String speakerAddress;

    double bpm;
    private ArrayList<Float> ppiHistory = new ArrayList<>();

    PendingCommand pendingCommand;

    private MutableLiveData<ArrayList<String>> tagListLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> notificationListLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> batteryLevelState = new MutableLiveData<>();

    private GetWatchTimeData watchTimeData;
    NumberFormat bpmFormat = new DecimalFormat("###");

    AudioPlayerHelper audioPlayerHelper;

    Notifications.Builder notificationBuilder;
    String currentUserName = "";
    boolean isConnecting;
    boolean userWantsSensorOff;
    boolean isPaired;
    boolean isReconnecting;

    AlertDialog.Builder dialogBuilder2;
    AlertDialog reconnectDialog;
    AlertDialog dataAlertDialog;

    int[] moodIcons = {R.drawable.selector_mood, R.drawable.selector_friends,
            R.drawable.selector_mood_mix, R.drawable.selector_notification,
            R.drawable.selector_account};
    int[] darkNavIcons = {R.drawable.ic_navigation_mood_dark, R.drawable.ic_navigation_friends_dark,
            R.drawable.ic_navigation_music_selected, R.drawable.ic_navigation_notification_dark,
            R.drawable.ic_navigation_account_dark};
    boolean serviceBound = false;

    int pendingRetryCount2;

    private Timer powerOffTimer = new Timer();
    private Timer powerOnTimer = new Timer();

    InstallStatusListener installStateListener = event -> handleBleEvent(event);


    /**
     * Uses notification id 123, the same as the sleep notification, so each one replaces the other
     * rather than stacking. Nothing is shown if the builder is not set.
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

    void processFitnessParams(List<String> response, int wholeNumber) {

        Logger.log("fitnessParamsDETAILER taena");
        String stringDate;
        stringDate = StringHelper.formatDate(response.get(2), response.get(3), response.get(4));

        FitnessParams params = new FitnessParams();
        params.setDate(stringDate);
        // The step and calorie fields are hex strings, and each is combined with the byte before
        // it.
        params.setSteps(StringHelper.parseHexWithShift(Integer.parseInt(response.get(6), 16), response.get(5)));
        // The calorie value arrives scaled by 100, so a raw 1234 becomes 12.34.
        params.setCalories((double) StringHelper.parseHexWithShift(Integer.parseInt(response.get(18), 16), response.get(17)) / 100);

        fitnessList.add(params);

        // The batch is sent only once the list holds exactly wholeNumber entries, and then it is
        // cleared for the next reply. A reply with no complete record never reaches this point.
        if (fitnessList.size() == wholeNumber) {

            Logger.log("taena");
            presenter.sendFitnessData(fitnessList);
            fitnessList.clear();

        }

    }




    void restoreTodaySleep() {
        ArrayList<String> dateToday = DateTimePartsProvider.getCurrentDateParts();
        int hourSleep = 0;
        if (Prefs.get("sleep_today_date") != null) {
            ArrayList<String> dateValues = (ArrayList<String>) Prefs.get("sleep_today_date");
            // Stored sleep data is restored only when all three date parts match today.
            if (dateValues.get(0).equals(dateToday.get(0)) && dateValues.get(1).equals(dateToday.get(1)) && dateValues.get(2).equals(dateToday.get(2))) {

                Logger.log("asd daily sleep " + ((ArrayList<String>) Prefs.get("sleep_today_array")).toString());
                if (Prefs.get("sleep_today_hour") != null) {
                    hourSleep = (Integer) Prefs.get("sleep_today_hour");
                }
                // A matching day republishes the stored total without touching labels or
                // pendingRetryCount2.
                batteryLevelState.j(hourSleep);
                return;
            } else {
                Logger.log("different data ");
            }
        } else {
            Logger.log("no sleep data today");
        }

        // Stored sleep data is missing or from another day: start today's record over
        pendingRetryCount2 = 0;
        labels.clear();

        // The reset values are saved so a later restore on the same day finds a consistent empty
        // record.
        Prefs.put("sleep_today_date", dateToday);
        Prefs.put("sleep_today_array", labels);
        Prefs.put("sleep_today_hour", pendingRetryCount2);

        batteryLevelState.j(pendingRetryCount2);

    }


    public void turnOnSensor2() {
            Logger.log("turn on sensor");
            // Commands are sent only with a bound service and a known device address. Otherwise
            // nothing happens and no message is shown.
            if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
                if (bleService.turnOnSensor()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.disable_power_saving), Toast.LENGTH_SHORT).show();
                    setPowerSavingDisabled(true);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }

    }

    public void dismissDataAlertDialog() {
        Dialog dialog = dataAlertDialog;
        if (dialog != null && dialog.isShowing()) {
            dataAlertDialog.dismiss();
        }
    }

    /**
     * Credentials cached in Prefs are used first, and they are fetched from the server only when
     * absent.
     */
    public void loadAwsCredentials() {
        awsCredentials = (AWSCredentialsModelData) Prefs.get("aws_credentials");
        if (awsCredentials == null) {
            presenter.fetchAwsCredentials();
        }
    }

    public AWSCredentialsModelData getAwsCredentials() {
        return awsCredentials;
    }

    /**
     * Runs on the Timer's background thread. When power saving has been turned off it cancels its
     * own timer instead of acting, which ends the cycle.
     */
    public class PowerOffTask extends TimerTask {

        @Override
        public void run() {

            if ((Boolean) appController.getPowerSaving().getValue()) {

                Logger.log("power off");
                turnOffWatchSensor();
                appController.setSensorOn(false);

                setSensorRunning(false);
                setSensorEnabled(true);
                // Clearing isReconnecting makes the next sensor-on reply schedule a power on task.
                isReconnecting = false;
            } else {
                powerOffTimer.cancel();
            }

        }
    }

    public class PowerOnTask extends TimerTask {

        @Override
        public void run() {

            if ((Boolean) appController.getPowerSaving().getValue()) {

                Logger.log("power on");
                turnOnWatchSensor();
                appController.setSensorOn(true);

                setSensorRunning(false);
                setSensorEnabled(true);
                // Setting isReconnecting makes the next sensor-on reply schedule a power off task.
                isReconnecting = true;
            } else {
                powerOnTimer.cancel();
            }

        }
    }

    public void sendEmotionData(int direction, final String value) {

        // Emotion data is not sent while a sync is running or when offline, and it is not queued.
        if (!appController.isSyncing() && appController.isOnline()) {
            presenter.sendEmotion(direction, value);
        }

    }


    public void accumulateSleepData(List<String> response) {


        ArrayList<String> timeList = DateTimePartsProvider.getCurrentDateParts();
        // Only records whose date fields (values 3, 4 and 5) match today's date parts are counted.
        // Records from other days are dropped.
        if (response.get(3).equals(timeList.get(0)) && response.get(4).equals(timeList.get(1)) && response.get(5).equals(timeList.get(2))) {

            // Value 9 is hex and each unit counts as 5, so "0c" (12) adds 60 to the running total.
            pendingRetryCount2 += (Integer.parseInt(response.get(9), 16) * 5);
            batteryLevelState.j(Integer.valueOf(pendingRetryCount2));

            labels.addAll(response);
            // The old entries are removed before the new ones are written, so all three keys
            // always describe the same day.
            Prefs.delete("sleep_today_array");
            Prefs.delete("sleep_today_hour");
            Prefs.delete("sleep_today_date");

            Prefs.put("sleep_today_date", timeList);
            Prefs.put("sleep_today_array", labels);
            Prefs.put("sleep_today_hour", pendingRetryCount2);
            Logger.log("hourssleepdash " + pendingRetryCount2);


        }
    }



    /**
     * Each reply is dispatched on its first value, the command code. Codes not listed here are
     * ignored.
     */
    public void handleWatchResponse(ArrayList<String> values, byte[] valueBuffer) {

        // The first value is the command code the watch answers to
        switch (values.get(0)) {
            case "04":
                tagListLiveData.j(values);
                break;
            case "41":

                String tagRcId = values.get(1);
                String tagNo = values.get(2);
                String tagColor = values.get(3);
                String tagBright = values.get(4);
                String tagOff = values.get(5);
                // A pending command of type 0 takes the tag id, number and colour from this reply.
                // Type 1 takes brightness and off time. Each is sent and then discarded. Any other
                // case just publishes the reply to observers.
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
                        notificationListLiveData.j(values);
                    }

                } else {

                    notificationListLiveData.j(values);
                }

                break;
            case "0c":

                // Only the sub-codes 05 followed by 02 trigger the lover request.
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
                // No anxious mode is sent while bpm is still 0.
                if (bpm == 0) {
                    Logger.log("tag 0");
                } else {

                    setAnxiousMode(bpmFormat.format(bpm));
                }

                break;
            case "13":
                // valueBuffer holds signed bytes, so the level is taken as the raw signed value of
                // the second byte.
                appController.setBatteryLevel(String.valueOf(valueBuffer[1]));
                break;

            case "16":
                processSensorPacket(valueBuffer);
                break;
            case "53":
                pendingRetryCount2 = 0;
                labels.clear();
                // Sleep replies carry records of 34 values each. A trailing partial record is
                // skipped, so 70 values give two records and drop the last 2. The running total
                // and labels are reset first, so the stored total covers only this reply.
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

                // Step replies carry records of 27 values each. wholeNumber counts the complete
                // records, for example 81 values give 3. processFitnessParams uses it to know when
                // the batch is full.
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
                ArrayList<Integer> hours = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    hours.add(Integer.parseInt(values.get(i), 16));
                }
                Logger.log("haha " + hours.toString());

                break;
            case "19":

                // While paired, a sensor-on reply ("01") alternates between the two power saving
                // phases. isReconnecting decides which one comes next.
                if (isPaired) {
                    if (values.get(1).equals("01")) {
                        if (isReconnecting) {
                            Logger.log("initiaite power off");
                            appController.setSensorOn(true);
                            if (isAppVisible) {
                                // A cancelled java.util.Timer cannot schedule again, so a fresh
                                // one is created before scheduling. The power off task fires after
                                // 600000 ms (10 minutes).
                                powerOffTimer.cancel();
                                powerOffTimer = new Timer();
                                Logger.log("power saving off");
                                powerOffTimer.schedule(new PowerOffTask(), 600000);
                            } else {
                                powerOffTimer.cancel();
                            }
                        } else {

                            Logger.log("initiaite power on");
                            appController.setSensorOn(false);
                            if (isAppVisible) {
                                // The power on task fires after 300000 ms (5 minutes). Together
                                // with the power off delay this gives a 10 minute on and 5 minute
                                // off cycle.
                                powerOnTimer.cancel();
                                powerOnTimer = new Timer();
                                Logger.log("power saving on");
                                powerOnTimer.schedule(new PowerOnTask(), 300000);
                            } else {
                                powerOnTimer.cancel();
                            }
                        }
                    } else if (values.get(1).equals("00")) {
                        appController.setSensorOn(false);
                        Toast.makeText(this, "Lowbatt is the watch", Toast.LENGTH_SHORT).show();
                        onLowBattery();
                    }

                } else {
                    // When not paired, the reply only updates the sensor state while a connection
                    // is in progress. userWantsSensorOff overrides an "on" report.
                    if (isConnecting) {
                        Logger.log("userwatchtouchsensor watchresponse " + isConnecting);
                        Logger.log("powersavingwants watchresponse " + isPaired);
                        Logger.log("powersavingticks on watchresponse " + isReconnecting);
                        Logger.log("userwants to turn off if" + userWantsSensorOff);
                        if (values.get(1).equals("01")) {

                            if (userWantsSensorOff) {
                                appController.setSensorOn(false);
                            } else {
                                appController.setSensorOn(true);
                            }
                        } else if (values.get(1).equals("00")) {
                            appController.setSensorOn(false);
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
            bleService.turnOnWatchSensor();
        }
    }

    public void setAnxiousMode(String value) {

        Logger.log("turn anxious");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            if (!bleService.setAnxiousMode(value)) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setStressLevel(String value) {

        Logger.log("turn stress Level " + value);
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            if (!bleService.setStressLevel(value)) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void dismissRingtone() {

        Logger.log("DISMISS RINGTONE");

        Intent intent = new Intent(this, RingtonePlayingService.class);
        stopService(intent);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notifyIntent = new Intent(this.getBaseContext(), SleepAlarmReceiver.class);
        // The cancel only matches an alarm created with the same receiver intent and request code
        // 1.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(pendingIntent);

        Context ctx = getApplicationContext();
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is cancelled here, which is different from the id 123 used by the ongoing
        // notifications.
        mNotificationManager.cancel(0);

        // Other components are told to leave the alarm state after the ringtone service has
        // stopped.
        LocalBroadcastHelper.getInstance(getBaseContext()).sendBroadcast(new Intent("REQUEST_AWAKE"));

    }

    public void receiveFcmMessage() {

        Logger.log("receive fcm lovers ");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            if (!bleService.sendLoversCommand()) {
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void turnOnWatchSixteen() {

        Logger.log("turn 16 watch");
        if (bleService != null && deviceAddress != null && !deviceAddress.isEmpty()) {
            bleService.sendSixteenCommand();
        }
    }

    public void unbindBle() {
        // All steps share one try block, so a failure in any step skips the steps after it.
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

    public void unbindSpeaker() {
        Logger.log("Unbind speaker");
        // If unbinding fails, the receiver is not unregistered.
        try {
            unbindService(speakerConnection);
            unregisterReceiver(speakerReceiver);
        } catch (Exception e) {
            Logger.log("unbind speaker " + e.getMessage());
        }
    }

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
            NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Prefs.get("profile");
            // A missing post is stored as an empty string, not null.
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
        Prefs.put("has_offline_data", 1);
        Prefs.put("data", offlineData);
        appController.addOfflineRecord(data);

        Logger.log("TANGINA DASH ARRAY  " + new GsonHelper().toJson(offlineData));



        // The PPI history is cleared after every record, whether it failed or was saved, so the
        // next record starts empty.
        ppiHistory.clear();
    }

    @Override
    public void onSyncFailed() {

        Toast.makeText(getApplicationContext(), "Offline data sync failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * For example, 16 dp on a display with density 2.0 gives 32 px.
     */
    public float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public void fetchInstanceToken() {

        // The ANDROID_ID is sent together with the messaging token to register this device.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {

                Logger.log("NEW_TOKEN getInstanceId()");
                String newToken = instanceIdResult.a();
                Logger.log("NEW_TOKEN = " + instanceToken);

                presenter.registerToken(deviceId, newToken, DeviceInfo.getDeviceName(), DeviceInfo.getAppVersion(DashboardView.this), Build.VERSION.SDK_INT);

            }

        });
    }

    @Override
    public void onWatchTimeFailed() {
        watchTimeData = null;

        Logger.log("Failed Get Manual Time");
    }

    @Override
    public void onRecordSaved(StoreRecord record, String cloudTimestamp, String timezone) {
        Log.e("success", "onRecordSent");

        Logger.log(" record sent " + new GsonHelper().toJson(record));
        OfflineModeData data = new OfflineModeData();
        data.setTimezone(timezone);
        data.setCreated_at(cloudTimestamp);

        if (isGuest) {
            data.setUser_id(guestLoginModel.getData().getId());
        } else {
            data.setUser_id(loginResponse.getUser().getUser_id());
            NativeLoginResponse nativeLoginResponse = (NativeLoginResponse) Prefs.get("profile");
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
        appController.addOfflineRecord(data);

        currentUserName = record.getData().getEmotion_value();

        ppiHistory.clear();
    }

    @Override
    public void onPushSubscribed() {

        Logger.log("Success Push Subscription");
        Prefs.delete("subscription");

    }

    @Override
    public void onPairSuccess() {
        Logger.log("Token Registerd");
    }

    public void scheduleDelayedAction(String value) {
        // The theme is applied 800 ms later on the thread that created the Handler.
        new Handler().postDelayed(() -> applyMoodTheme(value), 800);
    }

    public void scheduleMapUpdate(String value) {
        // The colour values are copied into a new map before the 1000 ms delay, so the delayed
        // call uses the values from the time of the request.
        HashMap rgbMap = new HashMap<>();
        rgbMap.putAll(StringHelper.colorForEmotion(value));
        new Handler().postDelayed(() -> applyRgbFromMap(rgbMap), 1000);
    }

    public void showSetupDialog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder2 = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            dialogBuilder2 = new AlertDialog.Builder(this);
        }
        dialogBuilder2.o("Setup new connection")
                .h("Please scan your band to connect again")
                .l(android.R.string.ok, this::onForceUnbindConfirm).d(true);

        reconnectDialog = dialogBuilder2.q();

    }

    public void checkForAppUpdate() {
        // The update check runs only when isSyncedFlag is set. It registers the install listener
        // before requesting update info.
        if (isSyncedFlag) {
            (appUpdateManager = UpdateManagerFactory.create(this)).registerListener(installStateListener);
            UpdateTask updateTask = appUpdateManager.getUpdateInfo();
            updateTask.addSuccessListener((TaskSuccessListener<UpdateInfo>) info -> handleUpdateInfo(info));
            updateTask.addFailureListener(error -> logUploadFailure(error));
        }
    }

    public void restartAudio() {
        // Local audio is stopped before the broadcast asks for a restart.
        stopAudio();
        sendBroadcast(new Intent("FROM_DASHBOARD_AUDIO_RESTART"));
    }

    public void sendResumeAction() {
        sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_RESUME"));
    }

}
