package com.td.upmood.ui.moodmix.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;

import androidx.core.content.ContextCompat;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import d4.c0_2;
import d4.d0_2;
import d4.e_2;
import d4.f_2;
import d4.h_2;
import d4.u_2;
import d4.v_2;

import h4.c_2;

import h5.k_2;
import h5.m_2;
import h5.o_2;

import app.listener.CallStateCallback;
import logging.Logger;
import model.Song;
import app.player.PlaybackState;

import u4.n_2;

import java.util.Locale;
import java.util.Random;

public class MoodMixPlayerService extends Service implements v_2.a_2, AudioManager.OnAudioFocusChangeListener {

    m0.a_2 localBroadcastManager;
    private boolean repeating;
    private Song currentAudio;
    private c0_2 player;
    private AudioManager audioManager;
    private final IBinder binder = new LocalBinder();
    private long playbackPosition;
    private m_2 dataSourceFactory;
    private c_2 extractorsFactory;
    private boolean pausedByCall = false;
    private TelephonyManager telephonyManager;
    private CallStateCallback telephonyCallback;
    private PhoneStateListener phoneStateListener;
    private MediaSessionManager mediaSessionManager;
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat.TransportControls transportControls;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

        public MoodMixPlayerService getService() {
            return MoodMixPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("PBSTATUS ONCREATE");
        registerPhoneStateListener();
        registerNoisyReceiver();
        registerServiceReceiver();
        registerDashboardReceiver();
        localBroadcastManager = m0.a_2.b(getBaseContext());


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.log("PBSTATUS ONSTARTCOMMAND");

        try {

            Song testAudio = (Song) intent.getSerializableExtra("audio");

            if (testAudio != null) {
                currentAudio = testAudio;
            } else {
                stopSelf();
            }

        } catch (NullPointerException e) {

            stopSelf();
        }


        if (!requestAudioFocus2()) {
            stopSelf();
        }

        if (mediaSessionManager == null) {

            try {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    initMediaSession();
                }

                initializePlayer();

            } catch (RemoteException e) {

                e.printStackTrace();
                stopSelf();
            }
        }

        handleIntentAction(intent);

        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public boolean onUnbind(Intent intent) {

        mediaSession.e();

        shutdown();

        return super.onUnbind(intent);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        if (player != null) {

            stopMedia();

        }

        abandonAudioFocus();

        if (phoneStateListener != null) {

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && telephonyCallback != null) {

            telephonyManager.unregisterTelephonyCallback(telephonyCallback);
        }

        unregisterReceiver(becomingNoisyReceiver);
        unregisterReceiver(serviceActionReceiver);
        unregisterReceiver(dashboardActionReceiver);


    }


    @Override
    public void b(boolean playWhenReady, int playbackState) {

        Logger.log("PLAYBACK STATE " + playbackState);

        if (playbackState == 3) {

            Logger.log("EXO STATE_READY");

            Logger.log("PBSTATUS STATE_READY");

            Intent intent;

            if (playWhenReady) {

                if (playbackPosition > 0) {

                    intent = new Intent("DASHBOARD_ACTION_RESUME");

                    intent.putExtra("position", playbackPosition);

                    Logger.log("POSITION " + playbackPosition);

                } else {

                    intent = new Intent("DASHBOARD_ACTION_START_AUDIO");

                }

            } else {

                intent = new Intent("DASHBOARD_ACTION_PAUSE");

            }

            localBroadcastManager.d(intent);

            showNotification(PlaybackState.PLAYING);


        } else if (playbackState == 4) {

            if (repeating) {

                restartAudio();

            } else {

                Logger.log("PBSTATUS SERVICE ACTION_NEXT");

                Intent intent = new Intent("DASHBOARD_ACTION_NEXT");

                localBroadcastManager.d(intent);

            }

        } else if (playbackState == 2) {

            Intent intent = new Intent("DASHBOARD_ACTION_BUFFERING");

            localBroadcastManager.d(intent);

        }


    }


    @Override
    public void onAudioFocusChange(int i) {

        Logger.log("On Audio Focus Change " + i);

        switch (i) {

            case AudioManager.AUDIOFOCUS_LOSS:

                pausePlayback();

                Intent intent1 = new Intent("DASHBOARD_ACTION_PAUSE");

                localBroadcastManager.d(intent1);

                // falls through

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                pausePlayback();

                Intent intent2 = new Intent("DASHBOARD_ACTION_PAUSE");

                localBroadcastManager.d(intent2);

                break;

        }

    }


    @Override
    public void h(n_2 trackGroupArray, f5.f_2 trackSelectionArray) {
    }

    @Override
    public void a(u_2 parameters) {
    }

