/*
 * Shows the mood-mix screen: a player bar, a vertical list of moods, a two-column grid of themes,
 * a sleep tile, and a banner for users without a subscription. onViewCreated does the setup in
 * this order: it creates the presenter, registers observers on the activity-scoped PlayerViewModel
 * and on the app's connection state, builds both adapters, and then asks the presenter for moods
 * and themes. The results come back through showMoods and showThemes, or through the error
 * callbacks. Playback commands go to the hosting DashboardView, while the view model's LiveData
 * drives the play, pause and loading icons and the song details. The subscription banner is
 * rebuilt from the "profile" stored in Hawk, including when a local broadcast announces a web
 * subscription.
 */
package com.td.upmood.ui.moodmix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.GetMoodsResponse;
import com.td.upmood.data.model.GetThemesResponse;
import com.td.upmood.data.model.Mood;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.Theme;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodmix.main.adapter.MoodMixMoodAdapter;
import com.td.upmood.ui.moodmix.main.adapter.MoodMixThemeAdapter;
import com.td.upmood.ui.moodmix.playlist.MoodMixPlaylistView;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;
import com.td.upmood.ui.speaker.SpeakerView;

import app.listener.SongUrlSigner;
import app.player.PlaybackState;
import app.player.PlayerViewModel;

import listener.DoubleClickListener;
import app.dashboard.DashboardContainer;
import com.orhanobut.hawk.Hawk;
import logging.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import music.Song;
import contract.MoodMixMvpView;

import java.util.ArrayList;

public class MoodMixView extends DashboardContainer<MoodMixPresenter> implements MoodMixMvpView {

    /**
     * Handed to the theme adapter when it is created; showThemes replaces this reference with the
     * response list.
     */
    private ArrayList<Theme> themes = new ArrayList<>();
    /**
     * Handed to the mood adapter when it is created; showMoods replaces this reference with the
     * response list.
     */
    private ArrayList<Mood> moods = new ArrayList<>();
    /**
     * Copied from the stored profile by refreshSubscriptionUi each time it runs, together with
     * trialState.
     */
    boolean subscribed;
    private int trialState; // 1 while a free trial can still be activated

    @BindView(R.id.iv_audio_image) ImageView ivAudioImage;
    @BindView(R.id.tv_audio_name) TextView tvAudioName;
    @BindView(R.id.tv_audio_artist) TextView tvAudioArtist;
    @BindView(R.id.iv_audio_prev) ImageView ivAudioPrev;
    @BindView(R.id.fl_play_pause) FrameLayout flPlayPause;
    @BindView(R.id.iv_audio_next) ImageView ivAudioNext;
    @BindView(R.id.sw_sync_emotion) Switch swSyncEmotion;
    @BindView(R.id.rv_moods) RecyclerView rvMoods;
    @BindView(R.id.rv_themes) RecyclerView rvThemes;
    @BindView(R.id.iv_pause) ImageView ivPause;
    @BindView(R.id.iv_play) ImageView ivPlay;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    @BindView(R.id.fl_sleep) FrameLayout flSleep;
    @BindView(R.id.ll_failed_to_connect_to_server) LinearLayout llFailedToConnectToServer;
    @BindView(R.id.ll_music_controls) LinearLayout llMusicControls;
    @BindView(R.id.iv_retry) ImageView ivRetry;
    @BindView(R.id.ll_not_premium) LinearLayout llNotPremium;
    @BindView(R.id.b_subscribe) Button bSubcribe;
    @BindView(R.id.ll_moodmix_player) LinearLayout llMoodMixPlayer;
    @BindView(R.id.lav_spinner) LottieAnimationView lavSpinner;

    /**
     * Created in onViewCreated; observers, onResume and the sleep-tile listener all call into
     * them, so onResume checks them for null first.
     */
    MoodMixThemeAdapter themeAdapter;
    MoodMixMoodAdapter moodAdapter;
    /**
     * Obtained with the activity as owner, so every requester in the same activity gets this same
     * instance and its playback state.
     */
    private PlayerViewModel viewModel;
    /**
     * Stays null until the view model publishes credentials; onTryAgain uses null to decide
     * between fetching credentials and reloading the lists.
     */
    private AWSCredentialsModelData credentials;
    /**
     * Built in onCreate, before any song arrives, and applied to every album-art load.
     */
    private RequestOptions imageOptions;
    /**
     * Set to SongUrlSigner's default theme in onViewCreated; a single tap on the sleep tile opens
     * this theme's playlist.
     */
    private Theme selectedTheme;
    /**
     * elapsedRealtime of the last subscription open that was accepted; openSubscription compares
     * against it to drop repeat taps.
     */
    private long lastClickTime;

