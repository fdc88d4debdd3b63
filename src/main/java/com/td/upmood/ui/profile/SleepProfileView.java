/*
 * Runs the sleep-mode screen: it keeps one wake-up alarm, scheduled through AlarmManager as a
 * broadcast to SleepAlarmReceiver, and ends sleep mode when the user confirms being awake, a local
 * REQUEST_AWAKE broadcast arrives, or the stored alarm time has already passed when the view is
 * built. A lost connection only closes the sleep screen. State is shared with the rest of the app
 * through the Hawk keys wake_up_time, alarm_time_set, sleep_mode and sleep_code, and through
 * AppController and the host activity, which is cast to DashboardView throughout. onAttach must
 * set activity and onCreateView must set appController before the alarm and sleep methods run.
 * Starting sleep mode chains an intro dialog into the time picker, and a picked time flows through
 * cancelAlarm and then setAlarm.
 */
package com.td.upmood.ui.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.narayanacharya.waveview.WaveView;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.utils.RingtonePlayingService;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import com.td.upmood.ui.dashboard.DashboardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;
import mvp.AllStickersMvpView;
import com.orhanobut.hawk.Hawk;

public class SleepProfileView extends Fragment implements AllStickersMvpView {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created in onCreate so that the isShowing checks in setupSleepMode and dismissDialogs have
     * an object, and replaced by setupSleepMode whenever the intro dialog is actually shown.
     */
    AlertDialog sleepModeDialog;
    /**
     * The onCreate instance has no cancel listener or "No alarm" button; each showTimePicker call
     * replaces it with a fully configured one.
     */
    TimePickerDialog timePickerDialog;

    @BindView(R.id.tv_sleep_mode)
    TextView tvSleepMode;

    @BindView(R.id.civ_sleep)
    CircleImageView civSleep;

    @BindView(R.id.tv_alarm_set_at)
    TextView tvAlarmSetAt;

    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;

    @BindView(R.id.ll_alarm_time)
    LinearLayout llAlarmTime;

    @BindView(R.id.btn_stop_sleep)
    Button btnStopSleep;

    @BindView(R.id.wv_sleep)
    WaveView wvSleep;

    @BindView(R.id.rl_sleep_mode)
    RelativeLayout rlSleepMode;

    private AlertDialog stopSleepDialog;
    private AlertDialog batteryOptimizationDialog;
    /**
     * Stays null when arguments exist but lack the has_alarm_time key; it is false only when there
     * are no arguments at all.
     */
    private Boolean hasAlarmTime;
    /**
     * Non-null only between setAlarm and the next cancelAlarm.
     */
    private Calendar alarmCalendar;

    /**
     * Shared by both click paths, so an accepted tap on either view blocks taps on both for one
     * second.
     */
    private long lastClickTime;
    private AppController appController;
    /**
     * Set by stopSleepMode so that onResume can leave the screen if sleep ended while this
     * fragment was not resumed.
     */
    private boolean sleepEnded;
    private Activity activity;


