/*
 * A full-screen player dialog that mirrors the activity-scoped PlayerViewModel and sends user
 * actions to the host DashboardView. It observes playback state, the current song, the repeat flag
 * and progress, and updates the play/pause/loading icons, song labels, seek bar and time labels.
 * Clicks and seek releases are cast to DashboardView calls, so the host activity must be one.
 * Setup order matters: onAttach stores the activity, onCreate gets AppController from it, and
 * onCreateView binds views before observing. A dismissal while the host is not in the foreground
 * is deferred and retried in onResume.
 */
package com.td.upmood.ui.moodmix.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.listener.SessionFormatter;
import logging.Logger;
import music.Song;
import app.player.PlaybackState;
import app.player.PlayerViewModel;

import java.util.List;

public class MoodMixAudioView extends DialogFragment {
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_audio_image)
    ImageView ivAudioImage;
    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;
    @BindView(R.id.tv_audio_artist)
    TextView tvAudioArtist;
    @BindView(R.id.sb_audio_progress)
    AppCompatSeekBar sbAudioProgress;
    @BindView(R.id.tv_time_elapsed)
    TextView tvTimeElapsed;
    @BindView(R.id.tv_time_remaining)
    TextView tvTimeRemaining;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;

    /**
     * Set in onAttach only for Activity contexts; every host call casts it further to
     * DashboardView.
     */
    private AppCompatActivity activity;
    private AppController appController;
    private PlayerViewModel viewModel;
    /**
     * The last non-null song. The progress observer reads its duration, so a song must arrive
     * before progress does.
     */
    private Song currentAudio;

    /**
     * True once a dismissal has been postponed, so that onResume can try again.
     */
    private boolean pendingDismiss = false;


    private void observeViewModel() {
        // The ViewModel is scoped to the activity, so it holds the same state that the host and
        // other users of that activity see.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(appController);
        viewModel = ViewModelProviders.of(activity, factory).get(PlayerViewModel.class);

        viewModel.getPlaylistLiveData().observe(this, new Observer<List<Song>>() {
            @Override
            public void onChanged(List<Song> audios) {
            }
        });

        viewModel.getPlaybackState().observe(this, new Observer<PlaybackState>() {
            @Override
            public void onChanged(PlaybackState playbackState) {
                // PLAYING and RESUMED show the pause icon, while PAUSED and STOPPED show the play
                // icon; all four then hide the spinner below.
                if (playbackState == PlaybackState.PLAYING) {
                    ivPause.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                } else if (playbackState == PlaybackState.PAUSED) {
                    ivPause.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                } else if (playbackState == PlaybackState.RESUMED) {
                    ivPause.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                } else if (playbackState == PlaybackState.STOPPED) {
                    ivPause.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    // LOADING hides both icons and shows the spinner. Any other state returns and
                    // leaves the views unchanged.
                    if (playbackState == PlaybackState.LOADING) {
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                pbLoading.setVisibility(View.GONE);
            }
        });

        // Observed with the dialog as owner, like the other observers. The value picks the
        // repeat icon.
        viewModel.getScrubbing().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean repeat) {
                if(repeat) {
                    ivRepeat.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_repeat_selected));
                } else {
                    ivRepeat.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_repeat));
                }
            }
        });

        viewModel.getCurrentSong().observe(this, new Observer<Song>() {
            @Override
            public void onChanged(Song audio) {
                // A null song clears only the text; the image, seek bar maximum and currentAudio
                // keep the previous song's values.
                if (audio != null) {
                    currentAudio = audio;

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.ic_album_empty)
                            .error(R.drawable.ic_album_empty);
                    Glide.with(activity).load(audio.getImageUrl()).apply(requestOptions).into(ivAudioImage);
                    tvAudioName.setText(audio.getTitle());
                    // Selecting the label lets it scroll when the layout uses marquee ellipsizing.
                    tvAudioName.setSelected(true);
                    tvAudioArtist.setText(audio.getArtist());
                    tvAudioArtist.setSelected(true);

                    // The maximum uses the duration's unit, which matches the progress values the
                    // page observer compares against it.
                    sbAudioProgress.setMax(audio.getDuration());

                } else {
                    tvAudioName.setText("");
                    tvAudioArtist.setText("");
                }
            }
        });
        viewModel.getPage().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                // Progress updates only while it is below the duration. For example, with duration
                // 200, a progress of 150 updates the bar and labels, but 200 is skipped and the
                // last shown values stay.
                if (currentAudio.getDuration() > progress) {
                    sbAudioProgress.setProgress(progress);
                    tvTimeElapsed.setText(SessionFormatter.formatDuration(progress));
                    tvTimeRemaining.setText(SessionFormatter.formatRemaining(progress, currentAudio.getDuration()));
                }
            }
        });
    }

    public MoodMixAudioView() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // getDialog is null when the fragment is not shown as a dialog, so the animation is
            // set only when there is a window.
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate reads activity, so this must have run with an Activity context.
        if (context instanceof Activity)
            activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less full-screen theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The application is taken from the stored activity and later feeds the ViewModel factory.
        appController = (AppController) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.audio_page, container, false);
        ButterKnife.bind(this, view);
        // Observing starts after binding, because every observer writes to bound views.
        observeViewModel();

        sbAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek is sent only when the drag ends, so dragging does not issue a seek for each
            // step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((DashboardView) activity).seekAudio(seekBar.getProgress());

            }
        });

        // The spinner has no measurable progress and only shows during LOADING.
        pbLoading.setIndeterminate(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("On Destroy View");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A postponed dismissal is retried here, and dismiss checks the foreground again.
        if(pendingDismiss) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Postpone the dismissal until the dashboard allows it; retried in onResume
        if(((DashboardView) activity).isInForeground()) {
            Logger.log("On Dismiss");
            super.dismiss();
        } else {
            // The dialog stays open for now, and the flag makes onResume call dismiss again.
            pendingDismiss = true;
        }

    }

    @OnClick({R.id.iv_close, R.id.iv_prev, R.id.fl_play_pause, R.id.iv_next, R.id.iv_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case R.id.iv_prev: {
                Logger.log("PREV PROGRESS "+viewModel.getPage().getValue());
                // Below 3000 the previous song plays, otherwise the current one restarts. For
                // example, 2500 goes back a song, while 3000 or more restarts.
                if(viewModel.getPage().getValue() < 3000) {
                    Logger.log("PREV PREV AUDIO");
                    ((DashboardView) activity).playPrevious();
                } else {
                    Logger.log("PREV RESTART AUDIO");
                    ((DashboardView) activity).restartAudio();
                }

                break;
            }
            case R.id.fl_play_pause: {
                // STOPPED with a playlist restores the current song, and STOPPED without one
                // starts recording. PAUSED resumes, PLAYING or RESUMED pauses, and LOADING does
                // nothing.
                PlaybackState playbackState = viewModel.getPlaybackState().getValue();
                if (playbackState == PlaybackState.STOPPED) {
                    if (viewModel.getPlaylistLiveData().getValue() != null) {
                        ((DashboardView) activity).restoreCurrentSong();
                    } else {
                        ((DashboardView) activity).startRecording();
                    }
                } else if (playbackState == PlaybackState.PAUSED) {
                    ((DashboardView) activity).sendResumeAction();
                } else if (playbackState == PlaybackState.RESUMED || playbackState == PlaybackState.PLAYING) {
                    ((DashboardView) activity).pausePlayback();
                }
                break;
            }
            case R.id.iv_next: {
                ((DashboardView) activity).playNextAudio();
                break;
            }
            case R.id.iv_repeat: {
                // While sync is on, repeat cannot change. Otherwise the host gets the opposite of
                // the current repeat value.
                if(viewModel.isSynced()) {
                    Toast.makeText(activity, "Turn off sync emotion", Toast.LENGTH_SHORT).show();
                } else {
                    ((DashboardView) activity).setRepeat(!viewModel.getScrubbing().getValue());
                }
                break;
            }
        }
    }
}