    /**
     * Mirrors the latest value of appController's band-connected LiveData through
     * setBandConnected.
     */
    boolean bandConnected;

    /**
     * Re-reads the stored profile and rebuilds the banner. Subscribed users get it hidden.
     * Unsubscribed users with trialState 1 get an activate-trial button, and this branch does not
     * change the banner's visibility. Every other unsubscribed user gets the banner shown with a
     * subscribe button. Each call replaces the button's click listener, so only the branch from
     * the most recent call applies.
     */
    private void refreshSubscriptionUi() {
        profile2 = (NativeLoginResponse) Hawk.get("profile");
        subscribed = profile2.getUser().isSubscribed();
        trialState = profile2.getUser().hasTrial();
        if (!subscribed) {
            if (trialState == 1) {
                bSubcribe.setText(R.string.activate_trial);
                bSubcribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The banner is hidden straight away; onTrialFailed makes it visible
                        // again.
                        presenter.sendStatusRequest();
                        llNotPremium.setVisibility(View.GONE);
                    }
                });
            } else {
                llNotPremium.setVisibility(View.VISIBLE);
                bSubcribe.setText(getString(R.string.subscribe));
                bSubcribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSubscription();
                    }
                });
            }
        } else {
            llNotPremium.setVisibility(View.GONE);
        }
    }

    /**
     * Every observer uses the view lifecycle owner, so each one detaches when the view is
     * destroyed and is registered again on the next onViewCreated.
     */
    private void bindViewModel() {

        viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        viewModel.getCredentialsLiveData().observe(getViewLifecycleOwner(),
                this::onCredentialsLoaded);
        viewModel.getPlaybackState().observe(getViewLifecycleOwner(), new Observer<PlaybackState>() {
            @Override
            public void onChanged(PlaybackState playbackState) {
                // Returning on null leaves the icons exactly as they were.
                if (playbackState == null) {
                    return;
                }
                // PLAYING and RESUMED show the pause icon, PAUSED and STOPPED show the play icon,
                // and LOADING shows only the progress bar. Each of these five cases breaks to the
                // line that hides the retry icon.
                switch (playbackState) {
                    case PLAYING:
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case RESUMED:
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case PAUSED:
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case STOPPED:
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case LOADING:
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        break;
                    // ERROR hides all three controls, shows the retry icon, the error art and the
                    // failure text, and then returns early, which skips the line that hides the
                    // retry icon.
                    case ERROR:
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.GONE);
                        ivRetry.setVisibility(View.VISIBLE);
                        Glide.with(activity)
                                .load(R.drawable.ic_album_error)
                                .into(ivAudioImage);
                        tvAudioName.setText("Failed to load playlist");
                        // the retry button stays visible
                        return;
                    // Any other state returns before the retry icon is touched, so the icons stay
                    // as they were.
                    default:
                        return;
                }
                // Reached only by the five non-error states, which clears a retry icon left over
                // from an earlier ERROR.
                ivRetry.setVisibility(View.GONE);
            }
        });
        viewModel.getCurrentSong().observe(getViewLifecycleOwner(), new Observer<Song>() {
            @Override
            public void onChanged(Song song) {
                // A null song clears both labels but keeps the last loaded album art.
                if (song != null) {
                    Glide.with(activity)
                            .load(song.getImageUrl())
                            .apply(imageOptions)
                            .into(ivAudioImage);

                    Glide.with(activity)
                            .load(song.getImageUrl())
                            .apply(imageOptions)
                            .into(ivAudioImage);

                    tvAudioName.setText(song.getTitle());
                    tvAudioArtist.setText(song.getArtist());
                    // Selecting the text views is what lets a marquee ellipsize scroll, if the
                    // layout uses one.
                    tvAudioName.setSelected(true);
                    tvAudioArtist.setSelected(true);
                } else {
                    tvAudioName.setText("");
                    tvAudioArtist.setText("");
                }

            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        // When shuffling turns true, this resets the whole screen: it rebuilds the banner, clears
        // the playlist keys and every selection, empties the theme grid and then loads the themes
        // again.
        viewModel.getShuffling().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled) {
                    refreshSubscriptionUi();
                    viewModel.resetPlaylistKeys();
                    moodAdapter.setSelectedMood("");
                    themeAdapter.setSelectedTheme("");
                    flSleep.setSelected(false);
                    themeAdapter.clearThemes();
                    presenter.loadThemes(token);
                    // Setting the flag back to false fires this observer again with false, which
                    // skips the block, so the reset runs once for each true value.
                    viewModel.setShuffling(false);
                }
            }
        });
        // When the connection drops, sync is turned off. If the switch was on, setChecked(false)
        // also calls onSwitchChecked, which finds the connection false and shows the connect-band
        // toast.
        appController.getConnectionState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    swSyncEmotion.setChecked(false);
                    viewModel.setSynced(false);
                }
            }
        });
        appController.getBandConnected().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setBandConnected(aBoolean);
            }
        });
    }

    /**
     * A null value means the credentials could not be obtained, so the error panel replaces the
     * player. A non-null value goes on to onTryAgain, which now takes its reload branch and
     * fetches moods and themes.
     */
    private void onCredentialsLoaded(AWSCredentialsModelData credentials) {
        this.credentials = credentials;
        lavSpinner.setVisibility(View.GONE);
        if (credentials == null) {
            llMoodMixPlayer.setVisibility(View.GONE);
            llFailedToConnectToServer.setVisibility(View.VISIBLE);
        } else {
            llMoodMixPlayer.setVisibility(View.VISIBLE);
            llFailedToConnectToServer.setVisibility(View.GONE);
            onTryAgain();
        }
    }

    private void setBandConnected(final Boolean aBoolean) {
        bandConnected = aBoolean;
    }

    /**
     * Matches only the web-subscription success action that subscriptionReceiver handles.
     */
    private IntentFilter createSubscriptionFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WEB_SUBSCRIPTION_SUCCESS");
        return intentFilter;
    }

    /**
     * On a subscription broadcast, this rebuilds the banner from the stored profile and rebinds
     * every theme tile.
     */
    public BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSubscriptionUi();
            themeAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Also used by a single tap on the sleep tile, with selectedTheme as the argument.
     */
    @Override
    public void openThemePlaylist(Theme theme) {
        MoodMixPlaylistView view = MoodMixPlaylistView.newInstance(theme);
        ((DashboardView)activity).showFragment(view);
    }

    /**
     * Writes the new state back to Hawk. hasTrial becomes 0, so later calls to
     * refreshSubscriptionUi stop offering a trial, and the subscription status becomes 1. Both
     * lists are then hidden, and onTryAgain reloads them; showMoods and showThemes make them
     * visible again.
     */
    @Override
    public void onTrialActivated() {
        llNotPremium.setVisibility(View.GONE);
        Toast.makeText(appController, "Free trial activated!" , Toast.LENGTH_SHORT).show();
        profile2.getUser().setHasTrial(0);
        profile2.getUser().setSubscriptionStatus(1);
        Hawk.put("profile", profile2);
        rvThemes.setVisibility(View.GONE);
        rvMoods.setVisibility(View.GONE);
        onTryAgain();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both the placeholder and the error image are the empty-album drawable, so a missing or
        // failed image looks the same as one that is still loading.
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.ic_album_empty)
                .error(R.drawable.ic_album_empty);
    }

    /**
     * Swaps the player for the error panel; the try-again button then goes through onTryAgain.
     */
    @Override
    public void showConnectionError() {
        llMoodMixPlayer.setVisibility(View.GONE);
        llFailedToConnectToServer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the message in the activity's status text. If the sleep playlist was the one playing,
     * this also clears the theme selection, sends an empty track to the player and deselects the
     * sleep tile.
     */
    @Override
    public void onPlaybackError(String message) {
        ((DashboardView)activity).updateStatusText(message);
        if(viewModel.getPlaylistName().equals("Sleep")) {
            themeAdapter.setSelectedTheme("");
            ((DashboardView)activity).sendTrackToPlayer("");
            flSleep.setSelected(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup group,
                             Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and attaches the click and checked handlers,
        // so no bound view can be used before this point.
        View view = inflater.inflate(R.layout.moodmix_page, group, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unlike showThemes, this also shows the sleep tile, so the tile appears only after the moods
     * have loaded.
     */
    @Override
    public void showMoods(GetMoodsResponse response) {
        moods = response.getData();
        moodAdapter.setMoods(moods);
        rvMoods.setVisibility(View.VISIBLE);
        llFailedToConnectToServer.setVisibility(View.GONE);
        llMoodMixPlayer.setVisibility(View.VISIBLE);
        flSleep.setVisibility(View.VISIBLE);
        llMusicControls.setVisibility(View.VISIBLE);
    }

    @Override
    public void showThemes(GetThemesResponse response) {
        themes = response.getData();
        themeAdapter.setThemes(themes);
        rvThemes.setVisibility(View.VISIBLE);
        llFailedToConnectToServer.setVisibility(View.GONE);
        llMusicControls.setVisibility(View.VISIBLE);
        llMoodMixPlayer.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the selection highlights from the shared view model after returning to the screen.
     * With "Sleep" playing, only the sleep tile is selected; otherwise the mood is matched by
     * playlist id and the theme by playlist name. The banner is refreshed because the stored
     * profile may have changed in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.log("MOODMIX RESUME");
        if (viewModel != null && moodAdapter != null && themeAdapter != null) {
            if (viewModel.getPlaylistName().equals("Sleep")) {
                flSleep.setSelected(true);
                moodAdapter.setSelectedMood("");
                themeAdapter.setSelectedTheme("");
            } else {
                moodAdapter.setSelectedMood(viewModel.getPlaylistId());
                themeAdapter.setSelectedTheme(viewModel.getPlaylistName());
            }
        }

        refreshSubscriptionUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered here and unregistered in onStop, so it only runs between these
        // two calls.
        LocalBroadcastManager.getInstance(activity).registerReceiver(subscriptionReceiver,
                createSubscriptionFilter());
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart.
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(subscriptionReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter has to exist before bindViewModel, because the shuffling observer calls
        // it.
        presenter = new MoodMixPresenter(activity,this, repository);
        selectedTheme = SongUrlSigner.getDefaultTheme();
        // The observers are registered before the adapters exist. This works because LiveData
        // delivers values only once the view lifecycle reaches STARTED, which happens after
        // onViewCreated returns.
        bindViewModel();

        // The empty string means no theme starts selected; the mood adapter below is set up the
        // same way.
        themeAdapter = new MoodMixThemeAdapter(activity, themes, this, "");
        rvThemes.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rvThemes.setAdapter(themeAdapter);

        moodAdapter = new MoodMixMoodAdapter(activity, moods, this, "");
        rvMoods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvMoods.setAdapter(moodAdapter);
        // a single tap opens the sleep playlist, a double tap toggles sleep playback
        flSleep.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openThemePlaylist(selectedTheme);
            }

            @Override
            public void onDoubleClick(View view) {
                // If "Sleep" is already the playlist, a double tap only clears the playlist name
                // and deselects the tile. Otherwise it selects the tile, clears the status text
                // and the other selections, and sends "Sleep" to the player.
                if (viewModel.getPlaylistName().equals("Sleep")) {
                    viewModel.setPlaylistName("");
                    flSleep.setSelected(false);
                } else {
                    flSleep.setSelected(true);
                    ((DashboardView) activity).updateStatusText("");
                    moodAdapter.setSelectedMood("");
                    themeAdapter.setSelectedTheme("");
                    ((DashboardView)activity).sendTrackToPlayer("Sleep");
                }
            }
        });
        Logger.log("STATE API CALLERS");
        // These first loads run whether or not credentials have arrived. Once they do,
        // onCredentialsLoaded triggers another load through onTryAgain.
        presenter.loadMoods(token);
        presenter.loadThemes(token);
    }

    @Override
    public void showLoadError() {
        llMoodMixPlayer.setVisibility(View.GONE);
        llFailedToConnectToServer.setVisibility(View.VISIBLE);
    }

    /**
     * When credentials are missing, this shows the spinner and asks the activity to load them; the
     * credentials observer later calls onCredentialsLoaded. When credentials are present, it
     * reloads moods and themes.
     */
    @OnClick(R.id.b_try_again)
    public void onTryAgain() {
        if(credentials == null) {
            lavSpinner.setVisibility(View.VISIBLE);
            llFailedToConnectToServer.setVisibility(View.GONE);
            ((DashboardView)activity).loadAwsCredentials();
        } else {
            presenter.loadMoods(token);
            presenter.loadThemes(token);
        }
    }

    /**
     * Sync is turned on only when the connection LiveData holds true. A null or false value shows
     * a toast and unchecks the switch.
     */
    @OnCheckedChanged(R.id.sw_sync_emotion)
    public void onSwitchChecked(CompoundButton switchCompat, boolean isChecked) {
        if(appController.getConnectionState().getValue() != null && appController.getConnectionState().getValue()) {
            viewModel.setSynced(isChecked);
        } else {
            Toast.makeText(appController, "Please connect your band first", Toast.LENGTH_SHORT).show();
            switchCompat.setChecked(false);
        }
    }

    @OnClick({R.id.iv_audio_prev, R.id.iv_audio_next, R.id.fl_play_pause, R.id.iv_speaker})
    public void onViewClicked(View view) {
        Logger.log("PBSTATUS MOODMIXVIEW " + String.valueOf(viewModel.getPlaybackState().getValue()));
        // Four views share this handler and are told apart by their id.
        switch (view.getId()) {
            case R.id.iv_audio_prev:
                Logger.log("PREV PROGRESS " + String.valueOf(viewModel.getPage().getValue()));
                // within the first 3000 ms go to the previous track, otherwise restart the current one
                if (viewModel.getPage().getValue() < 3000) {
                    Logger.log("PREV PREV AUDIO");
                    ((DashboardView)activity).playPrevious();
                } else {
                    Logger.log("PREV RESTART AUDIO");
                    ((DashboardView)activity).restartAudio();
                }
                break;
            case R.id.iv_speaker:
                SpeakerView speakerView = new SpeakerView();
                ((DashboardView)activity).showFragment(speakerView);
                break;
            // STOPPED restores the current song if a playlist exists, and starts recording if not.
            // PAUSED resumes, PLAYING and RESUMED pause, and ERROR starts recording. LOADING or a
            // null state does nothing.
            case R.id.fl_play_pause:
                PlaybackState playbackState = viewModel.getPlaybackState().getValue();
                if (playbackState == PlaybackState.STOPPED) {
                    if(viewModel.getPlaylistLiveData().getValue() != null) {
                        ((DashboardView)activity).restoreCurrentSong();
                    } else {
                        ((DashboardView)activity).startRecording();
                    }
                } else if (playbackState == PlaybackState.PAUSED) {
                    ((DashboardView)activity).sendResumeAction();
                } else if (playbackState == PlaybackState.RESUMED || playbackState == PlaybackState.PLAYING) {
                    ((DashboardView)activity).pausePlayback();
                } else if(playbackState == PlaybackState.ERROR) {
                    ((DashboardView)activity).startRecording();
                }
                break;
            case R.id.iv_audio_next:
                Logger.log("PBSTATUS NEXT AUDIO CLICKED");
                ((DashboardView)activity).playNextAudio();
                break;
        }
    }

    @Override
    public void onTrialFailed() {
        Toast.makeText(appController, "Failed to activate trial!", Toast.LENGTH_SHORT).show();
        llNotPremium.setVisibility(View.VISIBLE);
    }

    /**
     * Deselects the sleep tile when a mood replaces the sleep playlist, then sends the mood to the
     * player.
     */
    @Override
    public void onMoodSelected(String mood) {
        if(viewModel.getPlaylistName().equals("Sleep")) {
            flSleep.setSelected(false);
        }
        ((DashboardView)activity).sendTrackToPlayer(mood);
    }

    @Override
    public void openSubscription() {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // Only accepted taps update this value. For example, taps at 5000 ms and 5600 ms give a
        // 600 ms gap, so the second is ignored; a third tap at 6100 ms is 1100 ms after 5000 ms,
        // so it opens the screen.
        lastClickTime = SystemClock.elapsedRealtime();

        startActivity(new Intent(activity, MoodMixSubscriptionView.class));
    }

}
