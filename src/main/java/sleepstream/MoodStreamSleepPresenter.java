package sleepstream;

import android.content.Context;

import com.td.upmood.data.model.MoodStreamSleepList;

import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Loads one day of the mood stream together with its sleep records, either the whole day or the
 * stream of one record.
 */
public class MoodStreamSleepPresenter extends BasePresenter<MoodStreamSleepContract> {

    public MoodStreamSleepPresenter(Context context, MoodStreamSleepContract view, UpmoodApi repository) {
        super(context, view, repository);
    }

    public void fetchMoodStream(String date, String timeZoneId) {
        load(repository.getMoodStreamSleep(token, date, null, timeZoneId));
    }

    public void fetchMoodStreamById(String date, int streamId, String timeZoneId) {
        load(repository.getMoodStreamSleep(token, date, streamId, timeZoneId));
    }

    /** 200 shows the day, 204 the empty state, anything else is an error. */
    private void load(Observable<MoodStreamSleepList> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoodStreamSleepList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MoodStreamSleepList sleepList) {
                        Integer status = sleepList.getStatus();
                        if (status != null && status == HttpURLConnection.HTTP_OK) {
                            view.onSuccess(sleepList);
                        } else if (status != null && status == HttpURLConnection.HTTP_NO_CONTENT) {
                            view.onEmpty();
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("mood stream sleep error " + e.getMessage());
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
