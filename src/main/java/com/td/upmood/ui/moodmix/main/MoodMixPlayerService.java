/*
 * Plays one audio track at a time in a service. A Song arrives with the start intent, and an
 * ExoPlayer streams its URL through a progressive HTTP source while clients in the same process
 * hold the service through LocalBinder. Commands reach it from several places: dashboard
 * broadcasts, notification buttons routed through the media session, audio-focus changes, the
 * headphones-unplugged broadcast and telephony call-state callbacks. Most of these lead into
 * pausePlayback, resumePlayback, seekTo, restartAudio or shutdown, which share the
 * playbackPosition and repeating fields, refresh the media notification and report back with
 * DASHBOARD_ACTION_ broadcasts. The player, data-source factories and media session exist only
 * after onStartCommand has run with a Song, and the receivers registered in onCreate use them.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import app.listener.CallStateCallback;
import logging.Logger;
import music.Song;
import app.player.PlaybackState;

import java.util.Locale;
import java.util.Random;

public class MoodMixPlayerService extends Service implements Player.Listener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Carries every outgoing DASHBOARD_ACTION_ event. The incoming receivers are registered on the
     * service context instead, so outgoing and incoming broadcasts travel on different channels.
     */
    LocalBroadcastManager localBroadcastManager;
    /**
     * When true, reaching STATE_ENDED seeks back to 0 instead of asking for the next track. PLAY,
     * NEXT and PREVIOUS from the dashboard clear it.
     */
    private boolean repeating;
    private Song currentAudio;
    private ExoPlayer player;
    private AudioManager audioManager;
    private final IBinder binder = new LocalBinder();
    /**
     * Position in milliseconds as returned by ExoPlayer. pausePlayback captures it, resumePlayback
     * seeks to it, and a new track or a restart resets it to 0. A value above 0 at STATE_READY
     * makes readiness be reported as a resume rather than a fresh start.
     */
    private long playbackPosition;
    /**
     * Kept after initializePlayer so that later PLAY broadcasts can build new sources with the
     * same HTTP settings without rebuilding the player.
     */
    private DefaultDataSourceFactory dataSourceFactory;
    private DefaultExtractorsFactory extractorsFactory;
    /**
     * Set whenever a ringing or off-hook state arrives while a player exists, and cleared when the
     * idle state triggers the resume. An idle state with no call before it does nothing.
     */
    private boolean pausedByCall = false;
    private TelephonyManager telephonyManager;
    /**
     * Only one of these two is created, chosen by SDK level in registerPhoneStateListener: the
     * callback on Android S and later, the listener below S.
     */
    private CallStateCallback telephonyCallback;
    private PhoneStateListener phoneStateListener;
    private MediaSessionManager mediaSessionManager;
    private MediaSessionCompat mediaSession;
    /**
     * The session's own controller. handleIntentAction sends notification commands through it, so
     * they reach the same session callback that media buttons use.
     */
    private MediaControllerCompat.TransportControls transportControls;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Gives clients in the same process a direct reference to the running service. The binder is
     * not meant for use across processes.
     */
    public class LocalBinder extends Binder {

        public MoodMixPlayerService getService() {
            return MoodMixPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("PBSTATUS ONCREATE");
        // Everything registered here exists before the player does. That is why the call-state
        // handlers check the player for null before acting.
        registerPhoneStateListener();
        registerNoisyReceiver();
        registerServiceReceiver();
        registerDashboardReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.log("PBSTATUS ONSTARTCOMMAND");

        try {

            // A restarted sticky service can receive a null intent. The NullPointerException
            // thrown here is caught below and the service is asked to stop.
            Song testAudio = (Song) intent.getSerializableExtra("audio");

            // When the intent carries no Song, the earlier currentAudio is kept and a stop is
            // requested. stopSelf does not return from this method, so the null check below
            // decides whether to continue.
            if (testAudio != null) {
                currentAudio = testAudio;
            } else {
                stopSelf();
            }

        } catch (NullPointerException e) {

            stopSelf();
        }

        // No Song has ever been received, so the method returns START_NOT_STICKY and the system
        // does not recreate the service.
        if (currentAudio == null) {
            return START_NOT_STICKY;
        }


        if (!requestAudioFocus()) {
            stopSelf();
        }

        // mediaSessionManager is assigned only inside initMediaSession, so it serves as a
        // first-start marker. The session and player are built once, and later start commands,
        // such as those from notification buttons, only dispatch their action.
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

        // Notification button PendingIntents target this service, so their actions arrive here as
        // start commands.
        handleIntentAction(intent);

        // The default return value is START_STICKY.
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Called once all clients have unbound. It releases the session and shuts the service down.
     */
    @Override
    public boolean onUnbind(Intent intent) {

        mediaSession.release();

        shutdown();

        return super.onUnbind(intent);
    }


    /**
     * Undoes what onCreate and onStartCommand set up: media, audio focus, the telephony
     * registration for whichever API level was used, and the three receivers registered in
     * onCreate.
     */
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


    /**
     * Translates ExoPlayer state changes into dashboard broadcasts and the matching notification.
     * Only the READY, ENDED and BUFFERING states produce output.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        Logger.log("PLAYBACK STATE " + playbackState);

        if (playbackState == Player.STATE_READY) {

            Logger.log("EXO STATE_READY");

            Logger.log("PBSTATUS STATE_READY");

            Intent intent;

            if (playWhenReady) {

                // Example: a track paused at 42000 ms and then resumed reaches READY with
                // playWhenReady true and position 42000, so RESUME is sent with that position. A
                // freshly loaded track has position 0 and sends START_AUDIO instead.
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

            localBroadcastManager.sendBroadcast(intent);

            showNotification(playWhenReady ? PlaybackState.PLAYING : PlaybackState.PAUSED);


        } else if (playbackState == Player.STATE_ENDED) {

            // restartAudio only seeks to 0 and leaves playWhenReady unchanged, so the track plays
            // again only if playWhenReady is still true.
            if (repeating) {

                restartAudio();

            } else {

                // The service holds no playlist. Choosing the next Song is left to whoever
                // receives this broadcast.
                Logger.log("PBSTATUS SERVICE ACTION_NEXT");

                Intent intent = new Intent("DASHBOARD_ACTION_NEXT");

                localBroadcastManager.sendBroadcast(intent);

            }

        } else if (playbackState == Player.STATE_BUFFERING) {

            Intent intent = new Intent("DASHBOARD_ACTION_BUFFERING");

            localBroadcastManager.sendBroadcast(intent);

        }


    }


    @Override
    public void onAudioFocusChange(int i) {

        Logger.log("On Audio Focus Change " + i);

        // Only the two loss values are handled. Gain and can-duck changes are ignored, so
        // regaining focus never resumes playback on its own.
        switch (i) {

            case AudioManager.AUDIOFOCUS_LOSS:

                pausePlayback();

                Intent intent1 = new Intent("DASHBOARD_ACTION_PAUSE");

                localBroadcastManager.sendBroadcast(intent1);

                // falls through

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                pausePlayback();

                Intent intent2 = new Intent("DASHBOARD_ACTION_PAUSE");

                localBroadcastManager.sendBroadcast(intent2);

                break;

        }

    }


    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    /**
     * Casts to ExoPlaybackException and releases everything first. It then builds a message such
     * as "TYPE_SOURCE: <cause> <description>" for the dashboard. currentAudio stays readable after
     * shutdown, because shutdown releases only the player.
     */
    @Override
    public void onPlayerError(PlaybackException playbackException) {

        ExoPlaybackException error = (ExoPlaybackException) playbackException;

        shutdown();

        StringBuilder errorString = new StringBuilder();

        // Any error type other than these three leaves the builder empty, so the message is just a
        // space followed by the song description.
        switch (error.type) {


            case ExoPlaybackException.TYPE_RENDERER:

                errorString.append("TYPE_RENDERER: ").append(error.getRendererException().getMessage());

                break;

            case ExoPlaybackException.TYPE_SOURCE:

                errorString.append("TYPE_SOURCE: ").append(error.getSourceException().getMessage());

                break;

            case ExoPlaybackException.TYPE_UNEXPECTED:

                errorString.append("TYPE_UNEXPECTED: ").append(error.getUnexpectedException().getMessage());

                break;


        }

        errorString.append(" ").append(currentAudio.getDescription());

        Intent errorIntent = new Intent("DASHBOARD_ACTION_ERROR");

        errorIntent.putExtra("error", errorString.toString());

        localBroadcastManager.sendBroadcast(errorIntent);


    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
    }


    /**
     * Handles the system ACTION_AUDIO_BECOMING_NOISY broadcast, for example when headphones are
     * unplugged. It pauses instead of letting audio switch to the speaker.
     */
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


    /**
     * Creates the session once, guarded by the manager check. The session is flagged to handle
     * transport controls, and its callback bridges those controls to this service. updateMetadata
     * reads currentAudio, which onStartCommand sets before this call.
     */
    private void initMediaSession() throws RemoteException {

        if (mediaSessionManager != null) {
            return;
        }

        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        transportControls = mediaSession.getController().getTransportControls();
        mediaSession.setActive(true);

        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        updateMetadata();

        // Play and pause map to the service's own methods. The skip commands are forwarded as
        // dashboard broadcasts because the service holds only one track. Stop shuts everything
        // down. onSeekTo only calls super and does not move the player.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }

            @Override
            public void onPause() {
                super.onPause();
                pausePlayback();

            }

            @Override
            public void onPlay() {
                super.onPlay();
                resumePlayback();
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();

                Intent intent = new Intent("DASHBOARD_ACTION_NEXT");

                localBroadcastManager.sendBroadcast(intent);

            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();

                Intent intent = new Intent("DASHBOARD_ACTION_PREVIOUS");

                localBroadcastManager.sendBroadcast(intent);

            }

            @Override
            public void onStop() {
                super.onStop();

                shutdown();
            }
        });
    }

    /**
     * Picks the telephony API by SDK level. Both variants share the same logic: ringing or
     * off-hook pauses playback, and idle resumes it if a call caused the pause.
     */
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


        // On Android S and later, the callback is registered only when READ_PHONE_STATE is
        // granted. Without that permission calls are not handled at all. Below S, listen is called
        // without a permission check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {

                telephonyManager.registerTelephonyCallback(getMainExecutor(), telephonyCallback);

            }

        } else {

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        }
    }


    /**
     * Publishes only the artist and title of currentAudio. This requires both mediaSession and
     * currentAudio to be set.
     */
    private void updateMetadata() {


        //Update media session metadata

        mediaSession.setMetadata(
                new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentAudio.getArtist())
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentAudio.getTitle())
                        .build());
    }

    /**
     * Picks the middle button from the state. PLAYING shows a pause icon wired to request code 1
     * (SERVICE_ACTION_PAUSE), and PAUSED shows a play icon wired to code 0 (SERVICE_ACTION_PLAY).
     * Any other state shows a pause icon with no action.
     */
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

        // The compact-view indices 0, 1 and 2 refer to the three addAction calls in order:
        // previous, play/pause, next. On API 26 and later, the channel id given to this
        // constructor is replaced by setChannelId below.
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(this, "1009")
                .setShowWhen(false)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentText(currentAudio.getArtist())
                .setContentTitle(Html.fromHtml(String.format(Locale.getDefault(), "<strong>%s</strong>", currentAudio.getTitle())))
                .addAction(R.drawable.ic_notification_prev, "previous", createActionPendingIntent(3)) //Create previous button
                .addAction(notificationAction, "pause", actionPendingIntent)
                .addAction(R.drawable.ic_notification_next, "next", createActionPendingIntent(2))
                .setDeleteIntent(createDeletePendingIntent())
                .setContentIntent(createContentPendingIntent())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(null);


        // Notification channel for API 26+

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs on every call. Creating a channel that already exists with the same settings has no
        // effect, so repeating it is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "123";

            NotificationChannel nMChannel = new NotificationChannel(
                    channelId, "MoodMix ", NotificationManager.IMPORTANCE_LOW);

            nMChannel.setSound(null, null);

            notificationManager.createNotificationChannel(nMChannel);

            builder.setChannelId(channelId);
        }

        // Notification id 101 is shared with startForeground and cancelNotification, so all three
        // act on the same notification.
        notificationManager.notify(101, builder.build());


        if (playbackState == PlaybackState.PLAYING) {

            startForeground(101, builder.build());

        } else {

            startForeground(0, builder.build());

        }

    }


    /**
     * Maps codes 0 to 3 to play, pause, next and previous. An unknown code returns null. The code
     * doubles as the request code, which keeps the four PendingIntents distinct. Each one restarts
     * the service, then onStartCommand and handleIntentAction route it through transportControls
     * to the session callback.
     */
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

    /**
     * Opens DashboardView with a type_id extra. The request code is random, drawn from 1 to
     * 1000000, and FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already
     * exists.
     */
    private PendingIntent createContentPendingIntent() {

        final Intent openUI = new Intent(getApplicationContext(), DashboardView.class);

        openUI.putExtra("type_id", "99");

        return PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(1000000) + 1,
                openUI, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Deleting the notification

    private PendingIntent createDeletePendingIntent() {

        // Sent as an implicit broadcast when the notification is dismissed. serviceActionReceiver
        // handles it by shutting down. Request code 4 lies outside the action codes 0 to 3.
        return PendingIntent.getBroadcast(
                this,
                4,
                new Intent("SERVICE_ACTION_STOP"),
                PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Matches action names case-insensitively and ignores null intents and actions.
     * SERVICE_ACTION_RESUME is not handled here; serviceActionReceiver handles it.
     */
    private void handleIntentAction(Intent intent) {

        if (intent == null || intent.getAction() == null) return;

        String action = intent.getAction();

        if (action.equalsIgnoreCase("SERVICE_ACTION_PLAY")) {
            transportControls.play();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_PAUSE")) {
            transportControls.pause();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_NEXT")) {
            transportControls.skipToNext();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_PREVIOUS")) {
            transportControls.skipToPrevious();
        } else if (action.equalsIgnoreCase("SERVICE_ACTION_STOP")) {
            transportControls.stop();
        }
    }

    /**
     * Assumes a non-null player. Playback is stopped before the position is read, so the saved
     * position is exactly where audio halted.
     */
    private void pausePlayback() {

        player.setPlayWhenReady(false);

        playbackPosition = player.getCurrentPosition();

        Logger.log("AUDIO PAUSE POSITION " + playbackPosition);

        showNotification(PlaybackState.PAUSED);

        Intent intent = new Intent("DASHBOARD_ACTION_PAUSE");

        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * Seeks to the saved position before restarting. For example, after a pause at 42000 ms it
     * seeks to 42000 and reports that value. The seek can bring the player back to READY, in which
     * case onPlayerStateChanged sends its own RESUME.
     */
    private void resumePlayback() {

        Logger.log("AUDIO RESUME POSITION " + playbackPosition);

        player.seekTo(playbackPosition);

        player.setPlayWhenReady(true);

        showNotification(PlaybackState.PLAYING);

        Intent intent = new Intent("DASHBOARD_ACTION_RESUME");

        intent.putExtra("position", playbackPosition);

        Logger.log("POSITION " + playbackPosition);

        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * Uses the stream-based request on STREAM_MUSIC. Only AUDIOFOCUS_REQUEST_GRANTED counts as
     * success, and the audioManager it stores is later used by abandonAudioFocus.
     */
    private boolean requestAudioFocus() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

    }

    /**
     * Builds the player and an HTTP factory with 8000 ms connect and read timeouts that follows
     * redirects between http and https. The HTTP factory is wrapped in DefaultDataSourceFactory,
     * so other URI schemes such as files or content URIs also load. The factories are stored for
     * later PLAY commands. The listener is added last, after prepare and play.
     */
    private void initializePlayer() {

        extractorsFactory = new DefaultExtractorsFactory();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        player = new ExoPlayer.Builder(this,
                new DefaultRenderersFactory(this)).setTrackSelector(new DefaultTrackSelector(this)).build();

        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("user").setTransferListener(new DefaultBandwidthMeter.Builder(this).build())
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true);

        // getUrl must return a parsable URL for the current Song, otherwise the source has nothing
        // to load.
        Uri uri = Uri.parse(currentAudio.getUrl());

        dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, httpDataSourceFactory);

        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));

        player.prepare(mediaSource);

        player.setPlayWhenReady(true);

        player.addListener(this);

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

    /**
     * On API 33 and later, the receiver is marked not exported. On earlier versions, a sender must
     * hold the package-scoped permission named here for its broadcast to be delivered.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }

    /**
     * Dispatches dashboard commands by exact, case-sensitive action name. Actions outside the
     * filter never arrive.
     */
    private BroadcastReceiver dashboardActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            Logger.log("PBSTATUS GOT BROADCAST SERVICE " + action);

            // Loads a new track into the existing player. It clears repeat, resets the position to
            // 0, prepares, seeks, plays and refreshes the session metadata. It reuses
            // dataSourceFactory, so initializePlayer must have run first.
            if (action.equals("FROM_DASHBOARD_ACTION_PLAY")) {

                stopRepeating();

                Song testAudio = (Song) intent.getSerializableExtra("audio");

                if (testAudio != null) {
                    currentAudio = testAudio;
                } else {
                    stopSelf();
                }

                Uri uri = Uri.parse(currentAudio.getUrl());

                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));

                playbackPosition = 0;

                player.prepare(mediaSource);

                player.seekTo(playbackPosition);

                player.setPlayWhenReady(true);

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

                // Reads the position as an int extra in milliseconds. A missing extra seeks to 0.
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


    /**
     * Updates playbackPosition as well as the player, so a later resume returns to this point. For
     * example, after a pause at 10000, seekTo(60000) followed by a resume plays from 60000.
     */
    private void seekTo(int position) {

        player.seekTo(position);

        playbackPosition = position;

        Intent intent = new Intent("DASHBOARD_ACTION_CHANGE_AUDIO_POSITION");

        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * Seeks to 0 without changing playWhenReady and shows the PLAYING notification. It is used
     * both for a repeat at STATE_ENDED and for the dashboard restart command.
     */
    private void restartAudio() {


        Logger.log("AUDIO RESUME POSITION " + playbackPosition);

        player.seekTo(0);

        playbackPosition = 0;

        showNotification(PlaybackState.PLAYING);

        Intent intent = new Intent("DASHBOARD_ACTION_RESTART");

        localBroadcastManager.sendBroadcast(intent);

    }


    /**
     * Sets the flag and echoes the change to the dashboard. stopRepeating does the reverse.
     */
    private void startRepeating() {

        repeating = true;

        Intent intent = new Intent("DASHBOARD_ACTION_START_REPEAT");

        localBroadcastManager.sendBroadcast(intent);

    }

    private void stopRepeating() {

        repeating = false;

        Intent intent = new Intent("DASHBOARD_ACTION_STOP_REPEAT");

        localBroadcastManager.sendBroadcast(intent);

    }


    /**
     * The common end path for STOP commands, player errors, session stop and unbind.
     */
    private void shutdown() {

        stopMedia();

        stopSelf();

    }

    /**
     * Removes the notification and leaves the foreground state, then releases the player and tells
     * the dashboard. A released player cannot be prepared again.
     */
    private void stopMedia() {

        Logger.log("STOP MEDIA");

        cancelNotification();

        player.release();

        Intent intent = new Intent("DASHBOARD_ACTION_STOP");

        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * Cancels notification 101 and leaves the foreground state. stopForeground(true) also removes
     * the foreground notification.
     */
    private void cancelNotification() {

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(101);

        stopForeground(true);

    }

    /**
     * audioManager stays null if focus was never requested, for example when no Song ever arrived.
     */
    private void abandonAudioFocus() {

        if (audioManager != null)
            audioManager.abandonAudioFocus(this);
    }


    /**
     * Handles SERVICE_ACTION_ commands that arrive as broadcasts, such as the notification's
     * delete intent. The same names can also arrive as start commands through handleIntentAction.
     * Here NEXT and PREVIOUS are forwarded to the dashboard, and RESUME is handled only in this
     * receiver.
     */
    private final BroadcastReceiver serviceActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            Logger.log("PBSTATUS SEND BROADCAST TO DASHBOARD " + action);

            if (action.equals("SERVICE_ACTION_PLAY")) {

                // Same load sequence as the dashboard PLAY command, except that the repeat flag is
                // left unchanged.
                Song testAudio = (Song) intent.getSerializableExtra("audio");

                if (testAudio != null) {
                    currentAudio = testAudio;
                } else {
                    stopSelf();
                }

                Uri uri = Uri.parse(currentAudio.getUrl());

                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));

                playbackPosition = 0;

                player.prepare(mediaSource);

                player.seekTo(playbackPosition);

                player.setPlayWhenReady(true);

                updateMetadata();

            } else if (action.equals("SERVICE_ACTION_PAUSE")) {

                pausePlayback();

            } else if (action.equals("SERVICE_ACTION_STOP")) {

                shutdown();

            } else if (action.equals("SERVICE_ACTION_RESUME")) {

                resumePlayback();

            } else if (action.equals("SERVICE_ACTION_NEXT")) {

                Intent intent1 = new Intent("DASHBOARD_ACTION_NEXT");

                localBroadcastManager.sendBroadcast(intent1);

            } else if (action.equals("SERVICE_ACTION_PREVIOUS")) {

                Intent intent1 = new Intent("DASHBOARD_ACTION_PREVIOUS");

                localBroadcastManager.sendBroadcast(intent1);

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
