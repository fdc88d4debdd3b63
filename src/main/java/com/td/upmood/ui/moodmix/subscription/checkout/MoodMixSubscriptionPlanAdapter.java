/*
 * Turns a list of subscription plans into selectable rows showing name, price and duration, and
 * tracks the one highlighted plan. The starting selection comes from the constructor. A tap on
 * another row replaces it, redraws every row and reports the plan to the listener, so the caller's
 * selection stays the same object as the highlighted one.
 */
package com.td.upmood.ui.moodmix.subscription.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.SubscriptionPlan;

import java.util.List;

import app.listener.LocalizedStrings;

import pa.AllStickersMvpView;

class MoodMixSubscriptionPlanAdapter extends RecyclerView.Adapter<MoodMixSubscriptionPlanAdapter.MyViewHolder> {
    Context context;
    List<SubscriptionPlan> plans;
    AllStickersMvpView listener;
    /**
     * Compared by reference, not equals, so a row is highlighted only if this is the very object
     * held in plans.
     */
    SubscriptionPlan selectedPlan;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_subscription_plan_name)
        TextView tvSubscriptionPlanName;
        @BindView(R.id.tv_subscription_plan_price)
        TextView tvSubscriptionPlanPrice;
        @BindView(R.id.ll_subscription_plan)
        LinearLayout llSubscriptionPlan;
        @BindView(R.id.tv_subscription_plan_duration)
        TextView tvSubscriptionPlanDuration;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MoodMixSubscriptionPlanAdapter(Context context, List<SubscriptionPlan> plans,
                                          AllStickersMvpView listener, SubscriptionPlan selectedPlan) {
        this.context = context;
        this.plans = plans;
        this.listener = listener;
        this.selectedPlan = selectedPlan;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_plan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final SubscriptionPlan plan = plans.get(position);
        holder.tvSubscriptionPlanName.setText(plan.getName());
        // Rows are recycled, so the selected state is set on every bind, true or false, and never
        // left over from an earlier plan.
        holder.llSubscriptionPlan.setSelected(selectedPlan == plan);
        holder.tvSubscriptionPlanPrice.setText(LocalizedStrings.joinLocalized(plan.getCurrency(), plan.getPrice()));
        // A duration of 30 becomes "30 " followed by the R.string.days text.
        holder.tvSubscriptionPlanDuration.setText(plan.getDuration() + " " + context.getString(R.string.days));

        holder.llSubscriptionPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the adapter field at click time, so tapping the row that is already
                // selected does nothing and the listener is not told again.
                if (selectedPlan != plan) {
                    selectedPlan = plan;
                    // Rebinding all rows is what clears the highlight on the row selected before.
                    notifyDataSetChanged();
                    listener.onPlanSelected(plan);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }
}
