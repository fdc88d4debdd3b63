package presenter.session;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import base.BasePresenter;

import bc.g_2;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionModel;

import ec.b_2;
import ec.c_2;

import logging.Logger;

import s7.f_2;

public class SessionPresenter extends BasePresenter<SessionView> {

  /**
   * Every request made by this presenter targets this one session code.
   */
  private final String sessionCode;

  public SessionPresenter(Context context, SessionView view, UpmoodApi api, String sessionCode) {
    super(context, view, api);
    this.sessionCode = sessionCode;
  }

  @Override
  public void onDestroy() {
    // Disposes pending requests, then replaces the container so the presenter can subscribe again
    // later.
    try {
      this.disposables.e();
      this.disposables = new b_2();
    } catch (NullPointerException e) {
    }
  }

  public void loadSession() {
    api.getPreviousSession(token, sessionCode).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<SessionModel>() {

          @Override public void b(SessionModel sessionModel) {
            Logger.log("Success Get Session ", new f_2().s(sessionModel));
            // 200 shows the session, 204 means there is none, and any other status is treated as a
            // load error.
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

          @Override public void c(Throwable e) {
            view.showLoadError();
          }

          // hideLoading runs only on completion. The error path shows an error without calling it.
          @Override public void a() {
            view.hideLoading();
          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }

  /**
   * Shares its status mapping with join and leave: 200 shows the joined session, 204 an empty
   * join, anything else a join error.
   */
  public void updateSession(String currentId) {
    api.postSessionInfoByUrl(token, sessionCode, currentId).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<SessionModel>() {

          @Override public void b(SessionModel s) {
            Logger.log("Success Get Session ", new f_2().s(s));
            switch (s.getStatus()) {
              case 200:
                view.showJoinedSession(s.getSessionData());
                break;
              case 204:
                view.showEmptyJoin();
                break;
              default:
                view.showJoinError();
            }
          }

          @Override public void c(Throwable e) {
            view.showJoinError();
          }

          // Unlike the other session calls, completion here does not hide the loading state.
          @Override public void a() {

          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }

  public void refreshSession() {
    api.getUserSession(token, sessionCode).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<SessionModel>() {

          @Override public void b(SessionModel sessionModel) {
            Logger.log("Success Get Session ", new f_2().s(sessionModel));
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

          @Override public void c(Throwable e) {
            view.showLoadError();
          }

          @Override public void a() {
            view.hideLoading();
          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }

  public void leaveSession(String userId) {
    api.postUserSessionByUrl(token, sessionCode, userId).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<SessionModel>() {

          @Override public void b(SessionModel s) {
            Logger.log("Success Get Session ", new f_2().s(s));
            switch (s.getStatus()) {
              case 200:
                view.showJoinedSession(s.getSessionData());
                break;
              case 204:
                view.showEmptyJoin();
                break;
              default:
                view.showJoinError();
            }
          }

          @Override public void c(Throwable e) {
            view.showJoinError();
          }

          @Override public void a() {
            view.hideLoading();
          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }

  public void joinSession(String currentId) {
    api.postSessionDetailsByUrl(token, sessionCode, currentId).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<SessionModel>() {

          @Override public void b(SessionModel s) {
            Logger.log("Success Get Session ", new f_2().s(s));
            switch (s.getStatus()) {
              case 200:
                view.showJoinedSession(s.getSessionData());
                break;
              case 204:
                view.showEmptyJoin();
                break;
              default:
                view.showJoinError();
            }
          }

          @Override public void c(Throwable e) {
            view.showJoinError();
          }

          @Override public void a() {
            view.hideLoading();
          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }

  public void endSession() {
    api.listSessions(token, sessionCode).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<SessionModel>() {

          @Override public void b(SessionModel sessionModel) {
            Logger.log("Success Get Session ", new f_2().s(sessionModel));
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

          @Override public void c(Throwable e) {
            view.showLoadError();
          }

          @Override public void a() {
            view.hideLoading();
          }

          // This subscription is not added to the disposables, so onDestroy does not cancel it.
          @Override public void d(c_2 disposable) {

          }
        });
  }

  public void addFriend(String userRemove, String userAdd, String message) {
    api.leaveSession(userRemove, userAdd, message).d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(new g_2<GenericModel>() {
          @Override public void b(GenericModel friendsModel) {
            Logger.log("success Get Friends ", new f_2().s(friendsModel));
            // Any status other than 200 is passed to the view as an error code. A transport error
            // is reported as code 0.
            if (friendsModel.getStatus() != 200) {
              view.showFriendError(friendsModel.getStatus());
            } else {
              view.showFriendAdded(friendsModel);
            }
          }

          @Override public void c(Throwable e) {
            // getMessage may be null, which Log.e does not accept.
            Log.e("On Error", e.getMessage());
            view.showFriendError(0);
          }

          @Override public void a() {

          }

          @Override public void d(c_2 disposable) {
            disposables.a(disposable);
          }
        });
  }
}
