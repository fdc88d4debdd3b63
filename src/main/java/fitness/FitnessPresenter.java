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
 * Loads the steps of one month for the monthly steps chart.
 */
public class FitnessPresenter extends BasePresenter<FitnessMvpView> {

    public FitnessPresenter(Context context, FitnessMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** monthKey is the month as the page formats it for requests. */
    public void loadMonth(String monthKey) {
        repository.getFitnessData(token, "monthly", monthKey)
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
                            view.showFailure(response.message);
                        } else {
                            view.showFitnessData(response.data);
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
