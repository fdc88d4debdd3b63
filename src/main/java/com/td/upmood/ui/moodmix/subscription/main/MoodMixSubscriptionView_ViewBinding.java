package com.td.upmood.ui.moodmix.subscription.main;

import android.view.View;

import butterknife.Unbinder;

import com.td.upmood.R;

import t0.ClickListener;
import t0.ViewFinder;

public class MoodMixSubscriptionView_ViewBinding implements Unbinder {
  private MoodMixSubscriptionView target;

  private View closeView;

  public MoodMixSubscriptionView_ViewBinding(final MoodMixSubscriptionView target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new ClickListener() {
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
