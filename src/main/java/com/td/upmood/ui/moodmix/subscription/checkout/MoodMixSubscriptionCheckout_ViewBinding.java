/*
 * Connects the checkout fragment's plan list and checkout button to a view tree and sends button
 * clicks to onViewClicked. Unbind reverses every step and may run only once.
 */
package com.td.upmood.ui.moodmix.subscription.checkout;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixSubscriptionCheckout_ViewBinding implements Unbinder {
  private MoodMixSubscriptionCheckout target;

  private View checkoutView;

  public MoodMixSubscriptionCheckout_ViewBinding(final MoodMixSubscriptionCheckout target,
      View source) {
    this.target = target;

    View view;
    target.rvSubscriptionPlans = Utils.findRequiredViewAsType(source, R.id.rv_subscription_plans, "field 'rvSubscriptionPlans'", RecyclerView.class);
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description. The same view then serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.b_checkout, "field 'bCheckout' and method 'onViewClicked'");
    target.bCheckout = Utils.castView(view, R.id.b_checkout, "field 'bCheckout'", Button.class);
    checkoutView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
