/*
 * Fragment with a single go-back button. It inflates the subscription-failed layout and binds it
 * with ButterKnife. The click finishes the host activity, which must be a MoodMixSubscriptionView
 * or the cast throws ClassCastException.
 */
package com.td.upmood.ui.moodmix.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;

import app.dashboard.BaseFragment;

public class MoodMixSubscriptionFailed extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.moodmix_premium_subscription_failed, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.b_go_back)
  public void onViewClicked() {
    ((MoodMixSubscriptionView) activity).finish();
  }
}
