package calories;

import com.td.upmood.data.model.FitnessGetRequestModel;

import app.dashboard.BaseView;

/**
 * Calories chart pages (weekly, monthly, yearly); each page acts on its own period's callback.
 */
public interface CaloriesMvpView extends BaseView {

    void onWeeklyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData data);

    void onMonthlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData data);

    void onYearlyCaloriesReceived(FitnessGetRequestModel.FitnessGetRequestData data);

    /** The request went through but the server refused it. */
    void onCaloriesFailed(String message);

    /** The request failed (network or parse error). */
    void onError(String message);
}
