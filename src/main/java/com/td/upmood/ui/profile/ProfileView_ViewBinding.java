/*
 * Connects a ProfileView to the widgets of an inflated layout and later disconnects them, so the
 * view's code can use typed fields and click handlers instead of looking views up itself. The
 * constructor looks up each required view by resource id, casts it into the matching target field,
 * and for clickable views installs a listener that calls the target's handler. Each clickable view
 * is also kept in a private field here so that unbind can remove its listener. The constructor
 * must run first; unbind may then be called exactly once, and a second call throws.
 */
package com.td.upmood.ui.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.narayanacharya.waveview.WaveView;
import com.td.upmood.R;
import com.td.upmood.data.utils.JsonCalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the views are no longer wanted, typically when the profile screen is torn down.
 */
public class ProfileView_ViewBinding implements Unbinder {
  /**
   * Holds the bound ProfileView until unbind; a null value here marks the binding as already
   * cleared.
   */
  private ProfileView target;

  /**
   * The clickable views are held separately from the target's fields, because unbind clears the
   * target's fields first and still needs these references to detach their listeners.
   */
  private View addPostButtonView;

  private View editPostButtonView;

  private View moodCircleTaptoConnectView;

  private View moodCircleEmotionView;

  private View ivSleepModeOnView;

  private View currentSessionLayoutView;

  private View workspaceViewButton;

  private View ivDebugView;

  private View sleepMonitoringView;

  private View fitnessMonitoringView;

