package com.td.upmood.ui.dashboard;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.data.utils.SwipeView;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import audio.Song;
import band.BandCallback;
import base.BaseActivity;
import billing.Billing;
import broadcast.LocalBroadcastHelper;
import connection.ConnectionManager;
import helpers.AudioPlayerHelper;
import app.listener.LoadingDialog;
import app.listener.LocalizedStrings;
import helpers.NotificationHelper;
import app.home.HomePagerAdapter;
import app.home.HomePresenter;
import app.home.HomeView;
import imageloading.ImageLoader;
import imagerequest.ImageRequestOptions;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import logging.Logger;
import mainthread.MainThreadScheduler;
import pairing.PairingCallback;
import app.player.PlaybackState;
import app.player.PlayerViewModel;
import app.player.PlayerViewModelFactory;
import prefs.Prefs;
import schedulers.IoScheduler;
import screens.ActivityCallback;
import settings.SettingsCallback;
import subscriptions.SubscriptionHandle;

/**
 * Main screen activity. It hosts the tab pager and the mini audio player, observes the
 * PlayerViewModel, and reacts to band, pairing, settings and connection callbacks. Most view
 * fields are bound through BindView, so they are only usable after binding has run.
 */
public class DashboardView extends BaseActivity implements HomeView, SettingsCallback, ActivityCallback, BandCallback, PairingCallback {

    FragmentManager fragmentManager;
    HomePresenter presenter;
    LoadingDialog moodTracker;
    AlertDialog syncDialog;
    ArrayList<OfflineModeData> offlineModeDataList = new ArrayList<>();
    ArrayList<String> bleRegistrationData = new ArrayList<>();
    HomePagerAdapter pagerAdapter;
    SimpleDateFormat dateFormat;
    private AlertDialog subscriptionDialog;

