package sleep;

import android.content.Context;

import com.google.gson.Gson;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SleepGetRequestModel;
import com.td.upmood.data.model.SleepParams;

import java.net.HttpURLConnection;
import java.util.List;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Loads the sleep record of one day and uploads the sleep summaries the page works out from the
 * watch data.
 */
public class DailySleepPresenter extends BasePresenter<DailySleepMvpView> {

    public DailySleepPresenter(Context context, DailySleepMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** date is yyyy-MM-dd. 200 shows the data, 204 the empty state, anything else an error. */
    public void loadData(String date) {
        repository.getSleepData(token, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SleepGetRequestModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SleepGetRequestModel response) {
                        if (response.getStatus() == HttpURLConnection.HTTP_OK && response.getData() != null) {
                            view.onSleepDataSuccess(response.getData());
                        } else if (response.getStatus() == HttpURLConnection.HTTP_NO_CONTENT
                                || response.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onSleepDataEmpty();
                        } else {
                            view.onSleepDataError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSleepDataError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Sends the given summaries as one JSON array; the page is not told of the outcome. */
    public void uploadSleepData(List<SleepParams> sleepParamsList) {
        repository.addSleepData(token, new Gson().toJson(sleepParamsList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel response) {
                        Logger.log("sleep upload status " + response.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("sleep upload failed " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
