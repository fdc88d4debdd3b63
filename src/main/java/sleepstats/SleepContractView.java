package sleepstats;

import com.td.upmood.data.model.FitnessGetRequestModel;

import app.dashboard.BaseView;

/**
 * Sleep statistics page (weekly sleep quality and breakdown).
 */
public interface SleepContractView extends BaseView {

    void showWeeklySleepData(FitnessGetRequestModel.FitnessGetRequestData data);

    void showDailySleepData(FitnessGetRequestModel.FitnessGetRequestData data);

    void showMonthlySleepData(FitnessGetRequestModel.FitnessGetRequestData data);

    /** The request failed (network or parse error). */
    void showError(String message);

    /** The server answered with a message instead of data. */
    void showMessage(String message);
}
