/*
 * Connects the subscription screen's close icon to its close method through a debounced click
 * listener and removes that listener on unbind. A second unbind throws IllegalStateException.
 */
package com.td.upmood.ui.moodmix.subscription.main;

import android.view.View;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixSubscriptionView_ViewBinding implements Unbinder {
  private MoodMixSubscriptionView target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View closeView;

  public MoodMixSubscriptionView_ViewBinding(final MoodMixSubscriptionView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_close view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixSubscriptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
