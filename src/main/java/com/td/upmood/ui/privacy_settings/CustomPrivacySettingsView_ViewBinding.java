package com.td.upmood.ui.privacy_settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the custom privacy screen's fields and click handlers to the views in
 * layout_custom_privacy_settings.
 */
public class CustomPrivacySettingsView_ViewBinding implements Unbinder {
  private CustomPrivacySettingsView target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewSave;

  private View viewProfileDetails;

  private View viewCurrentEmotion;

  private View viewHeartRate;

  private View viewStressLevel;

  private View viewMoodStream;

  private View viewAll;

  private View viewBack;

  /**
   * Every lookup is required, so binding fails if the layout lacks any of these ids.
   */
  public CustomPrivacySettingsView_ViewBinding(final CustomPrivacySettingsView target, View source) {
    this.target = target;

    View view;
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbProfileDetails = Utils.findRequiredViewAsType(source, R.id.cb_profile_details, "field 'cbProfileDetails'", CheckBox.class);
    target.cbCurrentEmotion = Utils.findRequiredViewAsType(source, R.id.cb_current_emotion, "field 'cbCurrentEmotion'", CheckBox.class);
    target.cbHeartRate = Utils.findRequiredViewAsType(source, R.id.cb_heart_rate, "field 'cbHeartRate'", CheckBox.class);
    target.cbStressLevel = Utils.findRequiredViewAsType(source, R.id.cb_stress_level, "field 'cbStressLevel'", CheckBox.class);
    target.cbMoodStream = Utils.findRequiredViewAsType(source, R.id.cb_mood_stream, "field 'cbMoodStream'", CheckBox.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvManagePrivacyTip = Utils.findRequiredViewAsType(source, R.id.tv_manage_privacy_tip, "field 'tvManagePrivacyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_details, "method 'onCheckProfileDetails'");
    viewProfileDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckProfileDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_emotion, "method 'onCheckCurrentEmotion'");
    viewCurrentEmotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckCurrentEmotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heart_rate, "method 'onCheckHeartRate'");
    viewHeartRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckHeartRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stress_level, "method 'onCheckStressLevel'");
    viewStressLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckStressLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mood_stream, "method 'onCheckMoodStream'");
    viewMoodStream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckMoodStream();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onCheckAll'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener. A second call throws, because
   * target has already been cleared.
   */
  @Override
  public void unbind() {
    CustomPrivacySettingsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAll = null;
    target.cbProfileDetails = null;
    target.cbCurrentEmotion = null;
    target.cbHeartRate = null;
    target.cbStressLevel = null;
    target.cbMoodStream = null;
    target.tvPageTitle = null;
    target.tvManagePrivacyTip = null;
    target.tvSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewProfileDetails.setOnClickListener(null);
    viewProfileDetails = null;
    viewCurrentEmotion.setOnClickListener(null);
    viewCurrentEmotion = null;
    viewHeartRate.setOnClickListener(null);
    viewHeartRate = null;
    viewStressLevel.setOnClickListener(null);
    viewStressLevel = null;
    viewMoodStream.setOnClickListener(null);
    viewMoodStream = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
