/*
 * Fragment with a finish button. It inflates the subscription-success layout, binds it, and on
 * click asks the host activity to close the screen through closeScreen. The host must be a
 * MoodMixSubscriptionView, or the cast throws.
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

public class MoodMixSubscriptionSuccess extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.moodmix_premium_subscription_success, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.b_finish)
  public void onViewClicked() {
    ((MoodMixSubscriptionView) activity).closeScreen();
  }

}
