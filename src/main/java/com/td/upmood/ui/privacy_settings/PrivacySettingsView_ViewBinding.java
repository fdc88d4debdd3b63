/*
 * Connects a PrivacySettingsView to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's field and attaches a debouncing click listener that
 * forwards to the fragment's handler. It keeps its own reference to every clickable view so that
 * unbind can remove those listeners later. unbind clears the target's view fields and each
 * listener and works once; a second call throws IllegalStateException. The fragment gets an
 * instance through ButterKnife.bind in onCreateView.
 */
package com.td.upmood.ui.privacy_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacySettingsView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private PrivacySettingsView target;

  /**
   * These view references exist only so that unbind can detach the listeners.
   */
  private View viewSave;

  private View viewSignUp;

  private View viewPrivate;

  private View viewPublic;

  private View viewCustom;

  private View viewGoToCustomSettings;

  private View viewBack;

  public PrivacySettingsView_ViewBinding(final PrivacySettingsView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has the wrong type; the description
    // string names the field in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.cbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'cbPrivate'", RadioButton.class);
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", RadioButton.class);
    target.cbCustom = Utils.findRequiredViewAsType(source, R.id.cb_custom, "field 'cbCustom'", RadioButton.class);
    // Clickable views are looked up once as a plain View, then cast for the field, and the
    // listener goes onto that same view.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'savePrivacySettings'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.savePrivacySettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignUpGuest();
      }
    });
    target.blurRelLayout = Utils.findRequiredViewAsType(source, R.id.blur_rel_layout, "field 'blurRelLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'llPrivate' and method 'onRadioButtonClicked'");
    target.llPrivate = Utils.castView(view, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The three rows share one handler, which tells them apart by clickedView.getId().
        target.onRadioButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'onRadioButtonClicked'");
    target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    viewPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom, "field 'llCustom' and method 'onRadioButtonClicked'");
    target.llCustom = Utils.castView(view, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_to_custom_settings, "field 'ivGoToCustomSettings' and method 'onViewClicked'");
    target.ivGoToCustomSettings = Utils.castView(view, R.id.iv_go_to_custom_settings, "field 'ivGoToCustomSettings'", ImageView.class);
    viewGoToCustomSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_back has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list order (custom, private, public) follows the @BindViews annotation. Each lookup is
    // required and throws on a missing view, so nulls never reach listFilteringNull here.
    target.radioButtons = Utils.listFilteringNull(Utils.<RadioButton>findRequiredViewAsType(source, R.id.cb_custom, "field 'radioButtons'", RadioButton.class), Utils.<RadioButton>findRequiredViewAsType(source, R.id.cb_private, "field 'radioButtons'", RadioButton.class), Utils.<RadioButton>findRequiredViewAsType(source, R.id.cb_public, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    PrivacySettingsView target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.cbPrivate = null;
    target.cbPublic = null;
    target.cbCustom = null;
    target.tvSave = null;
    target.tvSignUp = null;
    target.blurRelLayout = null;
    target.llPrivate = null;
    target.llPublic = null;
    target.llCustom = null;
    target.ivGoToCustomSettings = null;
    target.radioButtons = null;

    // The anonymous listeners capture the target, so clearing them stops the views from keeping
    // the fragment reachable after unbinding.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewPublic.setOnClickListener(null);
    viewPublic = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewGoToCustomSettings.setOnClickListener(null);
    viewGoToCustomSettings = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