  /**
   * Binds every widget before returning, so the target's fields are all set once construction
   * succeeds. The source view must contain every listed id. A missing id, or a widget of a
   * different class than the field expects, makes the Utils helpers throw, and any bindings made
   * before that point stay on the target.
   */
  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if the id is absent, naming
    // both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.post_add_layout, "field 'addPostButton' and method 'onStatus'");
    // castView checks the found view against RelativeLayout and fails with the field description
    // instead of raising a bare ClassCastException later.
    target.addPostButton = Utils.castView(view, R.id.post_add_layout, "field 'addPostButton'", RelativeLayout.class);
    addPostButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so a rapid double tap calls onStatus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_edit_layout, "field 'editPostButton' and method 'onStatusEdit'");
    target.editPostButton = Utils.castView(view, R.id.post_edit_layout, "field 'editPostButton'", LinearLayout.class);
    editPostButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusEdit();
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in this class,
    // since unbind only needs to clear the target field.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mood_circle_conntapWatchect, "field 'moodCircleTaptoConnect' and method 'onDevice'");
    target.moodCircleTaptoConnect = Utils.castView(view, R.id.mood_circle_conntapWatchect, "field 'moodCircleTaptoConnect'", RelativeLayout.class);
    moodCircleTaptoConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDevice();
      }
    });
    target.moodCircleConnected = Utils.findRequiredViewAsType(source, R.id.mood_circle_connected, "field 'moodCircleConnected'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mood_circle_image, "field 'moodCircleEmotion' and method 'setEmojiTheme'");
    target.moodCircleEmotion = Utils.castView(view, R.id.mood_circle_image, "field 'moodCircleEmotion'", CircleImageView.class);
    moodCircleEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEmojiTheme();
      }
    });
    target.moodPost = Utils.findRequiredViewAsType(source, R.id.mood_post_txt, "field 'moodPost'", TextView.class);
    target.moodEmotion = Utils.findRequiredViewAsType(source, R.id.mood_status_txt, "field 'moodEmotion'", TextView.class);
    // This view calls the no-argument onViewClicked, unlike the two monitoring views further down,
    // which pass the clicked view to an overload of the same name.
    view = Utils.findRequiredView(source, R.id.iv_sleep_mode_on, "field 'ivSleepModeOn' and method 'onViewClicked'");
    target.ivSleepModeOn = Utils.castView(view, R.id.iv_sleep_mode_on, "field 'ivSleepModeOn'", ImageView.class);
    ivSleepModeOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.moodEmotionEmpty = Utils.findRequiredViewAsType(source, R.id.mood_status_empty_txt, "field 'moodEmotionEmpty'", TextView.class);
    target.moodProgressText = Utils.findRequiredViewAsType(source, R.id.mood_progress_txt, "field 'moodProgressText'", TextView.class);
    target.moodProgress = Utils.findRequiredViewAsType(source, R.id.mood_progress, "field 'moodProgress'", ProgressBar.class);
    target.moodMeterCalm = Utils.findRequiredViewAsType(source, R.id.iv_calm, "field 'moodMeterCalm'", ImageView.class);
    target.moodMeterMidPleasant = Utils.findRequiredViewAsType(source, R.id.iv_midpleasant, "field 'moodMeterMidPleasant'", ImageView.class);
    target.moodMeterPleasant = Utils.findRequiredViewAsType(source, R.id.iv_pleasant, "field 'moodMeterPleasant'", ImageView.class);
    target.moodMeterMidHappy = Utils.findRequiredViewAsType(source, R.id.iv_midhappy, "field 'moodMeterMidHappy'", ImageView.class);
    target.moodMeterHappy = Utils.findRequiredViewAsType(source, R.id.iv_happy, "field 'moodMeterHappy'", ImageView.class);
    target.moodMeterMidUnPleasant = Utils.findRequiredViewAsType(source, R.id.iv_midunpleasant, "field 'moodMeterMidUnPleasant'", ImageView.class);
    target.moodMeterUnpleasant = Utils.findRequiredViewAsType(source, R.id.iv_unpleasant, "field 'moodMeterUnpleasant'", ImageView.class);
    target.moodMeterMidSad = Utils.findRequiredViewAsType(source, R.id.iv_midsad, "field 'moodMeterMidSad'", ImageView.class);
    target.moodMeterSad = Utils.findRequiredViewAsType(source, R.id.iv_sad, "field 'moodMeterSad'", ImageView.class);
    // The calendar widget is bound as the project's own JsonCalendarView type, so the layout must
    // declare that class and not a plain calendar view.
    target.jsonCalendarView = Utils.findRequiredViewAsType(source, R.id.json_calendar_view, "field 'jsonCalendarView'", JsonCalendarView.class);
    target.moodWave = Utils.findRequiredViewAsType(source, R.id.mood_waveview, "field 'moodWave'", WaveView.class);
    target.bpmTxt = Utils.findRequiredViewAsType(source, R.id.txt_bpm, "field 'bpmTxt'", TextView.class);
    target.rvGathering = Utils.findRequiredViewAsType(source, R.id.rl_gathering, "field 'rvGathering'", RelativeLayout.class);
    target.connectedStatus = Utils.findRequiredViewAsType(source, R.id.device_status_txt, "field 'connectedStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_session_layout, "field 'currentSessionLayout' and method 'goToWorkspace'");
    target.currentSessionLayout = Utils.castView(view, R.id.current_session_layout, "field 'currentSessionLayout'", RelativeLayout.class);
    currentSessionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToWorkspace();
      }
    });
    target.tvCurrentSessionName = Utils.findRequiredViewAsType(source, R.id.tv_current_session_name, "field 'tvCurrentSessionName'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.profile_nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    // The stored reference for this view is named workspaceViewButton rather than following the
    // other fields' ...View pattern; unbind uses the same name to detach it.
    view = Utils.findRequiredView(source, R.id.workspace_view, "field 'workspaceView' and method 'onWorkspaceView'");
    target.workspaceView = Utils.castView(view, R.id.workspace_view, "field 'workspaceView'", ImageView.class);
    workspaceViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorkspaceView();
      }
    });
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.llMoodCalendar = Utils.findRequiredViewAsType(source, R.id.ll_mood_calendar, "field 'llMoodCalendar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_debug, "field 'ivDebug' and method 'onStartDebugDetailsActivity'");
    target.ivDebug = Utils.castView(view, R.id.iv_debug, "field 'ivDebug'", ImageView.class);
    ivDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartDebugDetailsActivity();
      }
    });
    target.txtStepsQuantity = Utils.findRequiredViewAsType(source, R.id.txt_steps_quantity, "field 'txtStepsQuantity'", TextView.class);
    target.txtCaloriesQuantity = Utils.findRequiredViewAsType(source, R.id.txt_calories_quantity, "field 'txtCaloriesQuantity'", TextView.class);
    target.txtSleepQuantity = Utils.findRequiredViewAsType(source, R.id.txt_sleep_quantity, "field 'txtSleepQuantity'", TextView.class);
    // No target field receives this view; it is bound only for its click handler and is kept here
    // solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_sleep_monitoring, "method 'onViewClicked'");
    sleepMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The sleep and fitness rows share the same handler, so onViewClicked(v) has to tell them
        // apart from the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fitness_monitoring, "method 'onViewClicked'");
    fitnessMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the target and every widget reference so the profile view and its layout can be
   * garbage collected after the screen is gone.
   */
  @Override
  public void unbind() {
    ProfileView target = this.target;
    // A second call finds target already null and throws, so callers must keep track of whether
    // they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the cleanup, so even if a later step throws, the
    // binding still counts as cleared.
    this.target = null;

    // Every target field set in the constructor is reset to null, so code that touches these
    // widgets after unbind sees null instead of a view from a discarded layout.
    target.addPostButton = null;
    target.editPostButton = null;
    target.rlMain = null;
    target.moodCircleTaptoConnect = null;
    target.moodCircleConnected = null;
    target.moodCircleEmotion = null;
    target.moodPost = null;
    target.moodEmotion = null;
    target.ivSleepModeOn = null;
    target.moodEmotionEmpty = null;
    target.moodProgressText = null;
    target.moodProgress = null;
    target.moodMeterCalm = null;
    target.moodMeterMidPleasant = null;
    target.moodMeterPleasant = null;
    target.moodMeterMidHappy = null;
    target.moodMeterHappy = null;
    target.moodMeterMidUnPleasant = null;
    target.moodMeterUnpleasant = null;
    target.moodMeterMidSad = null;
    target.moodMeterSad = null;
    target.jsonCalendarView = null;
    target.moodWave = null;
    target.bpmTxt = null;
    target.rvGathering = null;
    target.connectedStatus = null;
    target.currentSessionLayout = null;
    target.tvCurrentSessionName = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.shimmerViewContainer = null;
    target.workspaceView = null;
    target.ivHeart = null;
    target.flMain = null;
    target.llMoodCalendar = null;
    target.ivDebug = null;
    target.txtStepsQuantity = null;
    target.txtCaloriesQuantity = null;
    target.txtSleepQuantity = null;

    // Each listener is removed because the anonymous listeners capture target; leaving them on
    // views that outlive the binding would keep the ProfileView reachable. Each view reference is
    // then dropped so this object holds nothing either.
    addPostButtonView.setOnClickListener(null);
    addPostButtonView = null;
    editPostButtonView.setOnClickListener(null);
    editPostButtonView = null;
    moodCircleTaptoConnectView.setOnClickListener(null);
    moodCircleTaptoConnectView = null;
    moodCircleEmotionView.setOnClickListener(null);
    moodCircleEmotionView = null;
    ivSleepModeOnView.setOnClickListener(null);
    ivSleepModeOnView = null;
    currentSessionLayoutView.setOnClickListener(null);
    currentSessionLayoutView = null;
    workspaceViewButton.setOnClickListener(null);
    workspaceViewButton = null;
    ivDebugView.setOnClickListener(null);
    ivDebugView = null;
    // The two monitoring rows are detached like the others even though they have no target field,
    // because their listeners also call into target.
    sleepMonitoringView.setOnClickListener(null);
    sleepMonitoringView = null;
    fitnessMonitoringView.setOnClickListener(null);
    fitnessMonitoringView = null;
  }
}
