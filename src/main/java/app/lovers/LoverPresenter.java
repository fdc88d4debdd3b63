/*
 * Fetches the current lover for the stored token and removes it, turning each server reply into a
 * call on the LoverView. Both requests run on the RxJava io scheduler and deliver their results on
 * the Android main thread, so every view call happens on the UI thread. Each subscription handle
 * is added to the inherited disposables collection, and both methods use the inherited repository
 * and token.
 */
package app.lovers;

import android.content.Context;

import api.UpmoodApi;

import app.dashboard.BasePresenter;
import app.lover.LoverView;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetLoverResponse;

import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class LoverPresenter extends BasePresenter<LoverView> {

    public LoverPresenter(Context context, LoverView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    public void loadLover() {
        repository.getLover(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetLoverResponse>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure signalled by the request lands here instead of onNext, and
                        // its message is passed to the view unchanged.
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetLoverResponse response) {
                        // The body status decides the outcome: 200 shows the data, 204 shows the
                        // no-lover state, and any other status is an error.
                        switch (response.getStatus()) {
                            case HttpURLConnection.HTTP_OK:
                                view.showLover(response.getData());
                                break;
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                view.showNoLover();
                                break;
                            default:
                                view.showError("failed get request");
                        }
                    }
                });
    }

    public void removeLover() {
        repository.removeLover(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showRemoveFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        // Only a body status of 200 counts as removed; for example a 204 or 500
                        // body calls showRemoveFailed, just as a failure in onError does.
                        if (genericModel.getStatus() != HttpURLConnection.HTTP_OK) {
                            view.showRemoveFailed();
                        } else {
                            // A successful removal switches the view to its empty state rather
                            // than reloading the lover.
                            view.showEmpty();
                        }
                    }
                });
    }
}
