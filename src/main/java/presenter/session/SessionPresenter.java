/*
 * Loads pages of session lists for a SessionView and asks the repository to leave a session. Each
 * load subscribes to a repository observable on the io scheduler and delivers on the Android main
 * thread. It then maps the response's status field to a view callback. First-page loads call
 * showSession, showEmptySession or showLoadError; next-page loads call appendSessions,
 * onNoMoreSessions or onNextPageFailed. Most loads add their subscription to the inherited
 * disposables container, which detach disposes. sessionCode, fixed at construction, goes with the
 * inherited token on every list request.
 */
package presenter.session;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import app.dashboard.BasePresenter;

import io.reactivex.Observer;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SessionPresenter extends BasePresenter<SessionView> {

  /**
   * Sent unchanged with every list request; leaveSession takes its own session id instead.
   */
  private final String sessionCode;

  public SessionPresenter(Context context, SessionView view, UpmoodApi api, String sessionCode) {
    super(context, view, api);
    this.sessionCode = sessionCode;
  }

  @Override
  public void detach() {
    try {
      // Disposing cancels every subscription the container holds, so callbacks of requests still
      // in flight do not reach a detached view.
      this.disposables.dispose();
      // A disposed CompositeDisposable immediately disposes anything added later, so a new
      // container is needed for loads started after detach. If disposables is null, the exception
      // is swallowed and no new container is made.
      this.disposables = new CompositeDisposable();
    } catch (NullPointerException e) {
    }
  }

  /**
   * First page of previous sessions. hideLoading runs only from onComplete; the error path calls
   * showLoadError alone.
   */
  public void loadSessionHistory() {
    repository.getPreviousSession(token, sessionCode).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionModel>() {

          @Override public void onNext(SessionModel sessionModel) {
            Logger.log("Success Get Session ", new Gson().toJson(sessionModel));
            // The status comes from the response body, not the transport. For example, a body with
            // status 204 calls showEmptySession, and 500 calls showLoadError.
            switch (sessionModel.getStatus()) {
              case 200:
                view.showSession(sessionModel.getSessionData());
                break;
              case 204:
                view.showEmptySession();
                break;
              default:
                view.showLoadError();
            }
          }

          // Reached for request failures such as network or parsing errors, where no status
          // exists; the view sees the same callback as for a non-200 status.
          @Override public void onError(Throwable e) {
            view.showLoadError();
          }

          @Override public void onComplete() {
            view.hideLoading();
          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }

  /**
   * Shares its status mapping with the other next-page loads: 200 appends the sessions, 204 means
   * no more sessions, anything else a next-page failure.
   */
  public void loadMoreSessionHistory(String nextPageUrl) {
    // The next page is addressed by the URL the caller passes, together with the same token and
    // sessionCode as the first-page load.
    repository.postSessionInfoByUrl(token, sessionCode, nextPageUrl).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionModel>() {

          @Override public void onNext(SessionModel s) {
            Logger.log("Success Get Session ", new Gson().toJson(s));
            switch (s.getStatus()) {
              case 200:
                view.appendSessions(s.getSessionData());
                break;
              case 204:
                view.onNoMoreSessions();
                break;
              default:
                view.onNextPageFailed();
            }
          }

          @Override public void onError(Throwable e) {
            view.onNextPageFailed();
          }

          @Override public void onComplete() {

          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }

  /**
   * Same status mapping and loading handling as loadSessionHistory, but the first page comes from
   * getUserSession.
   */
  public void loadCurrentSessions() {
    repository.getUserSession(token, sessionCode).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionModel>() {

          @Override public void onNext(SessionModel sessionModel) {
            Logger.log("Success Get Session ", new Gson().toJson(sessionModel));
            switch (sessionModel.getStatus()) {
              case 200:
                view.showSession(sessionModel.getSessionData());
                break;
              case 204:
                view.showEmptySession();
                break;
              default:
                view.showLoadError();
            }
          }

          @Override public void onError(Throwable e) {
            view.showLoadError();
          }

          @Override public void onComplete() {
            view.hideLoading();
          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }

  /**
   * Next page of the current-session list; unlike the first-page loads, completion also hides the
   * loading indicator here.
   */
  public void loadMoreCurrentSessions(String nextPageUrl) {
    repository.postUserSessionByUrl(token, sessionCode, nextPageUrl).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionModel>() {

          @Override public void onNext(SessionModel s) {
            Logger.log("Success Get Session ", new Gson().toJson(s));
            switch (s.getStatus()) {
              case 200:
                view.appendSessions(s.getSessionData());
                break;
              case 204:
                view.onNoMoreSessions();
                break;
              default:
                view.onNextPageFailed();
            }
          }

          @Override public void onError(Throwable e) {
            view.onNextPageFailed();
          }

          @Override public void onComplete() {
            view.hideLoading();
          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }

  /**
   * Next page of the public-session list, following the same status mapping as the other next-page
   * loads.
   */
  public void loadMorePublicSessions(String nextPageUrl) {
    repository.postSessionDetailsByUrl(token, sessionCode, nextPageUrl).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionModel>() {

          @Override public void onNext(SessionModel s) {
            Logger.log("Success Get Session ", new Gson().toJson(s));
            switch (s.getStatus()) {
              case 200:
                view.appendSessions(s.getSessionData());
                break;
              case 204:
                view.onNoMoreSessions();
                break;
              default:
                view.onNextPageFailed();
            }
          }

          @Override public void onError(Throwable e) {
            view.onNextPageFailed();
          }

          @Override public void onComplete() {
            view.hideLoading();
          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }

  /**
   * First page of the public-session list from listSessions, mapped like the other first-page
   * loads.
   */
  public void loadPublicSessions() {
    repository.listSessions(token, sessionCode).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionModel>() {

          @Override public void onNext(SessionModel sessionModel) {
            Logger.log("Success Get Session ", new Gson().toJson(sessionModel));
            switch (sessionModel.getStatus()) {
              case 200:
                view.showSession(sessionModel.getSessionData());
                break;
              case 204:
                view.showEmptySession();
                break;
              default:
                view.showLoadError();
            }
          }

          @Override public void onError(Throwable e) {
            view.showLoadError();
          }

          @Override public void onComplete() {
            view.hideLoading();
          }

          @Override public void onSubscribe(Disposable disposable) {

          }
        });
  }

  /**
   * The token parameter shadows the inherited token field, so the caller's token is sent, not the
   * presenter's.
   */
  public void leaveSession(String token, String sessionId, String passcode) {
    repository.leaveSession(token, sessionId, passcode).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GenericModel>() {
          @Override public void onNext(GenericModel friendsModel) {
            Logger.log("success Get Friends ", new Gson().toJson(friendsModel));
            // Any status other than 200 counts as failure and is passed on as the error code; for
            // example, 403 calls onLeaveSessionFailed(403).
            if (friendsModel.getStatus() != 200) {
              view.onLeaveSessionFailed(friendsModel.getStatus());
            } else {
              view.onSessionLeft(friendsModel);
            }
          }

          @Override public void onError(Throwable e) {
            // String.valueOf turns a null exception message into the text "null" for the log call.
            Log.e("On Error", String.valueOf(e.getMessage()));
            // Passes 0 as the code because a request error carries no response status.
            view.onLeaveSessionFailed(0);
          }

          @Override public void onComplete() {

          }

          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }
        });
  }
}