    @Override
    public void g(f_2 error) {

        shutdown();

        StringBuilder errorString = new StringBuilder();

        switch (error.d) {


            case 1:

                errorString.append("TYPE_RENDERER: ").append(error.d().getMessage());

                break;

            case 0:

                errorString.append("TYPE_SOURCE: ").append(error.e().getMessage());

                break;

            case 2:

                errorString.append("TYPE_UNEXPECTED: ").append(error.f().getMessage());

                break;


        }

        errorString.append(" ").append(currentAudio.getDescription());

        Intent errorIntent = new Intent("DASHBOARD_ACTION_ERROR");

        errorIntent.putExtra("error", errorString.toString());

        localBroadcastManager.d(errorIntent);


    }

    @Override
    public void e() {

    }

    @Override
    public void f(d0_2 timeline, Object o, int i) {
    }

    @Override
    public void d(int i) {
    }

    @Override
    public void c(boolean b) {
    }


    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            pausePlayback();
            showNotification(PlaybackState.PAUSED);
        }
    };


    private void registerNoisyReceiver() {

        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        registerReceiver(becomingNoisyReceiver, filter);

    }


    private void initMediaSession() throws RemoteException {

        if (mediaSessionManager != null) {
            return;
        }

        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        transportControls = mediaSession.b().a();
        mediaSession.f(true);

        mediaSession.i(2);

        updateMetadata();

        mediaSession.g(new MediaSessionCompat.Callback() {

            @Override
            public void s(long pos) {
                super.s(pos);
            }

            @Override
            public void h() {
                super.h();
                pausePlayback();

            }

            @Override
            public void i() {
                super.i();
                resumePlayback();
            }

            @Override
            public void y() {
                super.y();

                Intent intent = new Intent("DASHBOARD_ACTION_NEXT");

                localBroadcastManager.d(intent);

            }

            @Override
            public void z() {
                super.z();

                Intent intent = new Intent("DASHBOARD_ACTION_PREVIOUS");

                localBroadcastManager.d(intent);

            }

            @Override
            public void B() {
                super.B();

                shutdown();
            }
        });
    }

    private void registerPhoneStateListener() {

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            telephonyCallback = new CallStateCallback() {

                @Override
                public void onCallStateChanged(int state) {

                    switch (state) {

                        case TelephonyManager.CALL_STATE_OFFHOOK:
                        case TelephonyManager.CALL_STATE_RINGING:

                            if (player != null) {

                                pausePlayback();

                                pausedByCall = true;

                            }

                            break;

                        case TelephonyManager.CALL_STATE_IDLE:

                            if (player != null) {

                                if (pausedByCall) {

                                    pausedByCall = false;

                                    resumePlayback();

                                }
                            }

                            break;
                    }

                }

            };

        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {

            phoneStateListener = new PhoneStateListener() {

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    switch (state) {

                        case TelephonyManager.CALL_STATE_OFFHOOK:
                        case TelephonyManager.CALL_STATE_RINGING:

                            if (player != null) {

                                pausePlayback();

                                pausedByCall = true;
                            }

                            break;

                        case TelephonyManager.CALL_STATE_IDLE:

                            if (player != null) {

                                if (pausedByCall) {

                                    pausedByCall = false;

                                    resumePlayback();

                                }
                            }

                            break;
                    }
                }

            };
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {

            if (ContextCompat.a(this, android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {

                telephonyManager.registerTelephonyCallback(getMainExecutor(), telephonyCallback);

            }

        } else {

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        }
    }


    private void updateMetadata() {


        //Update media session metadata

        mediaSession.j(
                new MediaMetadataCompat.Builder()
                        .c(MediaMetadataCompat.METADATA_KEY_ARTIST, currentAudio.getArtist())
                        .c(MediaMetadataCompat.METADATA_KEY_TITLE, currentAudio.getTitle())
                        .a());
    }

    private void showNotification(PlaybackState playbackState) {

        int notificationAction;
        PendingIntent actionPendingIntent;

        if (playbackState == PlaybackState.PLAYING) {

            notificationAction = R.drawable.ic_notification_pause;
            actionPendingIntent = createActionPendingIntent(1);

        } else if (playbackState == PlaybackState.PAUSED) {

            notificationAction = R.drawable.ic_notification_play;
            actionPendingIntent = createActionPendingIntent(0);

        } else {

            notificationAction = R.drawable.ic_pause;
            actionPendingIntent = null;

        }

        r.g_2.d_2 builder = new
                r.g_2.d_2(this, "1009")
                .s(false)
                .t(R.drawable.ic_push_notification)
                .v(new n0.a_2()
                        .s(mediaSession.c())
                        .t(0, 1, 2))
                .x(1)
                .l(currentAudio.getArtist())
                .m(Html.fromHtml(String.format(Locale.getDefault(), "<strong>%s</strong>", currentAudio.getTitle())))
                .a(R.drawable.ic_notification_prev, "previous", createActionPendingIntent(3)) //Create previous button
                .a(notificationAction, "pause", actionPendingIntent)
                .a(R.drawable.ic_notification_next, "next", createActionPendingIntent(2))
                .n(createDeletePendingIntent())
                .k(createContentPendingIntent())
                .r(0)
                .u(null);


        // Notification channel for API 26+

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "123";

            NotificationChannel nMChannel = new NotificationChannel(
                    channelId, "MoodMix ", NotificationManager.IMPORTANCE_LOW);

            nMChannel.setSound(null, null);

            notificationManager.createNotificationChannel(nMChannel);

            builder.i(channelId);
        }

        notificationManager.notify(101, builder.b());


        if (playbackState == PlaybackState.PLAYING) {

            startForeground(101, builder.b());

        } else {

            startForeground(0, builder.b());

        }

    }


    private PendingIntent createActionPendingIntent(int action) {

        Intent intent;

        intent = new Intent(this, MoodMixPlayerService.class);

        switch (action) {

            case 0:

                // Play

                intent.setAction("SERVICE_ACTION_PLAY");

                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);


            case 1:

                // Pause

                intent.setAction("SERVICE_ACTION_PAUSE");

                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);


            case 2:

                // Next track

                intent.setAction("SERVICE_ACTION_NEXT");

                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);

            case 3:

                // Previous track

                intent.setAction("SERVICE_ACTION_PREVIOUS");

                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);


            default:
                break;
        }

        return null;
    }

    private PendingIntent createContentPendingIntent() {

        final Intent openUI = new Intent(getApplicationContext(), DashboardView.class);

        openUI.putExtra("type_id", "99");

        return PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(1000000) + 1,
                openUI, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Deleting the notification

    private PendingIntent createDeletePendingIntent() {

        return PendingIntent.getBroadcast(
                this,
                4,
                new Intent("SERVICE_ACTION_STOP"),
                PendingIntent.FLAG_IMMUTABLE);

    }

    private void handleIntentAction(Intent intent) {

        if (intent == null || intent.getAction() == null) return;

        String action = intent.getAction();

        if (action.equalsIgnoreCase("SERVICE_ACTION_PLAY")) {
            transportControls.b();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_PAUSE")) {
            transportControls.a();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_NEXT")) {
            transportControls.c();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_PREVIOUS")) {
            transportControls.d();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_STOP")) {
            transportControls.e();
        }
    }

    private void pausePlayback() {

        player.a(false);

        playbackPosition = player.e();

        Logger.log("AUDIO PAUSE POSITION " + playbackPosition);

        showNotification(PlaybackState.PAUSED);

        Intent intent = new Intent("DASHBOARD_ACTION_PAUSE");

        localBroadcastManager.d(intent);

    }

    private void resumePlayback() {

        Logger.log("AUDIO RESUME POSITION " + playbackPosition);

        player.o(playbackPosition);

        player.a(true);

        showNotification(PlaybackState.PLAYING);

        Intent intent = new Intent("DASHBOARD_ACTION_RESUME");

        intent.putExtra("position", playbackPosition);

        Logger.log("POSITION " + playbackPosition);

        localBroadcastManager.d(intent);

    }

    private boolean requestAudioFocus2() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

    }

    private void initializePlayer() {

        extractorsFactory = new c_2();

        k_2 bandwidthMeter = new k_2();

        player = h_2.a(
                new e_2(this, null, 0), new f5.b_2());

        o_2 httpDataSourceFactory = new o_2(
                "user", new k_2(),
                8000,
                8000,
                true);

        Uri uri = Uri.parse(currentAudio.getUrl());

        dataSourceFactory = new m_2(this, bandwidthMeter, httpDataSourceFactory);

        u4.d_2 mediaSource = new u4.d_2.b_2(dataSourceFactory).c(extractorsFactory).a(uri);

        player.b(mediaSource);

        player.a(true);

        player.d(this);

    }

    private void registerDashboardReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FROM_DASHBOARD_ACTION_PLAY");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_NEXT");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_PAUSE");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_PREVIOUS");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_CHANGE_AUDIO_POSITION");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_STOP");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_RESUME");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_START_REPEATING");
        intentFilter.addAction("FROM_DASHBOARD_ACTION_STOP_REPEATING");
        intentFilter.addAction("FROM_DASHBOARD_AUDIO_RESTART");

        registerAppReceiver(dashboardActionReceiver, intentFilter);

    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    private BroadcastReceiver dashboardActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            Logger.log("PBSTATUS GOT BROADCAST SERVICE " + action);

            if (action.equals("FROM_DASHBOARD_ACTION_PLAY")) {

                stopRepeating();

                Song testAudio = (Song) intent.getSerializableExtra("audio");

                if (testAudio != null) {
                    currentAudio = testAudio;
                } else {
                    stopSelf();
                }

                Uri uri = Uri.parse(currentAudio.getUrl());

                u4.d_2 mediaSource = new u4.d_2.b_2(dataSourceFactory).c(extractorsFactory).a(uri);

                playbackPosition = 0;

                player.b(mediaSource);

                player.o(playbackPosition);

                player.a(true);

                updateMetadata();

                updateMetadata();

            } else if (action.equals("FROM_DASHBOARD_ACTION_PAUSE")) {

                pausePlayback();

            } else if (action.equals("FROM_DASHBOARD_ACTION_STOP")) {

                shutdown();

            } else if (action.equals("FROM_DASHBOARD_ACTION_RESUME")) {

                resumePlayback();

            } else if (action.equals("FROM_DASHBOARD_ACTION_NEXT") || action.equals("FROM_DASHBOARD_ACTION_PREVIOUS")) {

                stopRepeating();

            } else if (action.equals("FROM_DASHBOARD_ACTION_CHANGE_AUDIO_POSITION")) {

                int position = intent.getIntExtra("position", 0);

                seekTo(position);

            } else if (action.equals("FROM_DASHBOARD_ACTION_START_REPEATING")) {

                startRepeating();

            } else if (action.equals("FROM_DASHBOARD_ACTION_STOP_REPEATING")) {

                stopRepeating();

            } else if (action.equals("FROM_DASHBOARD_AUDIO_RESTART")) {

                restartAudio();

            }

        }
    };


    private void seekTo(int position) {

        player.o(position);

        playbackPosition = position;

        Intent intent = new Intent("DASHBOARD_ACTION_CHANGE_AUDIO_POSITION");

        localBroadcastManager.d(intent);

    }

    private void restartAudio() {


        Logger.log("AUDIO RESUME POSITION " + playbackPosition);

        player.o(0);

        playbackPosition = 0;

        showNotification(PlaybackState.PLAYING);

        Intent intent = new Intent("DASHBOARD_ACTION_RESTART");

        localBroadcastManager.d(intent);

    }


    private void startRepeating() {

        repeating = true;

        Intent intent = new Intent("DASHBOARD_ACTION_START_REPEAT");

        localBroadcastManager.d(intent);

    }

    private void stopRepeating() {

        repeating = false;

        Intent intent = new Intent("DASHBOARD_ACTION_STOP_REPEAT");

        localBroadcastManager.d(intent);

    }


    private void shutdown() {

        stopMedia();

        stopSelf();

    }

    private void stopMedia() {

        Logger.log("STOP MEDIA");

        cancelNotification();

        player.release();

        Intent intent = new Intent("DASHBOARD_ACTION_STOP");

        localBroadcastManager.d(intent);

    }

    private void cancelNotification() {

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(101);

        stopForeground(true);

    }

    private void abandonAudioFocus() {

        if (audioManager != null)
            audioManager.abandonAudioFocus(this);
    }


    private final BroadcastReceiver serviceActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            Logger.log("PBSTATUS SEND BROADCAST TO DASHBOARD " + action);

            if (action.equals("SERVICE_ACTION_PLAY")) {

                Song testAudio = (Song) intent.getSerializableExtra("audio");

                if (testAudio != null) {
                    currentAudio = testAudio;
                } else {
                    stopSelf();
                }

                Uri uri = Uri.parse(currentAudio.getUrl());

                u4.d_2 mediaSource = new u4.d_2.b_2(dataSourceFactory).c(extractorsFactory).a(uri);

                playbackPosition = 0;

                player.b(mediaSource);

                player.o(playbackPosition);

                player.a(true);

                updateMetadata();

            } else if (action.equals("SERVICE_ACTION_PAUSE")) {

                pausePlayback();

            } else if (action.equals("SERVICE_ACTION_STOP")) {

                shutdown();

            } else if (action.equals("SERVICE_ACTION_RESUME")) {

                resumePlayback();

            } else if (action.equals("SERVICE_ACTION_NEXT")) {

                Intent intent1 = new Intent("DASHBOARD_ACTION_NEXT");

                localBroadcastManager.d(intent1);

            } else if (action.equals("SERVICE_ACTION_PREVIOUS")) {

                Intent intent1 = new Intent("DASHBOARD_ACTION_PREVIOUS");

                localBroadcastManager.d(intent1);

            }

        }
    };


    private void registerServiceReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SERVICE_ACTION_PLAY");
        intentFilter.addAction("SERVICE_ACTION_NEXT");
        intentFilter.addAction("SERVICE_ACTION_PAUSE");
        intentFilter.addAction("SERVICE_ACTION_PREVIOUS");
        intentFilter.addAction("SERVICE_ACTION_STOP");
        intentFilter.addAction("SERVICE_ACTION_RESUME");


        registerAppReceiver(serviceActionReceiver, intentFilter);

    }
}
