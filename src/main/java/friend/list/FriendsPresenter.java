/*
 * Drives the session part of the friends list screen: loadSession fetches the current session for
 * the stored user id and leaveSession asks the API to leave one. Each request runs on an io thread
 * and hands its result to FriendsView on the main thread. Both methods use the inherited
 * repository and view, and loadSession also reads the inherited token. Responses are sorted by
 * status code into success, empty or failure callbacks.
 */
package friend.list;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionModel;

import io.reactivex.disposables.Disposable;

import app.dashboard.BasePresenter;

import api.UpmoodApi;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Keeps calls in the inherited disposables, so detach() stops them.
 */
public class FriendsPresenter extends BasePresenter<FriendsView> {

    public FriendsPresenter(Context context, FriendsView mView, UpmoodApi apiService, String userId) {
        super(context, mView, apiService);
        this.userId = userId;
    }
    /**
     * Set in the constructor; loadSession uses this field.
     */
    String userId;

    /**
     * Results reach the view only through callbacks. hideLoading runs on completion, which RxJava
     * signals only after a response without an error, and onSessionError runs on a network
     * failure.
     */
    public void loadSession() {
        repository.getSession(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SessionModel>() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSessionError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SessionModel c) {
                        Timber.d("Success Get Session ", new Gson().toJson(c));
                        // A 200 passes getSessionData() to onSessionLoaded and a 204 calls
                        // onSessionEmpty. Any other status, such as 500, goes to the same
                        // onSessionError as a network failure.
                        switch (c.getStatus()) {
                            case 200:
                                view.onSessionLoaded(c.getSessionData());
                                break;
                            case 204:
                                view.onSessionEmpty();
                                break;
                            default:
                                view.onSessionError();
                                break;
                        }
                    }
                });
    }

    /**
     * Uses the token argument, not the inherited field. A network failure reports
     * status 0; a response with any status but 200 reports that status.
     */
    public void leaveSession(String token, String sessionId, String passcode) {
        repository.leaveSession(token, sessionId, passcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call still gets a string.
                        Log.e("On Error", String.valueOf(e.getMessage()));
                        view.onLeaveSessionFailed(0);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel c) {
                        Timber.d("success Get Friends ", new Gson().toJson(c));
                        // For example, a 403 response calls onLeaveSessionFailed(403), while a 200
                        // passes the whole GenericModel to onSessionLeft.
                        if (c.getStatus() != 200) {
                            view.onLeaveSessionFailed(c.getStatus());
                        } else {
                            view.onSessionLeft(c);
                        }
                    }
                });
    }
}
