/*
 * Wires the dashboard's views into a DashboardView. The constructor looks up each view by id in
 * the source view and writes it into the matching target field. For the mini audio player and the
 * play/pause icon it also installs debouncing click listeners that call back into the target. The
 * binding keeps the target and those two views as its own state, so unbind() can clear the target
 * fields, detach both listeners and drop its references; unbind() may run only once.
 */
package com.td.upmood.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.utils.SwipeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the view fields on the target and wires two click listeners; unbind() must undo exactly what
 * the constructor set.
 */
public class DashboardView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null here to detect a second call.
   */
  private DashboardView target;

  /**
   * Kept so unbind() can detach the click listener after the target field is nulled.
   */
  private View viewMiniAudioPlayer;

  /**
   * Same role as viewMiniAudioPlayer, for the play/pause icon.
   */
  private View viewPlayPause;

  public DashboardView_ViewBinding(final DashboardView target, View source) {
    this.target = target;

    // Reused for the two views that need a listener, since each is found as a plain View first and
    // cast afterwards.
    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // a layout change fails here rather than leaving a null field.
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternet'", TextView.class);
    target.vpDashboard = Utils.findRequiredViewAsType(source, R.id.vp_dashboard, "field 'vpDashboard'", ToggleSwipingViewPager.class);
    target.tbDashboard = Utils.findRequiredViewAsType(source, R.id.tb_dashboard, "field 'tbDashboard'", TabLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.sbAudioProgress = Utils.findRequiredViewAsType(source, R.id.sb_audio_progress, "field 'sbAudioProgress'", SeekBar.class);
    target.ivAudioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio_image, "field 'ivAudioImage'", ImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvAudioArtist = Utils.findRequiredViewAsType(source, R.id.tv_audio_artist, "field 'tvAudioArtist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mini_audio_player, "field 'llMiniAudioPlayer' and method 'onMiniAudioPlayerCLicked'");
    target.llMiniAudioPlayer = Utils.castView(view, R.id.ll_mini_audio_player, "field 'llMiniAudioPlayer'", SwipeView.class);
    viewMiniAudioPlayer = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // quick double tap runs onMiniAudioPlayerCLicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMiniAudioPlayerCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.stresslevel = Utils.findRequiredViewAsType(source, R.id.stress_level, "field 'stresslevel'", TextView.class);
    target.tvEmotionValue = Utils.findRequiredViewAsType(source, R.id.emotion_value, "field 'tvEmotionValue'", TextView.class);
    target.tvFactors = Utils.findRequiredViewAsType(source, R.id.tv_factors, "field 'tvFactors'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled at once while the target's view fields
    // are still cleared below.
    DashboardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the target keeps no references to these views.
    target.noInternet = null;
    target.vpDashboard = null;
    target.tbDashboard = null;
    target.llMain = null;
    target.llTab = null;
    target.sbAudioProgress = null;
    target.ivAudioImage = null;
    target.tvAudioName = null;
    target.tvAudioArtist = null;
    target.llMiniAudioPlayer = null;
    target.ivPlayPause = null;
    target.pbLoading = null;
    target.stresslevel = null;
    target.tvEmotionValue = null;
    target.tvFactors = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views no
    // longer call into it.
    viewMiniAudioPlayer.setOnClickListener(null);
    viewMiniAudioPlayer = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
  }
}
