package session;

import android.content.Context;

import api.UpmoodApi;
import app.dashboard.BasePresenter;

import com.td.upmood.data.model.GenericModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Joins and leaves a workspace session for the session details screen. A response with status 200
 * is a success; any other status, or a failed request (code 0), is reported as an error.
 */
public class SessionPresenter extends BasePresenter<SessionCallback> {

    public SessionPresenter(Context context, SessionCallback view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Joins the session; birthday (yyyy-MM-dd), weight and gender are "0" when the user joins
     * without sharing them.
     */
    public void joinSession(String token, String sessionId, String passcode, String birthday,
                            String weight, String gender) {
        subscribe(repository.joinSession(token, sessionId, passcode, birthday, weight, gender), true);
    }

    public void leaveSession(String token, String sessionId, String passcode) {
        subscribe(repository.leaveSession(token, sessionId, passcode), false);
    }

    private void subscribe(Observable<GenericModel> request, final boolean join) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel model) {
                        if (model.getStatus() == 200) {
                            if (join) {
                                view.onJoinSuccess(model);
                            } else {
                                view.onLeaveSuccess(model);
                            }
                        } else {
                            reportError(join, model.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("Session request failed " + e.getMessage());
                        reportError(join, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void reportError(boolean join, int code) {
        if (join) {
            view.onJoinError(code);
        } else {
            view.onLeaveError(code);
        }
    }
}
