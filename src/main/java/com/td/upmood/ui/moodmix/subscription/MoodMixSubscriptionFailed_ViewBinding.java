/*
 * Wires MoodMixSubscriptionFailed's go-back button to its onViewClicked handler and removes the
 * listener on unbind. No field is assigned, so unbind only detaches the listener, and calling
 * unbind twice throws IllegalStateException.
 */
package com.td.upmood.ui.moodmix.subscription;

import android.view.View;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixSubscriptionFailed_ViewBinding implements Unbinder {
  private MoodMixSubscriptionFailed target;

  private View goBackView;

  public MoodMixSubscriptionFailed_ViewBinding(MoodMixSubscriptionFailed target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b_go_back, "method 'onViewClicked'");
    goBackView = view;
    // Debounced, so a burst of taps reaches onViewClicked, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixSubscriptionFailed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
