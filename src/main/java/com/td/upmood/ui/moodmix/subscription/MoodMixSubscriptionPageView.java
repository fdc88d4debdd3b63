/*
 * Fragment offering a subscription. The subscribe button asks the host activity to show checkout,
 * and the terms link asks it to show the terms. Both handlers cast the activity to
 * MoodMixSubscriptionView, so hosting the fragment in any other activity throws on click.
 */
package com.td.upmood.ui.moodmix.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;

import app.dashboard.BaseFragment;

public class MoodMixSubscriptionPageView extends BaseFragment {

  @BindView(R.id.b_subscribe)
  Button bSubscribe;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.moodmix_subscription_page, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.b_subscribe)
  public void onViewClicked() {
    ((MoodMixSubscriptionView) activity).showCheckout();
  }

  @OnClick(R.id.terms_and_conditions)
  public void onViewTermsAndConditions() {
    ((MoodMixSubscriptionView) activity).showTerms();
  }
}
