package mvp;

import com.td.upmood.data.model.MoodStreamListDataRecordData;

import java.util.List;

import app.dashboard.BaseView;

/**
 * Mood stream screen contract: the records of one day, further pages, and the row taps of its
 * adapter.
 */
public interface MoodStreamCallback extends BaseView {

    /**
     * The day's records. status is the answer's status code, formattedDate the requested day and
     * next the next-page URL ("" when there is none).
     */
    void onSuccess(String status, List<MoodStreamListDataRecordData> data, String formattedDate, String next);

    void onMoreLoaded(List<MoodStreamListDataRecordData> datum, String next);

    /** The day has no records. */
    void onNothing();

    void onError();

    /** A row asked for the reactions to its record. */
    void openReactions(String moodId);
}
