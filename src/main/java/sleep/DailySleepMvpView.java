package sleep;

import com.td.upmood.data.model.SleepGetRequestModel;

import app.dashboard.BaseView;

/**
 * Daily sleep page.
 */
public interface DailySleepMvpView extends BaseView {

    void onSleepDataSuccess(SleepGetRequestModel.SleepGetRequestData data);

    /** No sleep was recorded on the day. */
    void onSleepDataEmpty();

    void onSleepDataError(String message);
}
