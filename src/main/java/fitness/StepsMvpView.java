package fitness;

import com.td.upmood.data.model.FitnessGetRequestModel;

import app.dashboard.BaseView;

/**
 * Steps chart pages (weekly and yearly).
 */
public interface StepsMvpView extends BaseView {

    /** The steps of a year. */
    void showData(FitnessGetRequestModel.FitnessGetRequestData data);

    void showWeekData(FitnessGetRequestModel.FitnessGetRequestData data);

    void showMonthData(FitnessGetRequestModel.FitnessGetRequestData data);

    /** The request went through but the server refused it. */
    void showFailureToast(String message);

    /** The request failed (network or parse error). */
    void showErrorToast(String message);
}
