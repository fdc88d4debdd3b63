package com.td.upmood.jobs.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixAudioView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;
import com.td.upmood.ui.moodmix.main.MoodMixView;
import com.td.upmood.ui.moodmix.playlist.MoodMixPlaylistView;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;
import com.td.upmood.ui.profile.ProfileView;
import com.td.upmood.ui.profile.SleepProfileView;

import app.listener.LocalizedStrings;
import app.player.PlaybackState;
import app.player.PlayerViewModel;
import apiserver.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.Song;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** F1–F5, F8: MoodMix mixes, theme and sleep playlists, the players, the playback service and expiry. */
@RunWith(RobolectricTestRunner.class)
public class MoodMixJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void settle() {
        Session.idle();
        if (playerService != null) {
            playerService.destroy();
        }
    }

    private ServiceController<MoodMixPlayerService> playerService;
    private final List<PlaybackState> states = new ArrayList<>();

    private DashboardView dashboard;
    private MoodMixView moodMix;
    private PlayerViewModel player;

    /** Signs in (credentials cached as F9 leaves them) and opens the MoodMix tab. */
    private void openMoodMix(int subscriptionStatus) {
        Session.signIn(api, "mia", subscriptionStatus, 0);
        Hawk.put("aws_credentials", new Gson().fromJson(
                "{\"cdn_access_key\":\"AKIDEXAMPLE\",\"cdn_bucket_name\":\"upmood-music\",\"cdn_secret_key\":\"s3cr3t\"}",
                AWSCredentialsModelData.class));
        dashboard = AppSession.dashboard();
        ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).setCurrentItem(2);
        Session.idle();
        moodMix = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixView.class);
        player = new ViewModelProvider(dashboard).get(PlayerViewModel.class);
        RecyclerView themes = moodMix.getView().findViewById(R.id.rv_themes);
        ApiServerRule.await(() -> themes.getAdapter().getItemCount() == 10);
    }

    private List<Integer> playlistIds() {
        List<Integer> ids = new ArrayList<>();
        if (player.getPlaylistLiveData().getValue() != null) {
            for (Song song : player.getPlaylistLiveData().getValue()) {
                ids.add(song.getId());
            }
        }
        return ids;
    }

    private void awaitPlaylist(Integer... ids) {
        ApiServerRule.await(() -> playlistIds().equals(List.of(ids)));
    }

    /** The player service the dashboard started. */
    private Intent startedPlayer() {
        Intent service = shadowOf(dashboard).getNextStartedService();
        while (!service.getComponent().getClassName().equals(MoodMixPlayerService.class.getName())) {
            service = shadowOf(dashboard).getNextStartedService();
        }
        return service;
    }

    /**
     * Android creates the started player service; it loads the song from the stand-in as the clock runs,
     * until it plays. The states the player passes are kept in {@link #states}.
     */
    private void runPlayer() {
        playerService = Robolectric.buildService(MoodMixPlayerService.class, startedPlayer()).create().startCommand(0, 1);
        player.getPlaybackState().observeForever(states::add);
        ApiServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return states.contains(PlaybackState.PLAYING);
        });
    }

    private static void waitDoubleClickDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void f1PlayStartsMixAndMoodRetargetsIt() {
        openMoodMix(0);
        RecyclerView moods = moodMix.getView().findViewById(R.id.rv_moods);
        assertEquals(3, moods.getAdapter().getItemCount());
        Session.click(moodMix.getView().findViewById(R.id.fl_play_pause));
        awaitPlaylist(101, 102, 103, 104, 105, 106);
        Song first = player.getCurrentSong().getValue();
        assertEquals(101, first.getId());
        assertTrue(first.getUrl(), first.getUrl().startsWith(api.server.baseUrl() + "resources/moodmix/songs/101.wav?AWSAccessKeyId=AKIDEXAMPLE"));
        Session.clickRow(moods, moodMix.getString(R.string.flow), R.id.fl_main);
        waitDoubleClickDelay();
        awaitPlaylist(103, 104);
        assertEquals(101, ((Song) startedPlayer().getSerializableExtra("audio")).getId());
    }

    @Test
    public void f2SubscriberOpensThemePlaylist() {
        openMoodMix(1);
        RecyclerView themes = moodMix.getView().findViewById(R.id.rv_themes);
        Session.clickRow(themes, moodMix.getString(R.string.working), R.id.cl_main);
        Session.clickRow(themes, moodMix.getString(R.string.working), R.id.cl_main);
        Session.idle();
        MoodMixPlaylistView playlist = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixPlaylistView.class);
        assertNotNull(playlist);
        RecyclerView songs = playlist.getView().findViewById(R.id.rv_audio);
        ApiServerRule.await(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 1);
        Session.clickRow(songs, "Deep Work", R.id.cl_audio);
        ApiServerRule.await(() -> player.getCurrentSong().getValue() != null && player.getCurrentSong().getValue().getId() == 101);
        assertEquals("Working", player.getPlaylistName());
    }

    @Test
    public void f3SongTappedWhileSleepPageLoadsMorePlays() {
        openMoodMix(0);
        // the mix plays, so the mini player shows and the sleep page has to scroll
        Session.click(moodMix.getView().findViewById(R.id.fl_play_pause));
        awaitPlaylist(101, 102, 103, 104, 105, 106);
        Session.click(moodMix.getView().findViewById(R.id.fl_sleep));
        waitDoubleClickDelay();
        MoodMixPlaylistView sleep = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixPlaylistView.class);
        RecyclerView songs = sleep.getView().findViewById(R.id.rv_audio);
        ApiServerRule.await(() -> AppSession.count(songs) == 2);
        runPlayer();
        states.clear();
        NestedScrollView page = sleep.getView().findViewById(R.id.nsv_main);
        // scrolled to its end, the page asks for its next page; the row is tapped before the answer comes
        page.scrollTo(0, page.getChildAt(0).getHeight());
        Session.clickRow(songs, "Deep Sea", R.id.cl_audio);
        List<Intent> sent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getBroadcastIntents();
        assertEquals("FROM_DASHBOARD_ACTION_PLAY", sent.get(sent.size() - 1).getAction());
        assertEquals(108, ((Song) sent.get(sent.size() - 1).getSerializableExtra("audio")).getId());
        // it plays to its end and the player loads the list afresh; the page keeps its own rows
        ApiServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return states.contains(PlaybackState.STOPPED) && playlistIds().equals(List.of(107, 108));
        });
        assertTrue(Session.hasText(AppSession.row(songs, 1), "Deep Sea"));
    }

    @Test
    public void f3SleepTimerStopsSleepList() {
        openMoodMix(0);
        Session.click(moodMix.getView().findViewById(R.id.fl_sleep));
        waitDoubleClickDelay();
        MoodMixPlaylistView sleep = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixPlaylistView.class);
        ApiServerRule.await(() -> AppSession.count(sleep.getView().findViewById(R.id.rv_audio)) == 2);
        Session.click(sleep.getView().findViewById(R.id.ll_set_timer));
        Session.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_30));
        Session.click(sleep.getView().findViewById(R.id.fl_play_pause));
        awaitPlaylist(107, 108);
        runPlayer();
        AlarmManager alarms = (AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= System.currentTimeMillis() + 29 * 60_000L);
        states.clear();
        shadowOf(alarms).fireAlarm(alarm);
        ApiServerRule.await(() -> states.contains(PlaybackState.PAUSED));
    }

    @Test
    public void f3SleepTimerAndSleepModeKeepTheirOwnTimes() {
        openMoodMix(0);
        Session.click(moodMix.getView().findViewById(R.id.fl_sleep));
        waitDoubleClickDelay();
        MoodMixPlaylistView sleep = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixPlaylistView.class);
        Session.click(sleep.getView().findViewById(R.id.ll_set_timer));
        Session.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_30));
        Session.click(sleep.getView().findViewById(R.id.iv_back));
        TabLayout tabs = dashboard.findViewById(R.id.tb_dashboard);
        Session.click(tabs.getTabAt(0).view);
        AppController app = (AppController) dashboard.getApplication();
        app.getBatteryLevel().setValue("80");
        app.getConnectionState().setValue(true);
        Hawk.put("sleep_mode_dont_show", true);
        Session.click(AppSession.find(dashboard.getSupportFragmentManager(), ProfileView.class).getView().findViewById(R.id.iv_sleep_mode_on));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        Session.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(AppSession.find(dashboard.getSupportFragmentManager(), SleepProfileView.class).getView());

        Session.click(tabs.getTabAt(2).view);
        Session.click(moodMix.getView().findViewById(R.id.fl_sleep));
        waitDoubleClickDelay();
        sleep = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixPlaylistView.class);
        assertEquals(LocalizedStrings.musicTimerMessage("30"),
                ((TextView) sleep.getView().findViewById(R.id.tv_timer_message)).getText().toString());
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
    }

    @Test
    public void f4MiniPlayerSkipsAndFullPlayerRepeats() {
        openMoodMix(0);
        Session.click(moodMix.getView().findViewById(R.id.fl_play_pause));
        awaitPlaylist(101, 102, 103, 104, 105, 106);
        Session.click(moodMix.getView().findViewById(R.id.iv_audio_next));
        assertEquals(102, player.getCurrentSong().getValue().getId());
        Session.click(moodMix.getView().findViewById(R.id.iv_audio_prev));
        assertEquals(101, player.getCurrentSong().getValue().getId());
        runPlayer();
        Session.click(dashboard.findViewById(R.id.ll_mini_audio_player));
        MoodMixAudioView full = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixAudioView.class);
        Session.click(full.getView().findViewById(R.id.iv_repeat));
        // the player service answers that it repeats
        ApiServerRule.await(() -> Boolean.TRUE.equals(player.getScrubbing().getValue()));
        Session.click(full.getView().findViewById(R.id.iv_close));
    }

    @Test
    public void f5ServicePlaysSongInForegroundAndReportsPause() {
        Session.signIn(api, "mia", 0, 0);
        Song song = new Gson().fromJson("{\"id\":105,\"title\":\"Slow Evening\",\"artist\":\"Lune\",\"duration\":180000,"
                + "\"url\":\"" + api.server.baseUrl() + "resources/moodmix/songs/105.wav\"}", Song.class);
        List<String> reports = new ArrayList<>();
        BroadcastReceiver dashboardSide = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add(intent.getAction());
            }
        };
        Context app = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager.getInstance(app).registerReceiver(dashboardSide, new IntentFilter("DASHBOARD_ACTION_PAUSE"));
        Intent start = new Intent(app, MoodMixPlayerService.class).putExtra("audio", song);
        playerService = Robolectric.buildService(MoodMixPlayerService.class, start).create().startCommand(0, 1);
        Session.idle();
        // as DashboardView.pausePlayback asks the service
        app.sendBroadcast(new Intent("FROM_DASHBOARD_ACTION_PAUSE"));
        ApiServerRule.await(() -> reports.contains("DASHBOARD_ACTION_PAUSE"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(101);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Slow Evening"));
    }

    @Test
    public void f8ExpiredSubscriberSeesEndedDialogAndGoesOn() {
        Store.User user = AppSession.user(api, "mia");
        user.fields.put("expiry_notif", 1);
        AppSession.signIn(api, user);
        dashboard = AppSession.dashboard();
        Dialog ended = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.b_subscribe) != null).findFirst().get();
        assertTrue(ended.isShowing());
        shadowOf(dashboard).clearNextStartedActivities();
        Session.click(ended.findViewById(R.id.b_subscribe));
        assertFalse(ended.isShowing());
        assertEquals(MoodMixSubscriptionView.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
