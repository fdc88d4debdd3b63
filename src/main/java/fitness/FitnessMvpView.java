package fitness;

import com.td.upmood.data.model.FitnessGetRequestModel;

import app.dashboard.BaseView;

/**
 * Monthly steps chart page.
 */
public interface FitnessMvpView extends BaseView {

    /** The steps of the requested month. */
    void showFitnessData(FitnessGetRequestModel.FitnessGetRequestData data);

    /** Data already at hand while a request runs. */
    void onDataLoading(FitnessGetRequestModel.FitnessGetRequestData data);

    /** Data that replaced what the page showed. */
    void onDataUpdated(FitnessGetRequestModel.FitnessGetRequestData data);

    /** The request failed (network or parse error). */
    void showError(String message);

    /** The request went through but the server refused it. */
    void showFailure(String message);
}
