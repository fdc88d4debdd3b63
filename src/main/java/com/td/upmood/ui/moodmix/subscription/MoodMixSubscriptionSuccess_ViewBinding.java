/*
 * Attaches MoodMixSubscriptionSuccess's finish button to onViewClicked through a debounced
 * listener and detaches it on unbind. The view is held only so its listener can be cleared; no
 * target field is bound.
 */
package com.td.upmood.ui.moodmix.subscription;

import android.view.View;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixSubscriptionSuccess_ViewBinding implements Unbinder {
  private MoodMixSubscriptionSuccess target;

  private View finishView;

  public MoodMixSubscriptionSuccess_ViewBinding(MoodMixSubscriptionSuccess target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixSubscriptionSuccess target = this.target;
    // Guards against a second unbind, which would otherwise reach finishView after it was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    finishView.setOnClickListener(null);
    finishView = null;
  }
}
