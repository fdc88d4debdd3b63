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

import t0.b_2;
import t0.d_2;

/**
 * Fills the view fields on the target and wires two click listeners; a() must undo exactly what
 * the constructor set.
 */
public class DashboardView_ViewBinding implements Unbinder {
  private DashboardView target;

  /**
   * Kept so a() can detach the click listener after the target field is nulled.
   */
  private View viewMiniAudioPlayer;

  private View viewPlayPause;

  public DashboardView_ViewBinding(final DashboardView target, View source) {
    this.target = target;

    View view;
    target.noInternet = d_2.d(source, R.id.no_internet, "field 'noInternet'", TextView.class);
    target.vpDashboard = d_2.d(source, R.id.vp_dashboard, "field 'vpDashboard'", ToggleSwipingViewPager.class);
    target.tbDashboard = d_2.d(source, R.id.tb_dashboard, "field 'tbDashboard'", TabLayout.class);
    target.llMain = d_2.d(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llTab = d_2.d(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.sbAudioProgress = d_2.d(source, R.id.sb_audio_progress, "field 'sbAudioProgress'", SeekBar.class);
    target.ivAudioImage = d_2.d(source, R.id.iv_audio_image, "field 'ivAudioImage'", ImageView.class);
    target.tvAudioName = d_2.d(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvAudioArtist = d_2.d(source, R.id.tv_audio_artist, "field 'tvAudioArtist'", TextView.class);
    // This view is both assigned to a field and given a click listener, so it is fetched first and
    // then cast separately.
    view = d_2.c(source, R.id.ll_mini_audio_player, "field 'llMiniAudioPlayer' and method 'onMiniAudioPlayerCLicked'");
    target.llMiniAudioPlayer = d_2.b(view, R.id.ll_mini_audio_player, "field 'llMiniAudioPlayer'", SwipeView.class);
    viewMiniAudioPlayer = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onMiniAudioPlayerCLicked();
      }
    });
    view = d_2.c(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = d_2.b(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked();
      }
    });
    target.pbLoading = d_2.d(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.stresslevel = d_2.d(source, R.id.stress_level, "field 'stresslevel'", TextView.class);
    target.tvEmotionValue = d_2.d(source, R.id.emotion_value, "field 'tvEmotionValue'", TextView.class);
    target.tvFactors = d_2.d(source, R.id.tv_factors, "field 'tvFactors'", TextView.class);
  }

  /**
   * Calling this a second time throws, because target is cleared on the first call.
   */
  @Override
  public void a() {
    DashboardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed so the anonymous classes stop holding the target once it is unbound.
    viewMiniAudioPlayer.setOnClickListener(null);
    viewMiniAudioPlayer = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
  }
}
