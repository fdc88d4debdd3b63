/*
 * Shows a list of subscription plans in a fragment and hands the chosen plan to the hosting
 * activity for payment. On view creation it binds its views and asks a new presenter to load
 * plans. The presenter replies through showPlans, which filters the plans and preselects one, or
 * through showPlanLoadError, which passes the failure on to the activity. The adapter reports taps
 * back through onPlanSelected, so selectedPlan follows the highlighted row, and the checkout
 * button reads that field.
 */
package com.td.upmood.ui.moodmix.subscription.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.SubscriptionPlan;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;

import app.dashboard.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import pa.AllStickersMvpView;
import pa.AllStickersPresenter;

public class MoodMixSubscriptionCheckout extends BaseFragment<AllStickersPresenter> implements AllStickersMvpView {

    @BindView(R.id.rv_subscription_plans)
    RecyclerView rvSubscriptionPlans;
    @BindView(R.id.b_checkout)
    Button bCheckout;
    /**
     * Stays null until a plan is preselected or tapped; while it is null, a checkout click shows a
     * toast instead of starting payment.
     */
    private SubscriptionPlan selectedPlan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.moodmix_subscription_checkout, container, false);

        // Binding must come before loadPlans, because showPlans writes to rvSubscriptionPlans and
        // bCheckout and would hit null fields if the presenter answered at once.
        ButterKnife.bind(this, view);
        presenter = new AllStickersPresenter(activity, this, repository);
        presenter.loadPlans();

        return view;
    }

    @Override
    public void onPlanSelected(SubscriptionPlan plan) {
        selectedPlan = plan;
    }

    /**
     * The host activity must be a MoodMixSubscriptionView, or this cast throws ClassCastException.
     */
    @Override
    public void showPlanLoadError() {
        ((MoodMixSubscriptionView) activity).showPlanLoadError();
    }

    @OnClick(R.id.b_checkout)
    public void onViewClicked() {
        if (selectedPlan != null) {
            ((MoodMixSubscriptionView) activity).startPayment(selectedPlan);
        } else {
            Toast.makeText(appController, "Please select a subscription plan", Toast.LENGTH_SHORT).show();
        }
    }

    //keep only plans with a price and preselect the one priced "35"
    @Override
    public void showPlans(List<SubscriptionPlan> plans) {
        // Cleared first so a reload never keeps a plan from an earlier list. If several plans are
        // priced "35", the last one in the list wins; if none is, nothing starts selected. Plans
        // with a null price are dropped, so they can't be shown or chosen.
        selectedPlan = null;

        List<SubscriptionPlan> allowedPlans = new ArrayList<>();
        for (SubscriptionPlan plan : plans) {
            if (plan.getPrice() != null) {
                if (plan.getPrice().equals("35")) {
                    selectedPlan = plan;
                }
                allowedPlans.add(plan);
            }
        }

        MoodMixSubscriptionPlanAdapter adapter = new MoodMixSubscriptionPlanAdapter(
                activity,
                allowedPlans,
                this,
                selectedPlan
        );
        rvSubscriptionPlans.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvSubscriptionPlans.setAdapter(adapter);
        bCheckout.setVisibility(View.VISIBLE);
    }
}
