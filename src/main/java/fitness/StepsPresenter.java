package fitness;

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
 * Loads the steps of a week or a year for the steps chart pages.
 */
public class StepsPresenter extends BasePresenter<StepsMvpView> {

    public StepsPresenter(Context context, StepsMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** range is "start,end" in yyyy-MM-dd. */
    public void loadWeek(String range) {
        load("weekly", range, false);
    }

    /** year as shown on the page, e.g. "2024". */
    public void loadYear(String year) {
        load("yearly", year, true);
    }

    private void load(String type, String date, boolean yearly) {
        repository.getFitnessData(token, type, date)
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
                            view.showFailureToast(response.message);
                        } else if (yearly) {
                            view.showData(response.data);
                        } else {
                            view.showWeekData(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
