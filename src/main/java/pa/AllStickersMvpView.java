package pa;

import app.dashboard.BaseView;

import com.td.upmood.data.model.SubscriptionPlan;

import java.util.List;

/**
 * Contract of the MoodMix subscription checkout: the plans loaded by {@link AllStickersPresenter}
 * and the plan the user picks in the plan list.
 */
public interface AllStickersMvpView extends BaseView {

    /** The subscription plans were loaded. */
    void showPlans(List<SubscriptionPlan> plans);

    /** Loading the plans failed. */
    void showPlanLoadError();

    /** A plan row was picked. */
    void onPlanSelected(SubscriptionPlan plan);
}
