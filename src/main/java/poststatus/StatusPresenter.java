package poststatus;

import android.content.Context;

import com.google.gson.Gson;
import com.td.upmood.data.model.GenericModel;

import java.io.IOException;
import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;
import okhttp3.ResponseBody;

/**
 * Posts the user's profile status text and tells the status screen how it went.
 */
public class StatusPresenter extends BasePresenter<StatusCallback> {

    public StatusPresenter(Context context, StatusCallback view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * The answer is a raw body holding the usual status envelope; only status 200 counts as
     * saved.
     */
    public void postStatus(String status) {
        repository.updateProfileStatus(token, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        GenericModel result;
                        try {
                            result = new Gson().fromJson(body.string(), GenericModel.class);
                        } catch (IOException | RuntimeException e) {
                            Logger.log("post status: unreadable answer " + e.getMessage());
                            view.onPostFailed(e.getMessage());
                            return;
                        }
                        if (result != null && result.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onPostSuccess(result.getStatus());
                        } else {
                            view.onPostFailed(result != null ? result.getMessage() : "empty answer");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onPostFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
