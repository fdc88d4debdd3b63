/*
 * Connects MoodMixPlaylistView's fields and click handlers to views in its inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. Four views also get click listeners that forward to
 * the back, play/pause, set-timer and try-again handlers. Those four views are kept in fields so
 * unbind can remove their listeners. The constructor must run first, and unbind may run only once.
 */
package com.td.upmood.ui.moodmix.playlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixPlaylistView_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the bindings as already cleared.
   */
  private MoodMixPlaylistView target;

  private View ivBackView;

  private View flPlayPauseView;

  private View llSetTimerView;

  /**
   * Held only so its listener can be detached; the try-again button has no matching field on the
   * target.
   */
  private View tryAgainView;

  public MoodMixPlaylistView_ViewBinding(MoodMixPlaylistView target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the described field if the layout lacks the
    // id or the view has a different type.
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvPlaylistName = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'tvPlaylistName'", TextView.class);
    target.tvPlaylistDescription = Utils.findRequiredViewAsType(source, R.id.tv_playlist_description, "field 'tvPlaylistDescription'", TextView.class);
    target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
    // Same pattern as ivBack: the view is both assigned to the field and wired to
    // onPlayPauseClicked.
    view = Utils.findRequiredView(source, R.id.fl_play_pause, "field 'flPLayPause' and method 'onPlayPauseClicked'");
    target.flPLayPause = Utils.castView(view, R.id.fl_play_pause, "field 'flPLayPause'", FrameLayout.class);
    flPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClicked();
      }
    });
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llErrorLoadPlaylist = Utils.findRequiredViewAsType(source, R.id.ll_error_load_playlist, "field 'llErrorLoadPlaylist'", LinearLayout.class);
    target.llPlaylist = Utils.findRequiredViewAsType(source, R.id.ll_playlist, "field 'llPlaylist'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_set_timer, "field 'llSetTimer' and method 'setTimer'");
    target.llSetTimer = Utils.castView(view, R.id.ll_set_timer, "field 'llSetTimer'", LinearLayout.class);
    llSetTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimer();
      }
    });
    target.tvTimerMessage = Utils.findRequiredViewAsType(source, R.id.tv_timer_message, "field 'tvTimerMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_try_again, "method 'onTryAgain'");
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixPlaylistView target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view hierarchy from the target so it can be collected once
    // the layout is gone.
    target.nsvMain = null;
    target.ivBack = null;
    target.tvPlaylistName = null;
    target.tvPlaylistDescription = null;
    target.rvAudio = null;
    target.flPLayPause = null;
    target.ivPause = null;
    target.ivPlay = null;
    target.ivTheme = null;
    target.pbLoading = null;
    target.llErrorLoadPlaylist = null;
    target.llPlaylist = null;
    target.llSetTimer = null;
    target.tvTimerMessage = null;

    // The anonymous listeners capture the target, so removing them breaks the reference from the
    // views back to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flPlayPauseView.setOnClickListener(null);
    flPlayPauseView = null;
    llSetTimerView.setOnClickListener(null);
    llSetTimerView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
