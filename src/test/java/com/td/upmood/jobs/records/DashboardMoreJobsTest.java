package com.td.upmood.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import apiserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.DebugDetailsActivity;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.SleepParams;
import com.td.upmood.data.utils.RingtonePlayingService;
import com.td.upmood.data.utils.alarm.SleepAlarmReceiver;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.lovers.LoversDashboardView;
import com.td.upmood.ui.moodstream.MoodStreamView;
import com.td.upmood.ui.moodstream.sleep.MoodStreamSleepView;
import com.td.upmood.ui.profile.ProfileView;
import com.td.upmood.ui.profile.SleepProfileView;
import com.td.upmood.ui.reaction_history.ReactionHistoryView;
import com.td.upmood.ui.status.StatusView;
import com.td.upmood.ui.watchsettings.WatchSettingsView;
import com.td.upmood.ui.watchstats.sleep.DailySleepView;

import app.listener.DateTimePartsProvider;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1 cold deep link, B4 mood profile, B5 status, B6 day stream, B8 debug details, B9 sleep alarm, I3 watch settings. */
@RunWith(RobolectricTestRunner.class)
public class DashboardMoreJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final AppController app = ApplicationProvider.getApplicationContext();
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    private Store.User signIn() {
        Store.User ann = AppSession.user(api, "ann");
        AppSession.logIn(ann);
        Hawk.put("permission_requested", Boolean.TRUE);
        return ann;
    }

    private DashboardView open() {
        return AppSession.dashboard(new Intent(app, DashboardView.class)).get();
    }

    private static <T extends Fragment> T shown(DashboardView dashboard, Class<T> type) {
        ApiServerRule.await(() -> {
            T fragment = AppSession.find(dashboard.getSupportFragmentManager(), type);
            return fragment != null && fragment.getView() != null;
        });
        return AppSession.find(dashboard.getSupportFragmentManager(), type);
    }

    private static void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coldStartFromReactionNotificationOpensTheHistory() {
        Store.User ann = signIn();
        String recordId = SignIn.record("happy", "2024-05-01 10:00:00");
        DashboardView dashboard = AppSession.dashboard(new Intent(app, DashboardView.class).putExtra("type_id", "4")
                .putExtra("record_id", recordId).putExtra("id_to", String.valueOf(ann.id))).get();
        assertNotNull(shown(dashboard, ReactionHistoryView.class));
    }

    @Test
    public void coldStartLoversLinkWithoutWatchOnlyWarns() {
        signIn();
        DashboardView dashboard = AppSession.dashboard(new Intent(app, DashboardView.class).putExtra("type_id", "11")).get();
        ApiServerRule.await(() -> true);
        assertEquals("Please connect your Upmood Watch", ShadowToast.getTextOfLatestToast());
        assertNull(AppSession.find(dashboard.getSupportFragmentManager(), LoversDashboardView.class));
    }

    @Test
    public void moodMeterShowsTodaysRecordsAndACalendarDayOpensItsStream() {
        signIn();
        SignIn.record("happy", today + " 08:00:00");
        SleepParams night = new SleepParams();
        night.setDate(today);
        night.setLightSleep(240);
        night.setDeepSleep(120);
        AppSession.api().addSleepData(AppSession.bearer(), new Gson().toJson(Collections.singletonList(night))).blockingFirst();
        DashboardView dashboard = open();
        ProfileView profile = shown(dashboard, ProfileView.class);
        View happy = profile.getView().findViewById(R.id.iv_happy);
        ApiServerRule.await(() -> happy.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, profile.getView().findViewById(R.id.iv_sad).getVisibility());

        MoodStreamSleepView stream = openToday(dashboard, profile);
        RecyclerView sleep = stream.getView().findViewById(R.id.rv_sleep_records);
        ApiServerRule.await(() -> sleep.getAdapter() != null);
        assertEquals(1, sleep.getAdapter().getItemCount());
        assertTrue(((TextView) stream.getView().findViewById(R.id.tv_mood_status)).getText().toString()
                .contains(app.getString(R.string.happy)));
    }

    /** Sleep mode turned on from the profile tab, with a charged watch connected: its screen. */
    private SleepProfileView startSleepMode() {
        signIn();
        Hawk.put("sleep_mode_dont_show", true);
        DashboardView dashboard = open();
        ProfileView profile = shown(dashboard, ProfileView.class);
        app.getBatteryLevel().setValue("80");
        app.getConnectionState().setValue(true);
        tap(profile, R.id.iv_sleep_mode_on);
        return shown(dashboard, SleepProfileView.class);
    }

    private MoodStreamSleepView openToday(DashboardView dashboard, ProfileView profile) {
        GridView days = profile.getView().findViewById(R.id.json_calendar_view).findViewById(R.id.gv_grid);
        int position = 0;
        while (!today.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format((Date) days.getItemAtPosition(position)))) {
            position++;
        }
        days.performItemClick(days.getChildAt(position), position, position);
        return shown(dashboard, MoodStreamSleepView.class);
    }

    @Test
    public void viewRecordListsTheDaysRecordsAndOpensTheirReactions() {
        AppSession.logIn(AppSession.user(api, "bob"));
        String bob = AppSession.bearer();
        Store.User ann = signIn();
        SignIn.record("happy", today + " 08:00:00");
        AppSession.api().sendReaction(bob, 0, 1, ann.id, 1).blockingFirst();
        DashboardView dashboard = open();
        tap(openToday(dashboard, shown(dashboard, ProfileView.class)), R.id.tv_view_record);
        RecyclerView records = shown(dashboard, MoodStreamView.class).getView().findViewById(R.id.mood_stream_recycler);
        ApiServerRule.await(() -> AppSession.count(records) == 1);
        View see = AppSession.row(records, 0).findViewById(R.id.item_see_reaction);
        assertTrue(see.isEnabled());
        see.performClick();
        assertNotNull(shown(dashboard, ReactionHistoryView.class));
    }

    @Test
    public void theDaysRecordsAreListedAlsoWhereDigitsAreNotAscii() {
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            signIn();
            SignIn.record("happy", today + " 08:00:00");
            DashboardView dashboard = open();
            tap(openToday(dashboard, shown(dashboard, ProfileView.class)), R.id.tv_view_record);
            RecyclerView records = shown(dashboard, MoodStreamView.class).getView().findViewById(R.id.mood_stream_recycler);
            ApiServerRule.await(() -> AppSession.count(records) == 1);
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void todaysSleepWithoutMinutesShowsANoughtRatio() {
        signIn();
        List<String> date = DateTimePartsProvider.getCurrentDateParts();
        List<String> record = new ArrayList<>(Collections.nCopies(34, "00"));
        record.set(3, date.get(0));
        record.set(4, date.get(1));
        record.set(5, date.get(2));
        record.set(6, "07");
        List<String> night = new ArrayList<>(record);
        night.addAll(record);
        Hawk.put("sleep_today_date", date);
        Hawk.put("sleep_today_array", night);
        DashboardView dashboard = open();
        tap(shown(dashboard, ProfileView.class), R.id.rl_sleep_monitoring);
        TextView ratio = shown(dashboard, DailySleepView.class).getView().findViewById(R.id.tv_sleep_ratio_value);
        assertEquals("0%", ratio.getText().toString());
    }

    @Test
    public void aSecondScreenOpensAfterComingBackToTheMoodTab() {
        signIn();
        DashboardView dashboard = open();
        tap(shown(dashboard, ProfileView.class), R.id.post_add_layout);
        shown(dashboard, StatusView.class);
        dashboard.onBackPressed();
        tap(shown(dashboard, ProfileView.class), R.id.post_add_layout);
        assertNotNull(shown(dashboard, StatusView.class));
    }

    @Test
    public void postedStatusIsKeptOnTheAccountAndTheProfile() {
        Store.User ann = signIn();
        DashboardView dashboard = open();
        tap(shown(dashboard, ProfileView.class), R.id.post_add_layout);
        StatusView status = shown(dashboard, StatusView.class);
        tap(status, R.id.ll_status_2);
        String text = ((EditText) status.getView().findViewById(R.id.et_post_status)).getText().toString();
        assertFalse(text.isEmpty());
        tap(status, R.id.tv_post);
        ApiServerRule.await(() -> text.equals(ann.fields.get("profile_post")));
        ApiServerRule.await(() -> text.equals(((NativeLoginResponse) Hawk.get("profile")).getUser().getPost()));
    }

    @Test
    public void statusPostWithoutServerFailsAndCanBeRetried() {
        signIn();
        DashboardView dashboard = open();
        tap(shown(dashboard, ProfileView.class), R.id.post_add_layout);
        StatusView status = shown(dashboard, StatusView.class);
        tap(status, R.id.ll_status_1);
        api.server.stop();
        tap(status, R.id.tv_post);
        ApiServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to change post, check your internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(status.getView().findViewById(R.id.tv_post).isEnabled());
    }

    @Test
    public void debugDetailsFollowTheLiveValues() {
        signIn();
        DashboardView dashboard = open();
        tap(shown(dashboard, ProfileView.class), R.id.iv_debug);
        Intent next;
        do {
            next = shadowOf(dashboard).getNextStartedActivity();
        } while (next != null && !DebugDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        DebugDetailsActivity details = Robolectric.buildActivity(DebugDetailsActivity.class, next).setup().get();
        app.getBatteryLevel().setValue("64");
        assertTrue(lines(details.findViewById(android.R.id.content)).contains("Battery level: 64"));
    }

    @Test
    public void sleepModeSetsTheWakeUpAlarmThatEndsIt() {
        startSleepMode();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar wake = Calendar.getInstance();
        wake.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, wake.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, wake.get(Calendar.MINUTE));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SleepAlarmReceiver.class.getName(), fired.getComponent().getClassName());
        shadowOf(app).clearStartedServices();
        new SleepAlarmReceiver().onReceive(app, fired);
        Intent ring = shadowOf(app).getNextStartedService();
        assertEquals(RingtonePlayingService.class.getName(), ring.getComponent().getClassName());
        RingtonePlayingService service = Robolectric.buildService(RingtonePlayingService.class, ring).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
    }

    @Test
    public void noAlarmCancelsTheWakeUpAlarmSetBefore() {
        SleepProfileView sleep = startSleepMode();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(sleep, R.id.ll_alarm_time);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.peekNextScheduledAlarm());
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
    }

    @Test
    public void imAwakeEndsSleepModeOnce() {
        SleepProfileView sleep = startSleepMode();
        DashboardView dashboard = (DashboardView) sleep.requireActivity();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(sleep, R.id.btn_stop_sleep);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Hawk.get("sleep_mode"));
        assertNull(AppSession.find(dashboard.getSupportFragmentManager(), SleepProfileView.class));
        assertNotNull(shown(dashboard, ProfileView.class));
    }

    @Test
    public void sleepModeIsRefusedOnALowWatchBattery() {
        signIn();
        DashboardView dashboard = open();
        ProfileView profile = shown(dashboard, ProfileView.class);
        app.getBatteryLevel().setValue("30");
        app.getConnectionState().setValue(true);
        tap(profile, R.id.iv_sleep_mode_on);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Battery 30% only", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(AppSession.find(dashboard.getSupportFragmentManager(), SleepProfileView.class));
        alert.dismiss();
    }

    @Test
    public void watchSettingsWithoutAWatchStayOff() {
        signIn();
        DashboardView dashboard = open();
        ((TabLayout) dashboard.findViewById(R.id.tb_dashboard)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_watch_settings).performClick();
        WatchSettingsView settings = shown(dashboard, WatchSettingsView.class);
        tap(settings, R.id.sw_watch_vibration);
        assertEquals("Please connect your Kestrel Watch", ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) settings.getView().findViewById(R.id.sw_watch_vibration)).isChecked());
    }

    private static String lines(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(lines(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