    @BindView(R.id.tv_factors)
    public TextView tvFactors;
    @BindView(R.id.tb_dashboard)
    TabLayout tbDashboard;
    @BindView(R.id.vp_dashboard)
    ToggleSwipingViewPager vpDashboard;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.iv_audio_image)
    ImageView ivAudioImage;
    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;
    @BindView(R.id.tv_audio_artist)
    TextView tvAudioArtist;
    boolean offlineSyncPending = false;
    @BindView(R.id.sb_audio_progress)
    SeekBar sbAudioProgress;
    @BindView(R.id.ll_mini_audio_player)
    SwipeView llMiniAudioPlayer;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    private SubscriptionHandle connectionManager;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog connectDialog;
    private UpdateManager appUpdateManager;
    AudioPlayerHelper audioPlayerHelper;
    BLEService bleService;
    boolean serviceBound = false;
    private PlayerViewModel audioPlaybackController;
    String deviceType;
    private Integer elapsedMillis;
    private Timer countdownTimer = new Timer();
    private Song currentAudio = null;
    private boolean isLoadingAudio = false;
    private Billing billingManager;
    private NativeLoginResponse loginResponse;
    private GuestLoginModel guestLoginModel;
    boolean isGuest;

    private String emotionSet;

    private String lastEmotion = "";
    private int emotionRepeatCount = 0;

    /**
     * Both the period of the countdown timer and the amount added to elapsedMillis on each tick.
     * For example, 500 means the progress advances 500 ms every 500 ms.
     */
    int statusPollDelay = 500;

    /**
     * Indexed by tab position, so the order must match the pager's tab order. Five entries cover
     * tab indices 0 to 4, and fewer icons than tabs would throw ArrayIndexOutOfBounds in the page
     * listener.
     */
    int[] moodIcons = {R.drawable.selector_mood, R.drawable.selector_friends,
            R.drawable.selector_mood_mix, R.drawable.selector_notification,
            R.drawable.selector_account};

    /**
     * The tab icon set used while the tab at index 2 is selected. It is indexed the same way as
     * moodIcons, so both arrays must keep the same length and order.
     */
    int[] darkNavIcons = {R.drawable.ic_navigation_mood_dark, R.drawable.ic_navigation_friends_dark,
            R.drawable.ic_navigation_music_selected, R.drawable.ic_navigation_notification_dark,
            R.drawable.ic_navigation_account_dark};

    private void showSyncDialog() {
        // The check stops a second sync prompt from stacking on top of one that is already
        // visible.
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
                        onSyncConfirmed(dialog, which);
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> {
                        onSyncDeclined(dialog, which);
                    })
                    .setCancelable(true);
            syncDialog = dialogBuilder.show();
            ((TextView) syncDialog.findViewById(android.R.id.message)).setGravity(Gravity.LEFT);
        }
    }

    private void updateStatusText(String text) {
        audioPlaybackController.setCurrentMood(text);
    }

    private void resetToLoading() {
        countdownTimer.cancel();
        audioPlaybackController.setPlaybackState(PlaybackState.LOADING);
    }

    private void showNotificationAccessDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        // The builder is replaced even when the dialog is already showing, but it is only used
        // when no connect dialog is visible.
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

    private void clearSubscriptionStatus() {
        audioPlaybackController.setStopAfterTrack(true);
        NativeLoginResponse profile = (NativeLoginResponse) Prefs.get("profile");
        profile.getUser().setSubscriptionStatus(0);
        Prefs.put("profile", profile);
        // A track that is currently playing is left alone, and setStopAfterTrack(true) ends
        // playback after that track. In any other state the player is reset right away.
        if (audioPlaybackController.getPlaybackState().getValue() != PlaybackState.PLAYING) {
            audioPlaybackController.reset();
        }
    }

    private void notifySelfEmotion(String emotion) {
        // A missing preference counts as notifications off. A missing emotion list defaults to
        // "sad".
        boolean notificationOn = Prefs.get("self_notification") != null ?
                (boolean) Prefs.get("self_notification") : false;
        String allowedEmotions = "sad";
        if (Prefs.get("self_notification_emotions") != null) {
            allowedEmotions = (String) Prefs.get("self_notification_emotions");
        }
        // Matching is a substring test against the lower-cased emotion. The value "all" accepts
        // every emotion except "loading".
        if (notificationOn && (allowedEmotions.contains(emotion.toLowerCase()) ||
                (allowedEmotions.equals("all") && !emotion.toLowerCase().equals("loading")))) {
            String message = LocalizedStrings.youAreFeelingText(emotion);
            // A repeated emotion notifies only on every fifth consecutive report. For example,
            // reports sad, sad, sad, sad, sad notify on the first report (count set to 1) and
            // again on the fifth (count reaches 5 and is reset to 0). A different emotion notifies
            // immediately and restarts the count at 1.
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

    private void setupPageChangeListener() {
        // Guests get no listener, so their tab bar never switches to the dark palette.
        if (!isGuest) {
            vpDashboard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 2 uses the dark icons and the moodmix background color. Every other
                    // page restores the light icons on white. All tabs are repainted each time, so
                    // they never show a mix of the two styles.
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
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void checkExpiry(NativeLoginResponse response) {
        //Warning notification
        if (response.getUser().getExpiryNotif() == 1) {
            response.getUser().setSubscriptionStatus(0);
            Prefs.put("profile", response);
            audioPlaybackController.reset();
        }

        //Remaining time
        long renewDate = response.getUser().getExpiryTimeRemaining();
        // A positive remaining time restarts the subscription timers from that value. Zero or a
        // negative value leaves the existing timers running.
        if (renewDate > 0) {
            cancelSubscriptionTimers();
            resumeCountdown(renewDate);
        }
    }

    private void initDashboard() {
        billingManager = Billing.Companion.get();
        fragmentManager = getSupportFragmentManager();
        presenter = new HomePresenter(getApplicationContext(), this, dataManager);
        observeViewModel();
        initBleService();
        moodTracker = new LoadingDialog(this, this);
        loadAwsCredentials();
        initUpdateCheck();
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), isGuest);
        vpDashboard.setAdapter(pagerAdapter);
        // Four offscreen pages plus the current one keep all five tabs alive, so their fragments
        // are not recreated on tab switches.
        vpDashboard.setOffscreenPageLimit(4);
        tbDashboard.setupWithViewPager(vpDashboard);
        // On first run, both registration keys are seeded with the same empty list. This happens
        // only when both keys are absent.
        if (Prefs.get("ble_registered_name") == null &&
                Prefs.get("ble_registered_address") == null) {
            Logger.log("TANGINA MO AGAGAGAGAGAG");
            Prefs.put("ble_registered_name", bleRegistrationData);
            Prefs.put("ble_registered_address", bleRegistrationData);
        }
        // A full profile takes precedence over a guest profile. If neither exists, emotionSet
        // stays null.
        loginResponse = (NativeLoginResponse) Prefs.get("profile");
        if (loginResponse != null) {
            Logger.log("user_id " + loginResponse.getUser().getUser_id());
            emotionSet = loginResponse.getUser().getBasicemoji();
            String deletedAt = loginResponse.getUser().getDeleted_at();
            // A non-empty deleted_at means the account was deleted and has now logged in again.
            // clearDeletedAt later nulls it, so the dialog is shown only once.
            if (deletedAt != null && !deletedAt.equals("")) {
                showAccountReactivatedDialog(deletedAt);
            }
            handleExpiryNotification(loginResponse);
        } else if (Prefs.get("guest_profile") != null) {
            guestLoginModel = (GuestLoginModel) Prefs.get("guest_profile");
            emotionSet = guestLoginModel.getData().getBasicEmojiSet();
            audioPlayerHelper = new AudioPlayerHelper(this, this, "dashboard");
        }

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        float pixels = dpToPx(getApplicationContext(), 100);
        setupViews();
        // The layout listener runs on every layout pass and compares the root height with llMain's
        // height against a threshold of 100 dp.
        llMain.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged(pixels));
        connectionManager = ConnectionManager.from(getApplicationContext())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::handleResponse);
    }

    private void startAudioPlayback(Song song) {
        Logger.log("EXO START");
        Logger.log("PBSTATUS PLAY AUDIO " + song.getId());
        audioPlaybackController.setPlaybackState(PlaybackState.LOADING);
        // On the first play the service is started and then bound. Starting it first keeps it
        // running after unbind. Once bound, later songs are sent by broadcast instead of creating
        // a new service intent.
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

    private void handleExpiryNotification(NativeLoginResponse loginResponse) {
        if (loginResponse.getUser().getExpiryNotif() == 1) {
            showDialog();
        }
    }

    private void observeViewModel() {
        audioPlaybackController = ViewModelProviders.of(
                this,
                new PlayerViewModelFactory(getApplication(), this))
                .get(PlayerViewModel.class);

        audioPlaybackController.getPlaylistLiveData().observe(this, new Observer<List<Song>>() {
            @Override
            public void onChanged(List<Song> songs) {
                // A new playlist clears the loading flag and refreshes the status text.
                isLoadingAudio = false;
                tvFactors.setText(getStatusText());
            }
        });

        audioPlaybackController.getEndOfPlaylist().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean endOfPlaylist) {
                tvFactors.setText(getStatusText());
            }
        });

        audioPlaybackController.getCurrentSong().observe(this, new Observer<Song>() {
            @Override
            public void onChanged(Song song) {
                FrameLayout miniPlayer = llMiniAudioPlayer;
                if (song != null) {
                    miniPlayer.setVisibility(View.VISIBLE);
                    ImageRequestOptions requestOptions = new ImageRequestOptions()
                            .placeholder(R.drawable.ic_album_empty)
                            .error(R.drawable.ic_album_empty);
                    ImageLoader.with(DashboardView.this)
                            .load(song.getImageUrl())
                            .apply(requestOptions)
                            .into(ivAudioImage);
                    tvAudioName.setText(song.getTitle());
                    tvAudioArtist.setText(song.getArtist());
                    tvAudioName.setSelected(true);
                    tvAudioArtist.setSelected(true);
                    sbAudioProgress.setMax(song.getDuration());
                    // Playback starts automatically only when moving from no song to a song. Later
                    // song changes are assumed to be driven by the service itself. currentAudio is
                    // updated after the check, so that this comparison sees the previous value.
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
                // The status text refreshes even for a null state, before the early return.
                tvFactors.setText(getStatusText());
                if (playbackState == null) {
                    return;
                }
                switch (playbackState) {
                    case PLAYING:
                        ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                        ivPlayPause.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        llMiniAudioPlayer.setVisibility(View.VISIBLE);
                        int alarmTime = Prefs.get("alarm_time") != null ?
                                (int) Prefs.get("alarm_time") : 0;
                        // For the "Sleep" playlist, a positive stored alarm time moves the audio
                        // position. A missing preference is treated as 0, which skips the move.
                        if (audioPlaybackController.getPlaylistName().equals("Sleep") && alarmTime > 0) {
                            updateAudioPosition(alarmTime);
                        }
                        break;
                    case RESUMED:
                        ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                        ivPlayPause.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        llMiniAudioPlayer.setVisibility(View.VISIBLE);
                        alarmTime = Prefs.get("alarm_time") != null ?
                                (int) Prefs.get("alarm_time") : 0;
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
                // The page value doubles as playback progress. Storing it in elapsedMillis keeps
                // the countdown continuing from the latest observed position.
                elapsedMillis = page;
                sbAudioProgress.setProgress(page);
            }
        });

        sbAudioProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves normal SeekBar touch handling in place.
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

    private void startCountdown(long reducedMillis) {
        // A cancelled java.util.Timer cannot schedule again, so a new one must be created. Each
        // call restarts from reducedMillis, and the first tick runs immediately, so the progress
        // starts at reducedMillis + statusPollDelay.
        countdownTimer.cancel();
        countdownTimer = new Timer();
        // The cast truncates values beyond the int range, about 24.8 days in milliseconds.
        elapsedMillis = (int) reducedMillis;
        TimerTask pollStatus = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's background thread, not the main thread.
                elapsedMillis += statusPollDelay;
                audioPlaybackController.setPage(elapsedMillis);
            }
        };
        countdownTimer.schedule(pollStatus, 0, statusPollDelay);
    }

    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // A process counts as foreground only if its uid matches this app and its importance is
        // exactly FOREGROUND.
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

    private void stopCountdown() {
        countdownTimer.cancel();
        // Cancels the timer and publishes 0, so observers reset the seek bar to the start.
        elapsedMillis = 0;
        audioPlaybackController.setPage(elapsedMillis);
    }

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

    private void onRgbReceived(HashMap map) {
        setSpeakerColor((String) map.get("r"), (String) map.get("g"), (String) map.get("b"));
    }

    private void onEmotionReceived(String emotion) {
        sendBasicEmoji(emotion);
    }

    private void onForceUnbindConfirm(DialogInterface dialog, int which) {
        // The force-unbind flag is cleared before unbinding, so the prompt is not raised again.
        Prefs.put("force_unbind", "0");
        unbindDevice();
        dialog.dismiss();
    }

    private void onUpdateInfoReceived(UpdateInfo updateInfo) {
        Log.e("AVAILABLE_VERSION_CODE", "" + updateInfo.getAvailableVersionCode());
        Log.e("AVAILABILITY ", "" + updateInfo.getUpdateAvailability());
        Log.e("IMMEDIATE ", "" + updateInfo.isUpdateTypeAllowed(1));
        Log.e("INSTALL STATUS ", "" + updateInfo.getInstallStatus());
        // Install status 11: the update is downloaded and ready to install
        if (updateInfo.getInstallStatus() == 11) {
            completeUpdate();
        } else if (updateInfo.getUpdateAvailability() != 2 && updateInfo.getUpdateAvailability() != 3
                || !updateInfo.isUpdateTypeAllowed(1)) {
            Log.e("Update Failed", "FAILED");
        } else {
            try {
                // The request code 1009 identifies this flow's result in onActivityResult.
                appUpdateManager.startUpdateFlowForResult(updateInfo, 1, this, 1009);
            } catch (IntentSender.SendIntentException e) {
                Log.e("IGNORED ", "Update Exception " + e.getMessage());
            }
        }
    }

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
        // These receivers are registered with the local broadcast helper. The play request in
        // startAudioPlayback uses the global sendBroadcast with a different action name.
        LocalBroadcastHelper.getInstance(this).registerReceiver(playerReceiver, filter);
    }

    private static void logUploadFailure(Exception exception) {
        Log.e("Failed ", " Upload");
        Log.e("Failed ", exception.getLocalizedMessage());
        Log.e("Failed ", exception.getMessage());
    }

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
        LocalBroadcastHelper.getInstance(this).registerReceiver(notificationReceiver, filter);
    }

    private void disconnectBand() {
        bleService.disconnect();
    }

    private void registerReactionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("REACTION_SENT");
        filter.addAction("SELF_NOTIFICATION");
        LocalBroadcastHelper.getInstance(this).registerReceiver(reactionReceiver, filter);
    }

    private void onReactivateConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(this, getString(R.string.account_reactivated), Toast.LENGTH_SHORT).show();
        clearDeletedAt();
    }

    private void retryConnection() {
        connectToBand();
    }

    private void clearDeletedAt() {
        loginResponse.getUser().setDeleted_at(null);
        Prefs.put("profile", loginResponse);
    }

    private void onLayoutChanged(float pixels) {
        if (vpDashboard.getCurrentItem() == 0) {
            // A root height larger than llMain by more than 100 dp is taken as the soft keyboard
            // being open, and the navigation is hidden. This check runs only while page 0 is
            // selected.
            float keyboardHeight = llMain.getRootView().getHeight() - llMain.getHeight();
            if (keyboardHeight > pixels) {
                hideNavigation();
            } else {
                showNavigation();
            }
        }
    }
}
