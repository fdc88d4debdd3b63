/*
 * Wires a SpeakerView to its inflated layout. The constructor looks up each required view in
 * source and stores it in the matching field of the target. For nine clickable views it also
 * installs a debouncing listener that forwards the click to target.onViewClicked. The clickable
 * views are kept in private fields so unbind can later detach their listeners. unbind may run only
 * once: it clears the target's view fields and every listener, and a second call throws
 * IllegalStateException.
 */
package com.td.upmood.ui.speaker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;

public class SpeakerView_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; the check at the top of unbind uses this to reject a second
   * call.
   */
  private SpeakerView target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener; the
   * target keeps its own typed references separately.
   */
  private View btnNextView;

  private View ivBackView;

  private View normalLlView;

  private View breathingLlView;

  private View musicLlView;

  private View btnSyncOffView;

  private View btnSyncOnView;

  private View ivConnectedBackView;

  private View btnDisconnectView;

  public SpeakerView_ViewBinding(final SpeakerView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view has another type, so a layout missing any of these ids fails
    // at bind time rather than on first use.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.speaker_setup_viewpager, "field 'viewPage'", ToggleSwipingViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.speaker_setup_tablayout, "field 'tabLayout'", TabLayout.class);
    // Clickable views are fetched untyped first so one View can both receive the cast field value
    // and get the listener; castView then checks it against Button.
    view = Utils.findRequiredView(source, R.id.btn_speaker_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_speaker_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the current one has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same handler, which has to tell the sources apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalMode = Utils.findRequiredViewAsType(source, R.id.txt_normal_mode, "field 'normalMode'", TextView.class);
    target.breathingMode = Utils.findRequiredViewAsType(source, R.id.txt_breathing_mode, "field 'breathingMode'", TextView.class);
    target.musicMode = Utils.findRequiredViewAsType(source, R.id.txt_music_mode, "field 'musicMode'", TextView.class);
    target.speakerName = Utils.findRequiredViewAsType(source, R.id.txt_speaker_name, "field 'speakerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_normal_mode, "field 'normalLl' and method 'onViewClicked'");
    target.normalLl = Utils.castView(view, R.id.ll_normal_mode, "field 'normalLl'", LinearLayout.class);
    normalLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_breathing_mode, "field 'breathingLl' and method 'onViewClicked'");
    target.breathingLl = Utils.castView(view, R.id.ll_breathing_mode, "field 'breathingLl'", LinearLayout.class);
    breathingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_mode, "field 'musicLl' and method 'onViewClicked'");
    target.musicLl = Utils.castView(view, R.id.ll_music_mode, "field 'musicLl'", LinearLayout.class);
    musicLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_sync_off, "field 'btnSyncOff' and method 'onViewClicked'");
    target.btnSyncOff = Utils.castView(view, R.id.btn_speaker_sync_off, "field 'btnSyncOff'", Button.class);
    btnSyncOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_sync_on, "field 'btnSyncOn' and method 'onViewClicked'");
    target.btnSyncOn = Utils.castView(view, R.id.btn_speaker_sync_on, "field 'btnSyncOn'", Button.class);
    btnSyncOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.colorPieChart = Utils.findRequiredViewAsType(source, R.id.speaker_color_chart, "field 'colorPieChart'", PieChart.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.speaker_brightness_bar, "field 'seekBar'", SeekBar.class);
    target.ivEmotion = Utils.findRequiredViewAsType(source, R.id.iv_emotion_sync, "field 'ivEmotion'", ImageView.class);
    target.ivMaxbright = Utils.findRequiredViewAsType(source, R.id.iv_maxbright, "field 'ivMaxbright'", ImageView.class);
    target.ivLessBright = Utils.findRequiredViewAsType(source, R.id.iv_lessbright, "field 'ivLessBright'", ImageView.class);
    target.rlSpeakerConnected = Utils.findRequiredViewAsType(source, R.id.rl_speaker_connected, "field 'rlSpeakerConnected'", RelativeLayout.class);
    target.rlSpeakerNotConnected = Utils.findRequiredViewAsType(source, R.id.rl_speaker_not_connected, "field 'rlSpeakerNotConnected'", RelativeLayout.class);
    // The back icon on the connected panel and the disconnect button get no target field; only
    // their listeners are bound, so the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_connected_back, "method 'onViewClicked'");
    ivConnectedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_disconnect, "method 'onViewClicked'");
    btnDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fields are nulled, and that null
    // is what marks the bindings as cleared.
    SpeakerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the target no longer holds any view of the layout after
    // unbinding.
    target.viewPage = null;
    target.tabLayout = null;
    target.btnNext = null;
    target.ivBack = null;
    target.normalMode = null;
    target.breathingMode = null;
    target.musicMode = null;
    target.speakerName = null;
    target.normalLl = null;
    target.breathingLl = null;
    target.musicLl = null;
    target.btnSyncOff = null;
    target.btnSyncOn = null;
    target.colorPieChart = null;
    target.seekBar = null;
    target.ivEmotion = null;
    target.ivMaxbright = null;
    target.ivLessBright = null;
    target.rlSpeakerConnected = null;
    target.rlSpeakerNotConnected = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the target; the private references are then dropped as well.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    normalLlView.setOnClickListener(null);
    normalLlView = null;
    breathingLlView.setOnClickListener(null);
    breathingLlView = null;
    musicLlView.setOnClickListener(null);
    musicLlView = null;
    btnSyncOffView.setOnClickListener(null);
    btnSyncOffView = null;
    btnSyncOnView.setOnClickListener(null);
    btnSyncOnView = null;
    ivConnectedBackView.setOnClickListener(null);
    ivConnectedBackView = null;
    btnDisconnectView.setOnClickListener(null);
    btnDisconnectView = null;
  }
}
