package sleepstats;

import android.content.Context;

import com.td.upmood.data.model.FitnessGetRequestModel;

import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the sleep summary (per-day quality and awake/light/deep averages) of one week.
 */
public class WeeklySleepPresenter extends BasePresenter<SleepContractView> {

    public WeeklySleepPresenter(Context context, SleepContractView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** dateRange is "start,end" in yyyy-MM-dd. */
    public void loadSleepData(String dateRange) {
        repository.getSleepSummary(token, dateRange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FitnessGetRequestModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FitnessGetRequestModel response) {
                        if (response.status != HttpURLConnection.HTTP_OK || response.data == null) {
                            view.showMessage(response.message);
                        } else {
                            view.showWeeklySleepData(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
