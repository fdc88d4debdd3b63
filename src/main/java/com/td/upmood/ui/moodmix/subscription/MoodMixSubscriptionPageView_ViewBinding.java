/*
 * Binds MoodMixSubscriptionPageView's subscribe button to both its field and its click handler,
 * and binds the terms view to a click handler only. Unbind reverses both. Each clickable view is
 * kept so its listener can be removed later, and unbind throws if run a second time.
 */
package com.td.upmood.ui.moodmix.subscription;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixSubscriptionPageView_ViewBinding implements Unbinder {
  private MoodMixSubscriptionPageView target;

  private View subscribeView;

  private View termsAndConditionsView;

  public MoodMixSubscriptionPageView_ViewBinding(MoodMixSubscriptionPageView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a layout missing b_subscribe
    // produces an error that points at both.
    view = Utils.findRequiredView(source, R.id.b_subscribe, "field 'bSubscribe' and method 'onViewClicked'");
    target.bSubscribe = Utils.castView(view, R.id.b_subscribe, "field 'bSubscribe'", Button.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions, "method 'onViewTermsAndConditions'");
    termsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTermsAndConditions();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixSubscriptionPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The terms view was never stored on the target, so bSubscribe is the only field to clear.
    target.bSubscribe = null;

    subscribeView.setOnClickListener(null);
    subscribeView = null;
    termsAndConditionsView.setOnClickListener(null);
    termsAndConditionsView = null;
  }
}