    public BroadcastReceiver awakeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("REQUEST_AWAKE")) {
                Logger.log("AWAKE BROADCAST ");
                stopSleepMode();
            }
        }
    };

    /**
     * Handles both alarm states: a pending alarm is removed from AlarmManager, and one already
     * ringing is stopped by stopping RingtonePlayingService.
     */
    private void cancelAlarm() {
        alarmCalendar = null;
//        if the alarm has not occurred:
        Intent intent1 = new Intent(activity, SleepAlarmReceiver.class).setAction(SleepAlarmReceiver.WAKE_UP);
        // Request code 1 and the WAKE_UP action match setAlarm, which lets the cancel below find
        // the alarm that setAlarm scheduled.
        PendingIntent p1 = PendingIntent.getBroadcast(activity, 1, intent1, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
//        NOTE: when cancelling the alarm, use the same PendingIntent.
        alarmManager.cancel(p1);
        // Also cancels the PendingIntent itself, so no stale copy of it can be sent later.
        p1.cancel();

//        if the alarm has been fired:
        Intent intent2 = new Intent(activity, RingtonePlayingService.class);
        activity.stopService(intent2);
    }

    /**
     * The "No alarm" button clears any alarm but still stores alarm_time_set as true, so the next
     * view build calls setupSleepMode(true) and does not prompt again.
     */
    DialogInterface.OnClickListener noAlarmClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            cancelAlarm();
            Hawk.put("wake_up_time", null);
            tvAlarmTime.setText(getString(R.string.no_alarm));
            Hawk.put("alarm_time_set", true);
        }
    };

    /**
     * Backing out of the picker is treated exactly like choosing "No alarm".
     */
    DialogInterface.OnCancelListener alarmCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            cancelAlarm();
            Hawk.put("wake_up_time", null);
            Hawk.put("alarm_time_set", true);
            tvAlarmTime.setText(getString(R.string.no_alarm));
        }
    };
    DialogInterface.OnDismissListener timePickerDismissListener = dialogInterface -> {
        if (alarmCalendar == null) {
            tvAlarmTime.setText(getString(R.string.no_alarm));
        }
    };

    /**
     * Picks the next occurrence of the chosen time. Example: at 23:10:30, choosing 07:00 gives
     * today at 07:00, which is not after now, so a day is added. Choosing 23:10 also rolls to
     * tomorrow, because seconds are zeroed and 23:10:00 is earlier than now.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> {
        Calendar now = Calendar.getInstance();

        // Create a Calendar instance for the alarm time
        Calendar calSet = (Calendar) now.clone();
        calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calSet.set(Calendar.MINUTE, minute);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        // Check if the alarm time has already passed for today
        if (calSet.compareTo(now) <= 0) {
            calSet.add(Calendar.DATE, 1); // Set the alarm for the next day
        }


        // Cancelling first leaves at most one scheduled alarm and silences any ringtone that is
        // already playing.
        cancelAlarm();
        setAlarm(calSet);

    };

    public SleepProfileView() {
    }

    /**
     * A null value is ignored; only an explicit false (connection lost) ends sleep mode, and only
     * while the dashboard is in the foreground.
     */
    private void onConnectionChanged(Boolean aBoolean) {
        Logger.log("get Connected observer");
        if (aBoolean != null && !aBoolean) {
            Logger.log("IS FOREGROUND " + ((DashboardView) activity).isInForeground());

            if (((DashboardView) activity).isInForeground()) {
                if (timePickerDialog != null && timePickerDialog.isShowing()) {
                    timePickerDialog.dismiss();
                }

                // The dismiss listener is removed first, because otherwise dismissing this dialog
                // would open the time picker.
                if (sleepModeDialog != null && sleepModeDialog.isShowing()) {
                    sleepModeDialog.setOnDismissListener(null);
                    sleepModeDialog.dismiss();
                }

                ((DashboardView) activity).closeSleepMode();
                // Unlike stopSleepMode, this path leaves the Hawk sleep keys and any scheduled
                // alarm in place.
                appController.setSleepModeActive(false);
            }
        }
    }

    private void onDontShowAgainClicked(View view) {
        // setupSleepMode checks only whether this key is present, so the stored value itself does
        // not matter.
        Hawk.put("sleep_mode_dont_show", true);
        sleepModeDialog.dismiss();
    }

    private void onGotItClicked(View view) {
        sleepModeDialog.dismiss();
    }

    /**
     * The flag travels in the arguments Bundle so that it survives fragment re-creation; onCreate
     * reads it back.
     */
    public static SleepProfileView newInstance(boolean hasAlarmTime) {
        Bundle args = new Bundle();
        SleepProfileView fragment = new SleepProfileView();
        args.putBoolean("has_alarm_time", hasAlarmTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the time in 12-hour form in the app locale (07:05 becomes "07:05 AM" in English),
     * schedules an exact wall-clock alarm that wakes the device, and persists the time so that
     * onCreateView can restore or expire it later.
     */
    private void setAlarm(Calendar calSet) {
        alarmCalendar = calSet;
        Date currentTime = calSet.getTime();
        Locale locale = appController.getResources().getConfiguration().locale;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", locale);
        tvAlarmTime.setText(simpleDateFormat.format(currentTime));
        Logger.log("TIME " + (calSet.getTimeInMillis() - System.currentTimeMillis()));

        // Get the AlarmManager service and create an intent for the AlarmReceiver
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, SleepAlarmReceiver.class).setAction(SleepAlarmReceiver.WAKE_UP);
        PendingIntent pi = PendingIntent.getBroadcast(activity, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pi);
        Hawk.put("wake_up_time", calSet.getTimeInMillis());
        Hawk.put("alarm_time_set", true);
    }

    /**
     * Shows the prompt only on API 23 and later when the app is not exempt; the outer check stops
     * a second copy from stacking on a visible one.
     */
    private void showBatteryOptimizationDialog() {
        if (batteryOptimizationDialog == null || !batteryOptimizationDialog.isShowing()) {
            String packageName = activity.getPackageName();
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !pm.isIgnoringBatteryOptimizations(packageName)) {
                AlertDialog.Builder batterySleepModeDialogBuilder = new AlertDialog.Builder(activity);
                batterySleepModeDialogBuilder.setTitle("Disable Battery Optimization for Lumena");
                batterySleepModeDialogBuilder.setMessage("To ensure uninterrupted collection of data, please disable power-saving for Lumena.");
                batterySleepModeDialogBuilder.setNegativeButton("No Thanks", (dialog, which) -> {
                    dialog.dismiss();
                });
                batterySleepModeDialogBuilder.setPositiveButton("Disable", (dialog, which) -> {
                    Intent intent = new Intent();
                    // Opens the system list of battery-optimization settings rather than asking
                    // for the exemption directly.
                    intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                });
                batteryOptimizationDialog = batterySleepModeDialogBuilder.show();
            }
        }
    }

    /**
     * Dialogs are dismissed first, with the intro dialog's picker-opening listener removed. The
     * Hawk keys are then cleared so that a later view build sees no wake_up_time and no
     * alarm_time_set, and the dashboard and alarm are reset. Closing the screen and pausing the
     * wave happen only in the foreground; otherwise onResume finishes the job through sleepEnded.
     */
    private void stopSleepMode() {

        dismissDialogs();

        sleepEnded = true;
        Hawk.put("sleep_mode", null);
        Hawk.put("wake_up_time", null);
        Hawk.put("alarm_time_set", null);
        Hawk.put("sleep_code", null);

        ((DashboardView) activity).setPlaybackEnabled(false, this);
        ((DashboardView) activity).resetSleepState();
        ((DashboardView) activity).showCollectingNotification();
        ((DashboardView) activity).refreshCurrentTab();
        cancelAlarm();
        appController.setSleepModeActive(false);
        Logger.log("IS FOREGROUND " + ((DashboardView) activity).isInForeground());
        if (((DashboardView) activity).isInForeground()) {
            ((DashboardView) activity).closeSleepMode();
            wvSleep.pause();
        }

    }

    /**
     * activity is set only for an Activity context, and every other method casts it to
     * DashboardView, so the host must be that activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.log("OnAttach ProfileView");
        if (context instanceof Activity) {
            Logger.log("OnAttach ProfileView Success");
            activity = (Activity) context;
        }
    }

    /**
     * Runs after onAttach, which the activity.findViewById call below relies on.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sleepEnded = false;
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("has_alarm_time")) {
                hasAlarmTime = args.getBoolean("has_alarm_time");
            }
        } else {
            hasAlarmTime = false;
        }

        AlertDialog.Builder sleepModeDialogBuilder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Light_NoTitleBar);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getContext());
        // The content view is passed only to resolve layout parameters; attachToRoot is false, so
        // nothing is added to it.
        @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.dialog_sleep_mode_on, (ViewGroup) activity.findViewById(android.R.id.content), false);
        sleepModeDialogBuilder.setView(mView);
        sleepModeDialog = sleepModeDialogBuilder.create();

        Calendar now = Calendar.getInstance();
        timePickerDialog = new TimePickerDialog(
                activity,
                android.R.style.Theme_Holo_Light_Dialog,
                timeSetListener,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false);

        showBatteryOptimizationDialog();
    }

    /**
     * Builds the view and picks one of three cases from stored state. If a wake-up time is stored
     * and has passed, sleep ends with a notification (stored 07:00, view built at 07:30). If the
     * stored time is in the future, sleep mode resumes with that time shown. If no time is stored,
     * setupSleepMode decides from alarm_time_set.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_sleep, container, false);
        unbinder = ButterKnife.bind(this, view);

        // appController is first assigned here, and setAlarm, stopSleepMode, setupSleepMode and
        // onDestroy all depend on it.
        appController = ((AppController) activity.getApplication());
        appController.getConnectionState().observe(this, this::onConnectionChanged);

        ((DashboardView) activity).setPlaybackEnabled(true, this);


        // A value of 0 stands for "no alarm stored", so a missing key and a cleared key are
        // handled alike.
        long alarmTime = Hawk.get("wake_up_time") == null ? 0 : (long) Hawk.get("wake_up_time");
        if (alarmTime != 0) {
            if (System.currentTimeMillis() > alarmTime) {
                stopSleepMode();
                appController.showNotification(activity, "Sleep mode has ended", "Alarm time has passed");
                // Returns early so that setupSleepMode does not restart sleep mode after it has
                // just been stopped.
                return view;
            } else {
                setupSleepMode(hasAlarmTime);
                Date currentTime = new Date(alarmTime);
                Locale locale = appController.getResources().getConfiguration().locale;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", locale);
                tvAlarmTime.setText(simpleDateFormat.format(currentTime));
            }
        } else {
            // A missing key reads as false, which lets setupSleepMode show the intro dialog or the
            // time picker.
            boolean alarmTimeSet = Hawk.get("alarm_time_set") == null ? false : (boolean) Hawk.get("alarm_time_set");
            Logger.log("Alarm Time Set " + alarmTimeSet);
            setupSleepMode(alarmTimeSet);
            tvAlarmTime.setText(getString(R.string.no_alarm));
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(awakeReceiver);
        appController.setSleepModeActive(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dialog windows belong to the activity, so they are closed together with this view.
        dismissDialogs();
    }

    /**
     * Covers sleep that ended while closeSleepMode was skipped, for example a REQUEST_AWAKE
     * broadcast handled in the background; the screen is then left with a back press.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sleepEnded) {
            ((DashboardView) activity).setPlaybackEnabled(false, this);
            ((DashboardView) activity).resetSleepState();
            appController.setSleepModeActive(false);
            activity.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.e("onStart ", "profile");
        IntentFilter filter = new IntentFilter();
        filter.addAction("REQUEST_AWAKE");
        // The receiver stays registered until onDestroy.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(awakeReceiver, filter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each dialog is closed only if it exists and is showing. The intro dialog loses its dismiss
     * listener for good, so closing it never chains into the time picker.
     */
    public void dismissDialogs() {
        if (batteryOptimizationDialog != null && batteryOptimizationDialog.isShowing()) {
            batteryOptimizationDialog.dismiss();
        }
        if (stopSleepDialog != null && stopSleepDialog.isShowing()) {
            stopSleepDialog.dismiss();
        }
        if (sleepModeDialog != null && sleepModeDialog.isShowing()) {
            sleepModeDialog.setOnDismissListener(null);
            sleepModeDialog.dismiss();
        }

        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        }
    }

    /**
     * Taps on the stop button are throttled inside showStopSleepDialog; alarm-row taps are
     * throttled here.
     */
    @OnClick({R.id.btn_stop_sleep, R.id.ll_alarm_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_stop_sleep:
                showStopSleepDialog();
                break;
            case R.id.ll_alarm_time:
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                showTimePicker();
                break;
        }
    }

    public void showStopSleepDialog() {
        // Shares lastClickTime with the alarm row, so the throttle also applies across the two
        // views.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Prevents stacking a second confirmation dialog on one that is already showing.
        if (stopSleepDialog == null || !stopSleepDialog.isShowing()) {
            AlertDialog.Builder stopSleepDialogBuilder;
            // Uses the Material light dialog theme where it exists, from API 21 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stopSleepDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
            } else {
                stopSleepDialogBuilder = new AlertDialog.Builder(activity);
            }
            stopSleepDialogBuilder.setTitle(R.string.sleep_mode_activated)
                    .setMessage(R.string.you_should_be_asleep_right_now)
                    .setPositiveButton(R.string.im_awake, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            stopSleepMode();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            stopSleepDialog = stopSleepDialogBuilder.show();
        }
    }

    /**
     * Builds a fresh 12-hour picker preset to the current time on every call. Setting a time goes
     * to timeSetListener, the negative button becomes "No alarm", and cancelling goes to
     * alarmCancelListener.
     */
    public void showTimePicker() {
        Calendar now = Calendar.getInstance();
        timePickerDialog = new TimePickerDialog(
                activity,
                android.R.style.Theme_Holo_Light_Dialog,
                timeSetListener,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false);
        // The transparent window background leaves only the Holo dialog content visible.
        timePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timePickerDialog.setTitle(getString(R.string.set_your_alarm));
        timePickerDialog.setOnCancelListener(alarmCancelListener);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no_alarm), noAlarmClickListener);
        timePickerDialog.show();
    }

    /**
     * Always forces auto-reconnect on the stored profile, starts the wave and resets the offline
     * data. Only when no alarm choice exists and no dialog is showing does it mark sleep_mode,
     * prompt for a time and show the sleep notification. On a first run: the intro appears, "Got
     * it" dismisses it, the picker opens, and a picked time makes setAlarm store alarm_time_set.
     */
    public void setupSleepMode(boolean alarmTmeSet) {
        // A stored profile with user settings is expected here.
        NativeLoginResponse profile = Hawk.get("profile");
        profile.getUser().getSetting().setAutoReconnect("1");
        Hawk.put("profile", profile);
        wvSleep.play();
        OfflineModeData appOfflineModeEntity = new OfflineModeData();
        appController.setOfflineModeData(appOfflineModeEntity);
        if (!sleepModeDialog.isShowing() && !timePickerDialog.isShowing() && !alarmTmeSet) {
            Hawk.put("sleep_mode", true);
            boolean dontShowAgain = Hawk.get("sleep_mode_dont_show") != null;

            if (!dontShowAgain) {
                AlertDialog.Builder sleepModeDialogBuilder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Light_NoTitleBar);
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getContext());
                @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.dialog_sleep_mode_on, (ViewGroup) activity.findViewById(android.R.id.content), false);
                sleepModeDialogBuilder.setView(mView);
                sleepModeDialog = sleepModeDialogBuilder.create();
                sleepModeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Closing the intro by any route opens the time picker, unless dismissDialogs
                // removed this listener first.
                sleepModeDialog.setOnDismissListener(dialogInterface -> {
                    if (!timePickerDialog.isShowing()) {
                        showTimePicker();
                    }
                });

                TextView tvDontShowAgain = mView.findViewById(R.id.tv_dont_show_again);
                Button btnGotIt = mView.findViewById(R.id.btn_got_it);
                tvDontShowAgain.setOnClickListener(this::onDontShowAgainClicked);
                btnGotIt.setOnClickListener(this::onGotItClicked);
                sleepModeDialog.show();
            } else {
                // In this branch alarmTmeSet is already false, so only the picker's visibility
                // decides.
                if (!alarmTmeSet && !timePickerDialog.isShowing()) {
                    showTimePicker();
                }
            }

            ((DashboardView) activity).showSleepNotification();
        }
    }

}
