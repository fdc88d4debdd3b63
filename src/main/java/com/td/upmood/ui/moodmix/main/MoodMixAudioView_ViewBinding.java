/*
 * A ButterKnife binder for MoodMixAudioView. The constructor finds eleven views by id, assigns
 * them to the dialog's fields, and attaches the same debounced listener to five click targets:
 * close, repeat, previous, play/pause and next. Each listener passes the clicked view to
 * onViewClicked, which picks the action by its id. unbind nulls the fields, then detaches and
 * drops the five click views.
 */
package com.td.upmood.ui.moodmix.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixAudioView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and a null value marks the bindings as cleared.
   */
  private MoodMixAudioView target;

  /**
   * The five click views are stored only so that unbind can remove their listeners.
   */
  private View closeView;

  private View repeatView;

  private View prevView;

  private View playPauseView;

  private View nextView;

  public MoodMixAudioView_ViewBinding(final MoodMixAudioView target, View source) {
    this.target = target;

    View view;
    // Close and repeat are both fields and click targets, so each is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets one handler serve all five targets by switching on its id.
        target.onViewClicked(v);
      }
    });
    target.ivAudioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio_image, "field 'ivAudioImage'", ImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvAudioArtist = Utils.findRequiredViewAsType(source, R.id.tv_audio_artist, "field 'tvAudioArtist'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.sbAudioProgress = Utils.findRequiredViewAsType(source, R.id.sb_audio_progress, "field 'sbAudioProgress'", AppCompatSeekBar.class);
    target.tvTimeElapsed = Utils.findRequiredViewAsType(source, R.id.tv_time_elapsed, "field 'tvTimeElapsed'", TextView.class);
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tvTimeRemaining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
    target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Previous, play/pause and next are click targets only, with no matching field in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_prev, "method 'onViewClicked'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The click target is the play/pause container, not the icons, so hiding either icon does not
    // change what can be tapped.
    view = Utils.findRequiredView(source, R.id.fl_play_pause, "method 'onViewClicked'");
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixAudioView target = this.target;
    // A second unbind throws instead of acting on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAudioImage = null;
    target.tvAudioName = null;
    target.tvAudioArtist = null;
    target.sbAudioProgress = null;
    target.tvTimeElapsed = null;
    target.tvTimeRemaining = null;
    target.ivRepeat = null;
    target.ivPause = null;
    target.ivPlay = null;
    target.pbLoading = null;

    // Listeners are removed so the views no longer reach the dialog after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
