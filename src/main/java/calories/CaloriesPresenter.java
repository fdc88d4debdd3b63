package calories;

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
 * Loads the calories of a week, a month or a year for the calories chart pages.
 */
public class CaloriesPresenter extends BasePresenter<CaloriesMvpView> {

    private static final int WEEK = 0;
    private static final int MONTH = 1;
    private static final int YEAR = 2;

    public CaloriesPresenter(Context context, CaloriesMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** range is "start,end" in yyyy-MM-dd. */
    public void fetchWeeklyCalories(String range) {
        load("weekly", range, WEEK);
    }

    public void fetchMonthlyCalories(String monthKey) {
        load("monthly", monthKey, MONTH);
    }

    public void fetchYearlyCalories(String year) {
        load("yearly", year, YEAR);
    }

    private void load(String type, String date, int period) {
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
                            view.onCaloriesFailed(response.message);
                            return;
                        }
                        switch (period) {
                            case WEEK:
                                view.onWeeklyCaloriesReceived(response.data);
                                break;
                            case MONTH:
                                view.onMonthlyCaloriesReceived(response.data);
                                break;
                            default:
                                view.onYearlyCaloriesReceived(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
