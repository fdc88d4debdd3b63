/*
 * Connects MoodMixView's annotated fields to the views in its inflated layout and sends clicks and
 * switch changes to its handler methods. The constructor looks up each id in source, and Utils
 * throws, naming the field or method, if a view is missing or has the wrong type. It keeps every
 * view that received a listener so that unbind can detach it. unbind sets all bound fields of the
 * target to null, removes those listeners and refuses to run a second time.
 */
package com.td.upmood.ui.moodmix.main;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private MoodMixView target;

  /**
   * The views that get listeners are stored in their own fields because unbind has to reach them
   * again after the target's fields are cleared.
   */
  private View viewAudioPrev;

  private View viewPlayPause;

  private View viewAudioNext;

  private View viewSyncEmotion;

  private View viewSpeaker;

  private View viewTryAgain;

  public MoodMixView_ViewBinding(final MoodMixView target, View source) {
    this.target = target;

    // A scratch variable reused for every view that needs both a field and a listener.
    View view;
    target.ivAudioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio_image, "field 'ivAudioImage'", ImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvAudioArtist = Utils.findRequiredViewAsType(source, R.id.tv_audio_artist, "field 'tvAudioArtist'", TextView.class);
    // One lookup serves both the field cast and the listener. The description string appears in
    // the exception if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_audio_prev, "field 'ivAudioPrev' and method 'onViewClicked'");
    target.ivAudioPrev = Utils.castView(view, R.id.iv_audio_prev, "field 'ivAudioPrev'", ImageView.class);
    viewAudioPrev = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The play/pause frame, the next button and the speaker icon below all route to the same
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.fl_play_pause, "field 'flPlayPause' and method 'onViewClicked'");
    target.flPlayPause = Utils.castView(view, R.id.fl_play_pause, "field 'flPlayPause'", FrameLayout.class);
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_next, "field 'ivAudioNext' and method 'onViewClicked'");
    target.ivAudioNext = Utils.castView(view, R.id.iv_audio_next, "field 'ivAudioNext'", ImageView.class);
    viewAudioNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_sync_emotion, "field 'swSyncEmotion' and method 'onSwitchChecked'");
    target.swSyncEmotion = Utils.castView(view, R.id.sw_sync_emotion, "field 'swSyncEmotion'", Switch.class);
    viewSyncEmotion = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchChecked(button, isChecked);
      }
    });
    // These views only fill fields; they get no listener here.
    target.rvMoods = Utils.findRequiredViewAsType(source, R.id.rv_moods, "field 'rvMoods'", RecyclerView.class);
    target.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.flSleep = Utils.findRequiredViewAsType(source, R.id.fl_sleep, "field 'flSleep'", FrameLayout.class);
    target.llFailedToConnectToServer = Utils.findRequiredViewAsType(source, R.id.ll_failed_to_connect_to_server, "field 'llFailedToConnectToServer'", LinearLayout.class);
    target.llMusicControls = Utils.findRequiredViewAsType(source, R.id.ll_music_controls, "field 'llMusicControls'", LinearLayout.class);
    target.ivRetry = Utils.findRequiredViewAsType(source, R.id.iv_retry, "field 'ivRetry'", ImageView.class);
    target.llNotPremium = Utils.findRequiredViewAsType(source, R.id.ll_not_premium, "field 'llNotPremium'", LinearLayout.class);
    target.bSubcribe = Utils.findRequiredViewAsType(source, R.id.b_subscribe, "field 'bSubcribe'", Button.class);
    target.llMoodMixPlayer = Utils.findRequiredViewAsType(source, R.id.ll_moodmix_player, "field 'llMoodMixPlayer'", LinearLayout.class);
    target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
    // The try-again button and the speaker icon only get listeners; they are not assigned to any
    // field.
    view = Utils.findRequiredView(source, R.id.b_try_again, "method 'onTryAgain'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speaker, "method 'onViewClicked'");
    viewSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixView target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the fragment no longer holds the views once they are
    // destroyed.
    target.ivAudioImage = null;
    target.tvAudioName = null;
    target.tvAudioArtist = null;
    target.ivAudioPrev = null;
    target.flPlayPause = null;
    target.ivAudioNext = null;
    target.swSyncEmotion = null;
    target.rvMoods = null;
    target.rvThemes = null;
    target.ivPause = null;
    target.ivPlay = null;
    target.pbLoading = null;
    target.flSleep = null;
    target.llFailedToConnectToServer = null;
    target.llMusicControls = null;
    target.ivRetry = null;
    target.llNotPremium = null;
    target.bSubcribe = null;
    target.llMoodMixPlayer = null;
    target.lavSpinner = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    viewAudioPrev.setOnClickListener(null);
    viewAudioPrev = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewAudioNext.setOnClickListener(null);
    viewAudioNext = null;
    ((CompoundButton) viewSyncEmotion).setOnCheckedChangeListener(null);
    viewSyncEmotion = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewSpeaker.setOnClickListener(null);
    viewSpeaker = null;
  }
}
