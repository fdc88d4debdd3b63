package pa;

import android.content.Context;

import api.UpmoodApi;
import app.dashboard.BasePresenter;

import com.td.upmood.data.model.SubscriptionPlanResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the MoodMix subscription plans for the checkout screen.
 */
public class AllStickersPresenter extends BasePresenter<AllStickersMvpView> {

    public AllStickersPresenter(Context context, AllStickersMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Hands the plans to the view when the response status is 200 with data; any other status or
     * a failed request ends in showPlanLoadError.
     */
    public void loadPlans() {
        repository.getSubscriptionPlans(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubscriptionPlanResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SubscriptionPlanResponse response) {
                        if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null) {
                            view.showPlans(response.getData());
                        } else {
                            view.showPlanLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showPlanLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
