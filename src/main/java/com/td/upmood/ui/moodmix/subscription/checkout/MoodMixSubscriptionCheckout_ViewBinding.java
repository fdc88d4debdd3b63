package com.td.upmood.ui.moodmix.subscription.checkout;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import t0.ClickListener;
import t0.ViewFinder;

public class MoodMixSubscriptionCheckout_ViewBinding implements Unbinder {
  private MoodMixSubscriptionCheckout target;

  private View checkoutView;

  public MoodMixSubscriptionCheckout_ViewBinding(final MoodMixSubscriptionCheckout target,
      View source) {
    this.target = target;

    View view;
    target.rvSubscriptionPlans = ViewFinder.findViewAsType(source, R.id.rv_subscription_plans, "field 'rvSubscriptionPlans'", RecyclerView.class);
    view = ViewFinder.findView(source, R.id.b_checkout, "field 'bCheckout' and method 'onViewClicked'");
    target.bCheckout = ViewFinder.castView(view, R.id.b_checkout, "field 'bCheckout'", Button.class);
    checkoutView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixSubscriptionCheckout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubscriptionPlans = null;
    target.bCheckout = null;

    checkoutView.setOnClickListener(null);
    checkoutView = null;
  }
}
