/*
 * Fills the four view fields of a plan row's holder from an inflated row layout and clears them
 * again on unbind. No listeners are set here, so unbind only has fields to release.
 */
package com.td.upmood.ui.moodmix.subscription.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class MoodMixSubscriptionPlanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoodMixSubscriptionPlanAdapter.MyViewHolder target;

  public MoodMixSubscriptionPlanAdapter$MyViewHolder_ViewBinding(
      MoodMixSubscriptionPlanAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type, so the
    // row layout must hold all four ids with these view types.
    target.tvSubscriptionPlanName = Utils.findRequiredViewAsType(source, R.id.tv_subscription_plan_name, "field 'tvSubscriptionPlanName'", TextView.class);
    target.tvSubscriptionPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_subscription_plan_price, "field 'tvSubscriptionPlanPrice'", TextView.class);
    target.llSubscriptionPlan = Utils.findRequiredViewAsType(source, R.id.ll_subscription_plan, "field 'llSubscriptionPlan'", LinearLayout.class);
    target.tvSubscriptionPlanDuration = Utils.findRequiredViewAsType(source, R.id.tv_subscription_plan_duration, "field 'tvSubscriptionPlanDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodMixSubscriptionPlanAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any second unbind fail the check above
    // and throw, rather than run again.
    this.target = null;

    target.tvSubscriptionPlanName = null;
    target.tvSubscriptionPlanPrice = null;
    target.llSubscriptionPlan = null;
    target.tvSubscriptionPlanDuration = null;
  }
}
