/*
 * Shows one theme's playlist and ties it to player state in an activity-scoped PlayerViewModel.
 * The theme counts as active when the model's playlist name equals its name: then the list, page
 * token, end flag, selection and play buttons follow the model, otherwise the fragment keeps its
 * own songs, pageToken and endOfPlaylist. The presenter loads pages and answers through the
 * onPlaylist and onNextPlaylist callbacks, the adapter's load-more listener requests further
 * pages, and clicks either steer the activity's playback or hand this list to the model. Most
 * methods rely on onCreateView having set theme and viewModel.
 */
package com.td.upmood.ui.moodmix.playlist;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.Theme;
import com.td.upmood.ui.dashboard.DashboardView;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import app.dashboard.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.Glide;

import app.listener.LoadMoreListener;
import app.listener.LocalizedStrings;

import music.Song;

import app.player.PlaybackState;
import app.player.PlayerViewModel;

public class MoodMixPlaylistView extends BaseFragment<MoodMixPlaylistPresenter> implements MoodMixPlaylistMvpView {

    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_error_load_playlist)
    LinearLayout llErrorLoadPlaylist;

    @BindView(R.id.fl_play_pause)
    FrameLayout flPLayPause;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.iv_pause)
    ImageView ivPause;

    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;

    @BindView(R.id.ll_playlist)
    LinearLayout llPlaylist;

    @BindView(R.id.tv_playlist_name)
    TextView tvPlaylistName;

    @BindView(R.id.tv_playlist_description)
    TextView tvPlaylistDescription;

    @BindView(R.id.iv_theme)
    ImageView ivTheme;

    @BindView(R.id.ll_set_timer)
    LinearLayout llSetTimer;

    @BindView(R.id.tv_timer_message)
    TextView tvTimerMessage;

    /**
     * Read from the arguments in onCreateView; its name is compared against the model's playlist
     * name throughout to decide which state applies.
     */
    private Theme theme;
    /**
     * Cursor for the next page, taken from presenter results or, while active, from the model's
     * song ids.
     */
    private String pageToken;
    /**
     * The adapter holds this list; onPlaylistLoaded and the playlist observer swap in a new one
     * and pass it on, while onNextPlaylistLoaded appends in place.
     */
    public List<Song> songs = new ArrayList<>();
    private PlayerViewModel viewModel;
    private Song selectedSong;
    MoodMixPlaylistAdapter adapter;
    private int pageNumber = 2;
    /**
     * Set by close while the activity is in the background, so onResume performs the back
     * navigation later.
     */
    private boolean closeRequested = false;
    /**
     * End-of-playlist flag used only while inactive; the active case reads the model's flag
     * instead.
     */
    private boolean endOfPlaylist = false;

    /**
     * Stores the theme under the key that onCreateView reads back.
     */
    public static MoodMixPlaylistView newInstance(Theme theme) {
        MoodMixPlaylistView fragment = new MoodMixPlaylistView();
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadPlaylistPage() {
        // Asks for 10 more songs starting at pageToken, using the model's playlist id, stress
        // level and tempo level.
        presenter.loadNextPlaylist(token, viewModel.getPlaylistId(), theme.getName(), viewModel.getStressLevel(), viewModel.getTempoLevel(), 10, pageToken);
    }

    private void updateSleepTimer() {
        // Only the theme named Sleep shows the timer row; other themes keep the layout's own
        // visibility for it.
        if (theme.getName().equals("Sleep")) {
            // No stored alarm_time reads as 0, meaning no timer; a stored value holds minutes, as
            // written by showTimerDialog.
            int timerTime = Hawk.get("alarm_time") == null ? 0 : (int) Hawk.get("alarm_time");
            llSetTimer.setVisibility(View.VISIBLE);
            if (timerTime != 0) {
                showSleepTimer(timerTime);
            } else {
                tvTimerMessage.setText(R.string.set_sleep_timer);
            }
        }
    }

    private void initPresenter() {
        // The hosting activity must be a DashboardView, as this cast and the later ones assume.
        presenter = new MoodMixPlaylistPresenter(activity, this, repository, ((DashboardView) activity).getAwsCredentials());
        // When the model already holds this theme's playlist, no request is made and the observers
        // fill the list.
        if (!viewModel.getPlaylistName().equals(theme.getName())) {
            presenter.loadPlaylist(token, viewModel.getPlaylistId(), theme.getName(), viewModel.getStressLevel(), viewModel.getTempoLevel(), 10, "");
        }
    }

    private void observeViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(appController);

        // Scoped to the activity, so every screen of that activity sees the same player state.
        viewModel = ViewModelProviders.of(activity, factory).get(PlayerViewModel.class);
        viewModel.getPlaylistLiveData().observe(this, new Observer<List<Song>>() {
            @Override
            public void onChanged(List<Song> list) {
                // Takes the model's list only for this theme and only when it is longer than the
                // local one, e.g. 20 against 10 replaces it and 10 against 10 is ignored; the copy
                // keeps later appends to songs out of the model's list.
                if (viewModel.getPlaylistName().equals(theme.getName()) && list != null && list.size() > songs.size()) {
                    songs = new ArrayList<>(list);
                    adapter.setSongs(songs);
                    flPLayPause.setVisibility(View.VISIBLE);
                    llPlaylist.setVisibility(View.VISIBLE);
                    llErrorLoadPlaylist.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getSongIds().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String string) {
                if (viewModel.getPlaylistName().equals(theme.getName())) {
                    // While active, the model's song ids serve as the page token for the next
                    // request.
                    pageToken = string;
                }
            }
        });

        viewModel.getPlaybackState().observe(this, new Observer<PlaybackState>() {
            @Override
            public void onChanged(PlaybackState state) {
                if (viewModel.getPlaylistName().equals(theme.getName())) {
                    // PLAYING and RESUMED show the pause button and STOPPED shows the play button,
                    // then all three hide the spinner below; PAUSED, LOADING and ERROR finish
                    // early with their own changes, and any other state changes nothing.
                    if (state == PlaybackState.PLAYING) {
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                    } else if (state == PlaybackState.PAUSED) {
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        // A pause re-reads the stored timer so the row shows the current value.
                        updateSleepTimer();
                        return;
                    } else if (state == PlaybackState.RESUMED) {
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                    } else if (state == PlaybackState.STOPPED) {
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                    } else if (state == PlaybackState.LOADING) {
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        return;
                    } else if (state == PlaybackState.ERROR) {
                        // An error swaps to the error panel and leaves the buttons as they were.
                        llPlaylist.setVisibility(View.GONE);
                        llErrorLoadPlaylist.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        return;
                    }

                    pbLoading.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getCurrentSong().observe(this, new Observer<Song>() {
            @Override
            public void onChanged(Song song) {
                if (viewModel.getPlaylistName().equals(theme.getName())) {
                    selectedSong = song;
                    // The song is kept even while the list is empty; only the adapter update waits
                    // for rows.
                    if (songs != null && songs.size() > 0) {
                        adapter.setSelectedSong(song);
                    }
                }
            }
        });

        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A finished model load re-enables load-more in the adapter.
                if (!aBoolean) {
                    adapter.stopLoading();
                }
            }
        });
    }

    private void showSleepTimer(long time) {
        // time is the timer length in minutes, passed as text to the localized message.
        tvTimerMessage.setText(LocalizedStrings.musicTimerMessage(String.valueOf(time)));
    }

    @Override
    public void onNextPlaylistEmpty() {
        // Marks the end in the flag that onLoadMore reads, so no further page is requested for
        // this playlist.
        if (viewModel.getPlaylistName().equals(theme.getName())) {
            viewModel.setEndOfPlaylist(true);
        } else {
            endOfPlaylist = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.moodmix_playlist_page, container, false);

        ButterKnife.bind(this, view);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_account_created);

        Bundle bundle = getArguments();
        if (bundle != null) {
            theme = (Theme) bundle.getSerializable("theme");
            if (theme != null) {
                // Themes with a localized name resource get it; 0 means there is none, and the raw
                // theme name is shown.
                int name = LocalizedStrings.activityNameRes(theme.getName());
                if (name != 0) {
                    tvPlaylistName.setText(name);
                } else {
                    tvPlaylistName.setText(theme.getName());
                }
                tvPlaylistDescription.setText(theme.getDescription());
                Glide.with(activity).load(theme.getImage()).apply(options).into(ivTheme);
                updateSleepTimer();
            } else {
                activity.onBackPressed();
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        rvAudio.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the outer NestedScrollView scrolls the rows, and that is the
        // scroll the adapter watches for load-more.
        rvAudio.setNestedScrollingEnabled(false);
        // The adapter shares this songs list, so in-place appends show after notifyDataSetChanged.
        adapter = new MoodMixPlaylistAdapter(activity, songs, this, rvAudio, nsvMain, selectedSong);
        rvAudio.setAdapter(adapter);
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the model's end flag while active and the local flag otherwise.
                boolean end = viewModel.getPlaylistName().equals(theme.getName())
                        ? viewModel.getEndOfPlaylist().getValue() : endOfPlaylist;
                if (!end) {
                    loadPlaylistPage();
                }
            }
        });

        // Both run after the adapter exists because observers and presenter callbacks call into
        // it; observeViewModel comes first because initPresenter reads the viewModel it assigns.
        observeViewModel();
        initPresenter();

        return view;
    }

    @Override
    public void onPlaylistLoaded(ArrayList<Song> songs, String pageToken) {
        // The presenter's list replaces the local one and becomes the adapter's list, so both stay
        // the same instance.
        this.songs = songs;
        this.pageToken = pageToken;
        adapter.setSongs(songs);
        flPLayPause.setVisibility(View.VISIBLE);
        llPlaylist.setVisibility(View.VISIBLE);
        llErrorLoadPlaylist.setVisibility(View.GONE);
    }

    @Override
    public void onPlaylistEmpty() {
        Toast.makeText(appController, "Playlist is Empty", Toast.LENGTH_SHORT).show();
        llPlaylist.setVisibility(View.GONE);
        llErrorLoadPlaylist.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Carries out a back navigation that close deferred while the activity was in the
        // background.
        if (closeRequested) {
            activity.onBackPressed();
        }
        ((DashboardView) activity).hideNavigation();
        updateSleepTimer();
    }

    public void close() {
        // Goes back at once only in the foreground; otherwise the request waits for onResume.
        if (((DashboardView) activity).isInForeground()) {
            activity.onBackPressed();
        } else {
            closeRequested = true;
        }
    }

    @Override
    public void onPause() {
        // Restores the navigation that onResume hid.
        super.onPause();
        ((DashboardView) activity).showNavigation();
    }

    @Override
    public void onPlaylistError() {
        Toast.makeText(appController, "Failed to get Playlist", Toast.LENGTH_SHORT).show();
        llPlaylist.setVisibility(View.GONE);
        llErrorLoadPlaylist.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNextPlaylistError() {
        // Re-enables load-more so the next bottom scroll retries the page.
        adapter.stopLoading();
    }

    @Override
    public void showCurrentSong(Song song) {
        int position = songs.indexOf(song);
        // While active, the activity plays the song within the model's playlist; otherwise the
        // whole list, the tapped index and the page token go to the model so this theme becomes
        // the active playlist.
        if (viewModel.getPlaylistName().equals(theme.getName())) {
            ((DashboardView) activity).playSong(song);
        } else {
            viewModel.startPlaylistAt(theme.getName(), songs, position, pageToken);
        }
    }

    @OnClick(R.id.fl_play_pause)
    public void onPlayPauseClicked() {
        if (viewModel.getPlaylistName().equals(theme.getName())) {
            PlaybackState state = viewModel.getPlaybackState().getValue();
            // From STOPPED the track is sent to the player, then the current song is restored if
            // the model holds a list and startRecording is called if not; PAUSED resumes, PLAYING
            // or RESUMED pauses, and other states do nothing.
            if (state == PlaybackState.STOPPED) {
                ((DashboardView) activity).sendTrackToPlayer(theme.getName());
                if (viewModel.getPlaylistLiveData().getValue() != null) {
                    ((DashboardView) activity).restoreCurrentSong();
                } else {
                    ((DashboardView) activity).startRecording();
                }
            } else if (state == PlaybackState.PAUSED) {
                ((DashboardView) activity).sendResumeAction();
            } else if (state == PlaybackState.RESUMED || state == PlaybackState.PLAYING) {
                ((DashboardView) activity).pausePlayback();
            }
        } else {
            // While inactive, a tap makes this theme's songs and page token the model's playlist.
            viewModel.setPlaylist(theme.getName(), songs, pageToken);
        }
    }

    @OnClick(R.id.b_try_again)
    public void onTryAgain() {
        // Retries from the first page with an empty page token.
        presenter.loadPlaylist(token, viewModel.getPlaylistId(), theme.getName(), viewModel.getStressLevel(), viewModel.getTempoLevel(), 10, "");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        activity.onBackPressed();
    }

    @Override
    public void onNextPlaylistLoaded(ArrayList<Song> songs, String pageToken) {
        this.pageToken = pageToken;
        // Appends in place to the list the adapter shares, then stopLoading lets the next page be
        // requested.
        this.songs.addAll(songs);
        adapter.notifyDataSetChanged();
        adapter.stopLoading();
        // While active, the model gets the same new songs and token so its list and paging stay in
        // step with this view.
        if (viewModel.getPlaylistName().equals(theme.getName())) {
            viewModel.appendSongs(songs);
            viewModel.setSongIds(pageToken);
        }
        for (Song song : this.songs) {
            Logger.log("SONG\t" + song.getName());
        }
        llPlaylist.setVisibility(View.VISIBLE);
        llErrorLoadPlaylist.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_set_timer)
    public void setTimer() {
        showTimerDialog();
    }

    public void showTimerDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = inflater.inflate(R.layout.dialog_sleep_timer_audio_stop, viewGroup, false);
        TextView tv5 = dialogView.findViewById(R.id.tv_5);
        TextView tv10 = dialogView.findViewById(R.id.tv_10);
        TextView tv20 = dialogView.findViewById(R.id.tv_20);
        TextView tv30 = dialogView.findViewById(R.id.tv_30);
        TextView tv40 = dialogView.findViewById(R.id.tv_40);
        TextView tv50 = dialogView.findViewById(R.id.tv_50);
        TextView tv60 = dialogView.findViewById(R.id.tv_60);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        // Seven preset options, each handled by the same listener below.
        ArrayList<TextView> textViews = new ArrayList<>(Arrays.asList(tv5, tv10, tv20, tv30, tv40, tv50, tv60));
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        for (TextView textView : textViews) {
            // Each option's tag holds the timer length in minutes
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // The tag is both shown and stored, e.g. a tag of 30 shows a 30-minute message
                    // and saves 30 as alarm_time.
                    tvTimerMessage.setText(LocalizedStrings.musicTimerMessage(view.getTag().toString()));
                    int delay = Integer.parseInt(view.getTag().toString());
                    Hawk.put("alarm_time", delay);
                    // The alarm starts now only when the active playlist is Sleep and is playing
                    // or resumed; otherwise the value is only stored for later display.
                    if (viewModel.getPlaylistName().equals("Sleep") &&
                            (viewModel.getPlaybackState().getValue() == PlaybackState.PLAYING || viewModel.getPlaybackState().getValue() == PlaybackState.RESUMED)) {
                        ((DashboardView) activity).setSleepAlarm(delay);
                    }
                }
            });

            // Cancel closes the dialog, cancels the alarm through the activity and resets the
            // message text.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    ((DashboardView) activity).cancelSleepAlarm();
                    tvTimerMessage.setText("Set sleep timer");
                }
            });
        }
        alertDialog.show();
    }
}
