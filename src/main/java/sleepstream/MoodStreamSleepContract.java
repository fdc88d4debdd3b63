package sleepstream;

import com.td.upmood.data.model.MoodStreamSleepList;

import app.dashboard.BaseView;

/**
 * Mood stream (sleep version) screen contract.
 */
public interface MoodStreamSleepContract extends BaseView {

    void onSuccess(MoodStreamSleepList sleepList);

    /** The day has no records. */
    void onEmpty();

    void onError();
}
