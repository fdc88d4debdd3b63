package mvp;

import android.content.Context;

import com.td.upmood.data.model.MoodStreamList;
import com.td.upmood.data.model.MoodStreamListDataRecordData;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Loads the mood records of one day, either all of them or the stream of one record, and further
 * pages.
 */
public class MoodStreamPresenter extends BasePresenter<MoodStreamCallback> {

    public MoodStreamPresenter(Context context, MoodStreamCallback view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** All records of the day (yyyy-MM-dd) in the given time zone. */
    public void loadByDate(String date, String timeZoneId) {
        load(repository.getDailyMoodStream(token, date, null, timeZoneId), date);
    }

    /** The stream of one record of the day. */
    public void loadByDateAndIdentifier(String date, int identifier, String timeZoneId) {
        load(repository.getDailyMoodStream(token, date, identifier, timeZoneId), date);
    }

    /**
     * 200 with records shows them, 200 without records or 204 shows the empty state, anything
     * else is an error. The answer carries no further page, so the next-page URL is "".
     */
    private void load(Observable<MoodStreamList> request, String date) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoodStreamList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MoodStreamList moodStreamList) {
                        int status = moodStreamList.getStatus();
                        if (status == HttpURLConnection.HTTP_OK) {
                            List<MoodStreamListDataRecordData> records = recordsOf(moodStreamList);
                            if (records.isEmpty()) {
                                view.onNothing();
                            } else {
                                view.onSuccess(String.valueOf(status), records, date, "");
                            }
                        } else if (status == HttpURLConnection.HTTP_NO_CONTENT) {
                            view.onNothing();
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("mood stream error " + e.getMessage());
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Appends the page at the given URL. */
    public void fetchPage(String nextPage) {
        repository.getMoodStreamByUrl(token, nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoodStreamList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MoodStreamList moodStreamList) {
                        if (moodStreamList.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onMoreLoaded(recordsOf(moodStreamList), "");
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static List<MoodStreamListDataRecordData> recordsOf(MoodStreamList moodStreamList) {
        if (moodStreamList.getData() == null || moodStreamList.getData().getRecord() == null
                || moodStreamList.getData().getRecord().getData() == null) {
            return new ArrayList<>();
        }
        return moodStreamList.getData().getRecord().getData();
    }
}
